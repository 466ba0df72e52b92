/*
 * Lets its single child be dragged inside this layout and snapped to the left or right edge on
 * release. The first layout posts a one-time setup that rebuilds the child's layout params from
 * its current left and top, so afterwards its position lives only in leftMargin and topMargin.
 * Until that setup runs, the touch, reset and resize handling do nothing. Dragging moves the
 * margins within bounds and keeps top and bottom attachment flags, while TranslateAnimator feeds
 * the snap as per-frame deltas. On a resize, onSizeChanged uses those flags and the stored screen
 * location to keep the child in place.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.gesture.MathUtils;

public class FloatView extends FrameLayout {
    private static final String TAG = "FloatView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when the child touches the bottom edge, and attachToTop below when it touches the top.
     * onSizeChanged uses both to keep the child pinned there.
     */
    private boolean attachToBottom;
    private boolean attachToTop;
    private View contentView;
    /**
     * Screen position of this layout at setup or at the last size change, used to measure how far
     * it has shifted since.
     */
    private int[] currentLocation = new int[2];
    /**
     * Raw screen coordinates of the touch-down, compared on release to tell a tap from a drag.
     */
    private int downX;
    private int downY;
    private boolean inited = false;
    /**
     * Raw coordinates of the last applied move; each MOVE applies only the change since then.
     */
    private int lastX;
    private int lastY;
    private FrameLayout.LayoutParams params;

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FloatView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 28856).isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            if (!this.inited) {
                // Posted so that setup runs after this layout pass, when the child has its size
                // and position. Several posts before it runs are harmless because initAfterLayout
                // checks inited again.
                post(() -> initAfterLayout(FloatView.this));
            }
        }
    }

    private void initAfterLayout(FloatView floatView) {
        if (!PatchProxy.proxy(new Object[0], floatView, changeQuickRedirect, false, 28863).isSupported && !floatView.inited) {
            floatView.initFloatView();
            floatView.getLocationOnScreen(floatView.currentLocation);
            floatView.inited = true;
        }
    }

    private void startAnimate(final int animateX) {
        if (!PatchProxy.proxy(new Object[]{new Integer(animateX)}, this, changeQuickRedirect, false, 28857).isSupported) {
            new TranslateAnimator((float) animateX, new TranslateAnimator.TranslateAnimatorListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUpdate(float delta, boolean finished) {
                    if (!PatchProxy.proxy(new Object[]{new Float(delta), new Byte(finished ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 28864).isSupported) {
                        // Deltas are truncated to int on every frame, so their sum can drift by a
                        // few pixels. The finished step therefore sets the margin exactly to the
                        // left or right edge.
                        FloatView.this.params.leftMargin = (int) (((float) FloatView.this.params.leftMargin) + delta);
                        if (finished) {
                            if (animateX < 0) {
                                FloatView.this.params.leftMargin = 0;
                            } else {
                                FloatView.this.params.leftMargin = FloatView.this.getWidth() - FloatView.this.contentView.getWidth();
                            }
                        }
                        FloatView.this.contentView.setLayoutParams(FloatView.this.params);
                        FloatView.this.requestLayout();
                    }
                }
            }).start();
        }
    }

    private void initFloatView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28858).isSupported) {
            // Setup needs exactly one child; zero children or several children throw.
            if (getChildCount() != 1) {
                throw new IllegalStateException("Only one child is illegal.");
            } else if (this.contentView == null) {
                this.contentView = getChildAt(0);
                int left = this.contentView.getLeft();
                int top = this.contentView.getTop();
                // Left and top are read before removal. Re-adding with margin params makes the
                // margins the single record of the child's position, which every later move edits.
                removeAllViews();
                this.params = new FrameLayout.LayoutParams(this.contentView.getWidth(), this.contentView.getHeight());
                this.params.leftMargin = left;
                this.params.topMargin = top;
                addView(this.contentView, this.params);
                updateAttachInfo();
                this.contentView.setOnTouchListener((view, motionEvent) -> onContentTouch(FloatView.this, view, motionEvent));
            }
        }
    }

    // Drags the content view inside this layout and snaps it to the nearer side on release.
    private boolean onContentTouch(FloatView floatView, View view, MotionEvent motionEvent) {
        Object[] args = {view, motionEvent};
        PatchProxyResult proxy = PatchProxy.proxy(args, floatView, changeQuickRedirect, false, 28862);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps ancestors from intercepting the gesture while the child is being dragged.
                floatView.getParent().requestDisallowInterceptTouchEvent(true);
                floatView.lastX = (int) motionEvent.getRawX();
                floatView.lastY = (int) motionEvent.getRawY();
                floatView.downX = (int) motionEvent.getRawX();
                floatView.downY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                floatView.getParent().requestDisallowInterceptTouchEvent(false);
                // A release within 5 pixels of the down point on both axes counts as a tap and
                // clicks the child; the snap check below still runs.
                if (Math.abs(floatView.downX - motionEvent.getRawX()) < 5.0f && Math.abs(floatView.downY - motionEvent.getRawY()) < 5.0f) {
                    floatView.contentView.performClick();
                }
                // No snap is needed when the child already touches the left or right edge.
                if (!(floatView.contentView.getLeft() == 0 || floatView.contentView.getRight() == floatView.getWidth())) {
                    int animateX;
                    // Example: width 1000, child left 300 and width 200 puts the centre at 400,
                    // which is not past 500, so animateX is -300 and the child slides to the left
                    // edge.
                    if (floatView.contentView.getLeft() + (floatView.contentView.getWidth() / 2) <= floatView.getWidth() / 2) {
                        animateX = -floatView.contentView.getLeft();
                    } else {
                        animateX = floatView.getWidth() - floatView.contentView.getRight();
                    }
                    floatView.startAnimate(animateX);
                    Logger.v(TAG, "[animateX]" + animateX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement since the last applied event, truncated to whole pixels.
                int rawX = (int) (motionEvent.getRawX() - floatView.lastX);
                int rawY = (int) (motionEvent.getRawY() - floatView.lastY);
                if (rawX != 0 || rawY != 0) {
                    int leftMargin;
                    // The margin is clamped to the range 0 to width minus child width. Example:
                    // width 1000, child 200, margin 750 plus 100 reaches 1050, so it becomes 800.
                    if (floatView.params.leftMargin + rawX <= 0) {
                        leftMargin = 0;
                    } else {
                        leftMargin = (floatView.params.leftMargin + rawX) + floatView.contentView.getWidth() >= floatView.getWidth() ? floatView.getWidth() - floatView.contentView.getWidth() : rawX + floatView.params.leftMargin;
                    }
                    // rawY is reused as the new top margin, clamped the same way vertically, and
                    // the clamp that fires sets the matching attach flag.
                    if (floatView.params.topMargin + rawY <= 0) {
                        floatView.attachToTop = true;
                        rawY = 0;
                    } else if (floatView.params.topMargin + rawY + floatView.contentView.getHeight() >= floatView.getHeight()) {
                        rawY = floatView.getHeight() - floatView.contentView.getHeight();
                        floatView.attachToBottom = true;
                    } else {
                        rawY += floatView.params.topMargin;
                        floatView.attachToBottom = false;
                        floatView.attachToTop = false;
                    }
                    FrameLayout.LayoutParams layoutParams = floatView.params;
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = rawY;
                    floatView.contentView.setLayoutParams(layoutParams);
                    floatView.requestLayout();
                    // Updated only when something moved, so motion under a pixel builds up until
                    // it reaches a whole pixel.
                    floatView.lastX = (int) motionEvent.getRawX();
                    floatView.lastY = (int) motionEvent.getRawY();
                    break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void resetFloatViewLoc() {
        // Moves the child to the top right corner; it does nothing before setup has created
        // params.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28859).isSupported && this.params != null) {
            FrameLayout.LayoutParams layoutParams = this.params;
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = getWidth() - this.contentView.getWidth();
            this.contentView.setLayoutParams(this.params);
        }
    }

    public void updateAttachInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28860).isSupported) {
            FrameLayout.LayoutParams layoutParams = this.params;
            if (layoutParams != null && getHeight() != 0) {
                // A margin within one pixel of either edge counts as attached.
                this.attachToTop = layoutParams.topMargin < 1;
                this.attachToBottom = Math.abs((this.contentView.getHeight() + this.params.topMargin) - getHeight()) < 1;
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, 28861).isSupported) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            FrameLayout.LayoutParams layoutParams = this.params;
            if (layoutParams != null) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                if (this.attachToTop) {
                    this.params.topMargin = 0;
                } else {
                    // The child moves up by as much as this layout moved down on screen. Example:
                    // topMargin 400 with the layout's top going from 100 to 300 gives 200, and a
                    // negative result is clamped to 0.
                    int topMargin = layoutParams.topMargin - (location[1] - this.currentLocation[1]);
                    if (topMargin < 0) {
                        topMargin = 0;
                    }
                    this.params.topMargin = topMargin;
                }
                if (this.attachToBottom) {
                    // Bottom attachment wins over the top adjustment; otherwise the margin is only
                    // pulled up enough to keep the child inside the new height.
                    this.params.topMargin = height - this.contentView.getHeight();
                } else if (this.params.topMargin + this.contentView.getHeight() > height) {
                    this.params.topMargin = height - this.contentView.getHeight();
                }
                // With rightMargin left at its default 0, a child that is not at the left edge is
                // moved flush to the right edge.
                if (this.params.leftMargin == 0) {
                    this.params.leftMargin = 0;
                } else if (this.params.rightMargin == 0) {
                    this.params.leftMargin = getWidth() - this.contentView.getWidth();
                }
                this.contentView.setLayoutParams(this.params);
                // The new screen location becomes the reference for the next size change.
                int[] currentLocation = this.currentLocation;
                currentLocation[0] = location[0];
                currentLocation[1] = location[1];
                updateAttachInfo();
            }
        }
    }

    public static class TranslateAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public static final int ANIMATOR_DURATION = 200;
        public static ChangeQuickRedirect changeQuickRedirect;
        private TranslateAnimatorListener listener;
        private float lastXTranslate;
        private float xTranslate;

        public interface TranslateAnimatorListener {
            void onUpdate(float delta, boolean finished);
        }

        /**
         * The animator runs its value from 0 to 1 over 200 ms, slowing down, and reports to
         * itself, which turns each value into a pixel delta.
         */
        public TranslateAnimator(float xTranslate, TranslateAnimatorListener translateAnimatorListener) {
            this.listener = translateAnimatorListener;
            this.xTranslate = xTranslate;
            this.lastXTranslate = 0.0f;
            setInterpolator(new DecelerateInterpolator());
            addUpdateListener(this);
            setFloatValues(0.0f, 1.0f);
            setDuration(ANIMATOR_DURATION);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 28865).isSupported) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TranslateAnimatorListener translateAnimatorListener = this.listener;
                if (translateAnimatorListener != null) {
                    // Each delta is the total translation so far minus what was already reported,
                    // so the deltas add up to xTranslate. Example: xTranslate -300 with values 0.5
                    // then 1 reports -150 twice.
                    translateAnimatorListener.onUpdate((this.xTranslate * floatValue) - this.lastXTranslate, MathUtils.isFloatEqual(floatValue, 1.0f));
                }
                this.lastXTranslate = this.xTranslate * floatValue;
            }
        }
    }
}
