/*
 * Provides a FrameLayout that inflates chat_image_group into itself and shows a chat image with an
 * upload progress overlay. Every constructor runs initView, which finds the image, sticker and
 * progress views and starts in image mode. setProgress then drives the overlay: below 100 it shows
 * the ring and dims the image, and at 100 or more it hides the ring and removes the dim.
 */
package com.ss.android.lark.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.ee.android.larkui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widgets.R;

import pl.droidsonroids.gif.GifImageView;

public class ChatImageGroup extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public GifImageView stickerView;
    private DonutProgress progressView;

    public ChatImageGroup(@NonNull Context context) {
        super(context);
        initView();
    }

    public ChatImageGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatImageGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // When PatchProxy reports isSupported, the inflate is skipped and imageView, stickerView
        // and progressView stay null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17014).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.chat_image_group, this, true);
        imageView = findViewById(R.id.chat_image);
        stickerView = findViewById(R.id.chat_sticker);
        progressView = findViewById(R.id.upload_progress);
        // Progress runs on a 0 to 100 scale, which matches the 100 threshold in setProgress.
        progressView.setMax(100);
        showImage();
    }

    public void showImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17015).isSupported) {
            return;
        }
        imageView.setVisibility(VISIBLE);
        stickerView.setVisibility(GONE);
    }


    /**
     * Synchronized on this view, so concurrent callers apply visibility, filter and value as one
     * step. For example, 45 shows the ring at 45 and dims the image, 100 hides the ring and clears
     * the dim, and -5 is clamped to 0 and treated as still uploading.
     */
    synchronized public void setProgress(int givenProgress) {
        if (PatchProxy.proxy(new Object[]{new Integer(givenProgress)}, this, changeQuickRedirect, false, 17017).isSupported) {
            return;
        }
        if (givenProgress < 0) {
            // Should never happen
            givenProgress = 0;
        }
        // still uploading: show progress and dim the image
        if (givenProgress < 100) {
            if (progressView.getVisibility() != VISIBLE) {
                progressView.setVisibility(VISIBLE);
            }
            // The lkui_N900 color at 30 percent alpha is drawn over the image pixels with
            // SRC_ATOP, so only the image area darkens and transparent parts stay clear.
            imageView.setColorFilter(LKUIUtils.applyAlpha(UIHelper.getColor(R.color.lkui_N900), .3f), PorterDuff.Mode.SRC_ATOP);
        } else {
            progressView.setVisibility(GONE);
            imageView.clearColorFilter();
        }
        // The value is stored even when the ring is hidden, so values of 100 and above also reach
        // the progress view.
        progressView.setProgress(givenProgress);
    }
}
