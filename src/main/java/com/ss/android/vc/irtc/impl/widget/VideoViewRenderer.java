/*
 * Abstract FrameLayout that fixes the contract for a view that draws video: it is bound to an
 * EglBase14 through init, receives VideoFrame objects through renderFrame, and is configured for
 * scaling mode, mirroring, hardware scaling, z-order, background colour and corner radius. Pan and
 * zoom calls return the resulting RectF, and two listeners can be attached, one for render begin,
 * end and frame size changes and one for content-rectangle and base-frame changes. Subclasses
 * supply all behaviour.
 */
package com.ss.android.vc.irtc.impl.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ss.android.vc.irtc.impl.widget.webrtc.EglBase14;
import com.ss.android.vc.irtc.impl.widget.webrtc.VideoFrame;
import com.ss.android.vc.irtc.IRtcEglRenderListener;
import com.ss.android.vc.irtc.IRtcRecalBaseFrameListener;

/**
 * 视频流渲染View接口
 */
public abstract class VideoViewRenderer extends FrameLayout {

    /**
     * fit the video as a whole.
     */
    public static final int RENDER_MODE_FIT = 0;

    /**
     * 填充视频
     */
    public static final int RENDER_MODE_FILL = 1;

    /**
     * 平衡模式 不裁切 也不会留白无画面
     */
    public static final int RENDER_MODE_BALANCED = 2;

    /**
     * The two constructors mirror FrameLayout's, the AttributeSet one being used when the view is
     * inflated from XML.
     */
    public VideoViewRenderer(Context context) {
        super(context);
    }

    public VideoViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void init(EglBase14 eglBase);

    public abstract void resetInit();

    public abstract void renderFrame(VideoFrame videoFrame);

    /**
     * The modes declared for this are the RENDER_MODE constants above, valued 0, 1 and 2.
     */
    public abstract void setRenderMode(int renderMode);

    public abstract void setMirror(boolean mirror);

    public abstract void setEnableHardwareScaler(boolean enabled);

    public abstract void setZOrderMediaOverlay(boolean isMediaOverlay);

    public abstract void setZOrderOnTop(boolean onTop);

    public abstract void setMaxScale(float maxScale);

    public abstract void setBgColor(int color);

    public abstract void setCornerRadius(float roundedRectRadius);

    /**
     * Both transform methods return a RectF and take a callListener flag chosen by the caller on
     * each call.
     */
    public abstract RectF setTranslate(float tx, float ty, boolean callListener);

    public abstract RectF setScale(float sx, float centerX, float centerY, boolean callListener);

    public abstract RectF getOrgRect();

    public abstract void reset();

    public abstract void release();

    public abstract void setRenderListener(IRtcEglRenderListener listener);

    public abstract void setRecalBaseFrameListener(IRtcRecalBaseFrameListener listener);
}
