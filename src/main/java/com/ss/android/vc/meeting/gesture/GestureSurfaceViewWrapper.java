/*
 * Hosts one child view and drives its scale and translation from touch. A pinch zooms up to 3x, a
 * drag pans only while zoomed in, and a double tap toggles between 2x around the tapped point and
 * the original size. Every change goes through applyTransform, which stores mScale and the offsets
 * and clamps the offsets. Animated changes run through ScaleTranslateAnimator, which reports
 * relative steps back through onUpdate. A pinch, a new animation, wrap or reset cancels any
 * running animation first.
 */
package com.ss.android.vc.meeting.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包裹渲染视图（共享屏幕），支持双指缩放、拖动平移与双击放大/还原
 */
public class GestureSurfaceViewWrapper extends FrameLayout implements ScaleTranslateAnimator.ScaleTranslateAnimatorListener {
    public static final float MAX_SCALE = 3f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    private View mWrappedView;
    private float mScale = 1f;
    private float mTranslateX;
    private float mTranslateY;
    private ScaleTranslateAnimator mAnimator;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public GestureSurfaceViewWrapper(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                cancelAnimator();
                // Only the upper bound is applied here; pinching below 1 is allowed and is undone
                // by the bounce-back when the scale gesture ends.
                float target = Math.min(mScale * detector.getScaleFactor(), MAX_SCALE);
                applyTransform(target, mTranslateX, mTranslateY);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // 缩小到原始尺寸以下时，回弹到原始尺寸
                if (MathUtils.isFloatSmaller(mScale, 1f)) {
                    animateTo(1f, 0f, 0f);
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed for GestureDetector to deliver the later
                // scroll and double-tap events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!MathUtils.isFloatBigger(mScale, 1f)) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them moves the content with the finger; applyTransform then clamps
                // the result.
                applyTransform(mScale, mTranslateX - distanceX, mTranslateY - distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (MathUtils.isFloatBigger(mScale, 1f)) {
                    animateTo(1f, 0f, 0f);
                } else {
                    // 以双击点为中心放大
                    float tx = (getWidth() / 2f - e.getX()) * (DOUBLE_TAP_SCALE - 1f);
                    float ty = (getHeight() / 2f - e.getY()) * (DOUBLE_TAP_SCALE - 1f);
                    // Example: in a 1000 px wide view tapped at x=300, tx = (500-300)*(2-1) = 200,
                    // so the tapped point stays put, since 500 + (300-500)*2 + 200 = 300 with the
                    // default center pivot.
                    animateTo(DOUBLE_TAP_SCALE, tx, ty);
                }
                return true;
            }
        });
    }

    public void wrap(View view) {
        if (view == null) {
            return;
        }
        if (mWrappedView != null) {
            removeView(mWrappedView);
        }
        // A view still attached elsewhere is detached first, because addView rejects a child that
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mWrappedView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    public void reset() {
        cancelAnimator();
        applyTransform(1f, 0f, 0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mWrappedView == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        // The gesture detector call sits before the || so it still runs when the scale detector
        // has already handled the event.
        handled = mGestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void onUpdate(float scale, float xTranslate, float yTranslate, AnimatorExtraParams params, boolean isFinish) {
        // Animator values are deltas: the scale multiplies the current scale and the translations
        // add to the current offsets.
        applyTransform(mScale * scale, mTranslateX + xTranslate, mTranslateY + yTranslate);
        // When an animation back to 1x finishes, the state is set to exactly 1, 0, 0, dropping any
        // leftover float error.
        if (isFinish && params != null && params.isNeedReset()) {
            applyTransform(1f, 0f, 0f);
        }
    }

    private void animateTo(float scale, float translateX, float translateY) {
        cancelAnimator();
        AnimatorExtraParams params = new AnimatorExtraParams();
        params.setNeedReset(MathUtils.isFloatEqual(scale, 1f));
        // The animator gets a ratio and differences from the current state; for example, going
        // from 2x to 1x it gets a scale of 0.5.
        mAnimator = new ScaleTranslateAnimator(scale / mScale, translateX - mTranslateX, translateY - mTranslateY, params, this);
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * 平移量限制在放大后的内容仍覆盖容器的范围内
     */
    private void applyTransform(float scale, float translateX, float translateY) {
        mScale = scale;
        // Example: at scale 2 in a 1000 px wide view, maxX = (2-1)*1000/2 = 500, so the offset
        // stays within -500..500; at scale 1 or below maxX is 0 and the view cannot be moved.
        float maxX = Math.max(0f, (scale - 1f) * getWidth() / 2f);
        float maxY = Math.max(0f, (scale - 1f) * getHeight() / 2f);
        mTranslateX = Math.max(-maxX, Math.min(maxX, translateX));
        mTranslateY = Math.max(-maxY, Math.min(maxY, translateY));
        if (mWrappedView != null) {
            mWrappedView.setScaleX(mScale);
            mWrappedView.setScaleY(mScale);
            mWrappedView.setTranslationX(mTranslateX);
            mWrappedView.setTranslationY(mTranslateY);
        }
    }
}
