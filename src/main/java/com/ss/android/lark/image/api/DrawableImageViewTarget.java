/*
 * Pairs an ImageView with a SimpleTarget of Drawable; its callbacks keep SimpleTarget's empty
 * bodies, so it only carries the view for callers of getImageView.
 */
package com.ss.android.lark.image.api;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

public class DrawableImageViewTarget extends SimpleTarget<Drawable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView imageView;

    public DrawableImageViewTarget(ImageView view) {
        super();
        this.imageView = view;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
