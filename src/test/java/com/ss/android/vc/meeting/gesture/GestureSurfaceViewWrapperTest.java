/*
 * Drives a GestureSurfaceViewWrapper with synthetic MotionEvents on a 200 by 400 layout, then
 * reads the wrapped view's scale and translation. setUp gives the render view another parent
 * first, so wrap has to take it from that parent. touch, tap and finishAnimation share the time
 * field as the event clock, which places paired taps inside one double-tap gesture and later
 * gestures outside it. Animated zooms settle only once the main looper is idled past the animator
 * duration.
 */
package com.ss.android.vc.meeting.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The shared screen sits in a GestureSurfaceViewWrapper: a double tap zooms in around the tap
 * and a second one zooms back; panning stays inside the zoomed content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GestureSurfaceViewWrapperTest {
    private GestureSurfaceViewWrapper wrapper;
    private View renderView;
    private long time;

    @Before
    public void setUp() {
        wrapper = new GestureSurfaceViewWrapper(RuntimeEnvironment.getApplication());
        renderView = new View(RuntimeEnvironment.getApplication());
        FrameLayout oldParent = new FrameLayout(RuntimeEnvironment.getApplication());
        oldParent.addView(renderView);
        wrapper.wrap(renderView);
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wrapper.layout(0, 0, 200, 400);
        // Event times start from the current uptime and only move forward, so every synthetic
        // event arrives in order.
        time = SystemClock.uptimeMillis();
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        wrapper.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The test relies on these short gaps, so two tap calls in a row read as a double tap.
        time += 50;
        touch(MotionEvent.ACTION_UP, x, y);
        time += 100;
    }

    private void finishAnimation() {
        // Idling 100 ms past the animator duration lets the zoom reach its end values before any
        // assertion.
        ShadowLooper.idleMainLooper(ScaleTranslateAnimator.ANIMATOR_DURATION + 100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void wrapMovesTheRenderViewIn() {
        assertSame(wrapper, renderView.getParent());
        assertEquals(1, wrapper.getChildCount());
    }

    @Test
    public void doubleTapZoomsAroundTheTapAndBack() {
        tap(150, 200);
        tap(150, 200);
        finishAnimation();
        assertEquals(GestureSurfaceViewWrapper.DOUBLE_TAP_SCALE, renderView.getScaleX(), 0.01f);
        // The tap lies 50 px right of the centre: the content moves 50 px left to keep it there.
        assertEquals(-50f, renderView.getTranslationX(), 0.5f);
        assertEquals(0f, renderView.getTranslationY(), 0.5f);

        // Half a second later, the next pair of taps starts a new double tap instead of continuing
        // the first one.
        time += 500;
        tap(150, 200);
        tap(150, 200);
        finishAnimation();
        assertEquals(1f, renderView.getScaleX(), 0.001f);
        assertEquals(0f, renderView.getTranslationX(), 0.001f);
    }

    @Test
    public void panIsClampedToTheZoomedContentAndIgnoredWhenNotZoomed() {
        // At scale 1, a drag of 90 by 190 px still leaves the translation at zero.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        time += 20;
        touch(MotionEvent.ACTION_MOVE, 190, 390);
        touch(MotionEvent.ACTION_UP, 190, 390);
        assertEquals(0f, renderView.getTranslationX(), 0.001f);

        time += 500;
        tap(100, 200);
        tap(100, 200);
        finishAnimation();
        time += 500;
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        time += 20;
        touch(MotionEvent.ACTION_MOVE, 190, 390);
        time += 20;
        // From (10,10) to (390,790) the drag totals 380 by 780 px, well past the bound, so the
        // result shows the clamp rather than the drag distance.
        touch(MotionEvent.ACTION_MOVE, 390, 790);
        touch(MotionEvent.ACTION_UP, 390, 790);
        // At scale 2 the content may move at most half the container each way.
        assertEquals(100f, renderView.getTranslationX(), 0.5f);
        assertEquals(200f, renderView.getTranslationY(), 0.5f);
    }
}
