/*
 * Runs the page-transition effects between login steps: a horizontal slide with a cross-fade for
 * content views, a fade for the title bar, and a fade or an instant swap for the bottom area. Each
 * animated method builds a 400 ms ValueAnimator from 0 to 1 with the shared Bezier interpolator
 * and moves views from its update listener. It records each animator in animatorList so that
 * cancelAllAnimators can stop any that are still running. Views are added to and removed from the
 * caller's containers as part of each transition.
 */
package com.ss.lark.signinsdk.v1.feature.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.interpolator.InterpolatorUtil;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

import java.util.ArrayList;
import java.util.List;

public class ComponentAnimatorWrapper {
    private Context context;
    /**
     * Duration in milliseconds for every animation here, also reused as the delay before the
     * bottom layout is shown.
     */
    private static final int DEFAULT_PAGE_ANIMATION_DURATION = 400;
    /**
     * Holds each animator started here so that cancelAllAnimators can reach it.
     */
    private List<ValueAnimator> animatorList;
    /**
     * Horizontal slide distance in dp, converted to pixels on each call using the context's
     * density.
     */
    private static final int DEFAULT_OFFSET_IN_DP = 100;

    public ComponentAnimatorWrapper(Context context) {
        this.context = context;
        animatorList = new ArrayList<>();
    }

    public void doContentNextAnimation(final FrameLayout container, final View fromView, final View toView, final OnAnimEndListener animEndListener) {
        // Returns without animating if any argument is null or toView already has a parent,
        // because adding an attached view to the container would fail.
        if (fromView == null || toView == null || container == null || toView.getParent() != null) {
            return;
        }

        // With 100 dp at density 2, offset is 200 px, and toView starts 200 px to the right at
        // alpha 0.
        final int offset = UIUtils.dp2px(context, DEFAULT_OFFSET_IN_DP);
        container.addView(toView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        toView.setTranslationX(offset);
        toView.setAlpha(0f);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(DEFAULT_PAGE_ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction is already shaped by the interpolator. At 0.5 with a 200 px offset,
                // fromView sits at -100 px and toView at +100 px, both at alpha 0.5, so the old
                // page leaves to the left as the new one arrives from the right.
                float progress = animation.getAnimatedFraction();
                fromView.setTranslationX(-offset * progress);
                toView.setTranslationX(offset - offset * progress);

                fromView.setAlpha(1f - progress);
                toView.setAlpha(progress);

                // On the final frame the old view is detached; the listener is notified and the
                // animator cancelled only when a listener was supplied.
                if (progress >= 1.0) {
                    container.removeView(fromView);

                    if (animEndListener != null) {
                        animEndListener.onAnimEnd();
                        valueAnimator.cancel();
                    }
                }
            }
        });
        valueAnimator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        valueAnimator.start();
        animatorList.add(valueAnimator);
    }

    public void doContentBackAnimation(final FrameLayout container, final View fromView, final View toView, final OnAnimEndListener animEndListener) {
        if (fromView == null || toView == null || container == null || toView.getParent() != null) {
            return;
        }

        final int offset = UIUtils.dp2px(context, DEFAULT_OFFSET_IN_DP);
        container.addView(toView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Mirror of the forward transition: with a 200 px offset, toView moves from -200 px to 0
        // while fromView moves from 0 to +200 px.
        toView.setTranslationX(-offset);
        toView.setAlpha(0f);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(DEFAULT_PAGE_ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                fromView.setTranslationX(offset * progress);
                toView.setTranslationX(-offset + offset * progress);

                fromView.setAlpha(1f - progress);
                toView.setAlpha(progress);

                if (progress >= 1.0) {
                    container.removeView(fromView);

                    if (animEndListener != null) {
                        animEndListener.onAnimEnd();
                        valueAnimator.cancel();
                    }
                }
            }
        });
        valueAnimator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        valueAnimator.start();
        animatorList.add(valueAnimator);
    }


    public void doTitleAlphaAnimation(final CommonTitleBar mTitleBar, final boolean fromTitleVisible, final boolean toTitleVisible) {
        // Nothing animates when the title's visibility does not change.
        if (fromTitleVisible == toTitleVisible) {
            return;
        }

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(DEFAULT_PAGE_ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                // Fading out ends with the title bar disabled and fading in ends with it enabled,
                // so the bar is enabled only once it is fully shown.
                if (fromTitleVisible) {
                    mTitleBar.setAlpha(1.0f - progress);
                    if (progress >= 1.0f) {
                        mTitleBar.setEnabled(false);
                        valueAnimator.cancel();
                    }
                } else {
                    mTitleBar.setAlpha(progress);
                    if (progress >= 1.0f) {
                        mTitleBar.setEnabled(true);
                        valueAnimator.cancel();
                    }
                }
            }
        });
        valueAnimator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        valueAnimator.start();
        animatorList.add(valueAnimator);
    }


    public void doBottomSwitchAnimation(final FrameLayout container, final View fromView, final View toView) {
        if (container == null) {
            return;
        }
        // Either view may be null: a null fromView gives a fade-in only and a null toView a
        // fade-out only, while both null does nothing.
        if (fromView == null && toView == null) {
            return;
        }
        if (toView != null) {
            // The incoming view is added at alpha 0, wrapping its width and filling the height, so
            // both views overlap during the cross-fade.
            container.addView(toView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            toView.setAlpha(0);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(DEFAULT_PAGE_ANIMATION_DURATION);
        animator.setInterpolator(InterpolatorUtil.getBezierInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                if (fromView != null) {
                    fromView.setAlpha(1f - progress);
                }
                if (toView != null) {
                    toView.setAlpha(progress);
                }
                // Only the outgoing view is removed on the last frame; this transition has no end
                // callback.
                if (progress >= 1.0f) {
                    if (fromView != null) {
                        container.removeView(fromView);
                    }
                }
            }
        });

        animator.start();
        animatorList.add(animator);
    }

    /**
     * 没有动画的Text内容切换（无缝切）
     */
    public void doBottomTextSwitch(final FrameLayout container, final View fromView, final View toView) {
        if (container == null) {
            return;
        }
        if (fromView == null && toView == null) {
            return;
        }
        if (fromView != null) {
            container.removeView(fromView);
        }
        if (toView != null) {
            container.addView(toView);
        }
        // With no replacement view, the container is collapsed by writing a height of 0 into its
        // existing layout params.
        if (toView == null) {
            container.getLayoutParams().height = 0;
        }

    }

    public void doBottomVisibilitySwitch(final ConstraintLayout bottomLayout, final FrameLayout container, boolean fromVisible, boolean toVisible
            , final View zoneView, boolean needWrap) {
        if (fromVisible == toVisible) {
            return;
        }

        // When the area becomes visible, zoneView is attached at full alpha, with wrap-width
        // params if needWrap is set.
        if (toVisible && zoneView != null) {
            zoneView.setAlpha(1.0f);
            if(needWrap) {
                container.addView(zoneView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }else{
                container.addView(zoneView);
            }
        }
        // Hiding happens at once: the container is cleared and the layout set to GONE. Showing is
        // delayed on the main thread by the same 400 ms as the page animations.
        if (fromVisible) {
            container.removeAllViews();
            bottomLayout.setVisibility(View.GONE);
        } else {
            //延时一段时间后显示
            RxScheduledExecutor.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }, DEFAULT_PAGE_ANIMATION_DURATION);
        }
    }

    /**
     * Cancelling stops the update callbacks, so views stay where the last frame left them and the
     * final-frame steps (view removal, onAnimEnd, title enable state) do not run.
     */
    public void cancelAllAnimators() {
        for (ValueAnimator valueAnimator : animatorList) {
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        }
    }

    /**
     * Called on the content transition's last frame, after the old view has been removed.
     */
    public interface OnAnimEndListener {
        void onAnimEnd();
    }
}
