/*
 * An ImageView for the in-call toolbar whose constructors pass straight to ImageView, with the
 * icon changed by resource id.
 */
package com.ss.android.vc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 会中底部工具栏按钮（麦克风、摄像头、挂断、参会人），图标随状态切换
 */
public class MediaButton extends ImageView {

    public MediaButton(Context context) {
        super(context);
    }

    public MediaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as setImageResource, replacing the current drawable.
     */
    public void setIconImg(int resId) {
        setImageResource(resId);
    }
}
