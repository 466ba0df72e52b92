/*
 * Draws a filled red circle, centred and as large as the smaller side allows. startAnim pulses its
 * alpha from 1 to 0.2 and back without end: 800 ms each way, so one dim-and-brighten cycle takes
 * 1.6 s. stopAnim halts the pulse and restores full opacity.
 */
package com.ss.android.vc.meeting.module.record;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The red dot of "recording": it pulses while the meeting is recorded.
 */
public class RecordingAniView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator mAnimator;

    public RecordingAniView(Context context) {
        this(context, null);
    }

    public RecordingAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
    }

    public void startAnim() {
        // The animator is built once and reused by every later start.
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f);
            mAnimator.setDuration(800);
            mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // The isStarted guard keeps a second startAnim from restarting the pulse mid-cycle.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // cancel leaves alpha wherever the pulse stopped, so it is reset to fully opaque. This
        // also runs when no animator exists.
        setAlpha(1f);
    }

    public boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius uses the smaller side so the circle fits: a 40 by 30 view gives r = 15,
        // centred at (20, 15).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
    }
}
