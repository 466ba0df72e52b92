/*
 * Host-app image loading. loadImage fills an ImageView at a given size with a placeholder, and
 * getBitmap returns a Bitmap directly.
 */
package com.ss.android.vc.dependency;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Description: 图片加载相关的依赖
 */
public interface IImageDependency {

    void loadImage(Context context, String url, ImageView imageView, int width, int height, Drawable placeholderDrawable);

    Bitmap getBitmap(Context context, String url, int width, int height);
}
