package com.ss.android.lark.widget.floatwindow.cardbag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widgets.R;

public class CardPackageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @FunctionalInterface
    public interface CardDisplayAnimationListener {
        void onAnimationFinished();
    }

    /**
     * Runs 0 to 1 over 300 ms, collapsing the children into a stack with a height cap of i. On end
     * or cancel the listener is notified, then every child's padding is saved into its
     * CardViewTag. animateCardFan later reads these as its start values. The animator is returned
     * so the caller can cancel it.
     */
    public static ValueAnimator animateCardStack(FrameLayout frameLayout, int i, CardDisplayAnimationListener cardDisplayAnimationListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frameLayout, new Integer(i), cardDisplayAnimationListener}, null, changeQuickRedirect, true, 17274);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        final int dimension = (int) frameLayout.getResources().getDimension(R.dimen.card_dp_step);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17282).isSupported) {
                    super.onAnimationCancel(animator);
                    if (cardDisplayAnimationListener != null) {
                        cardDisplayAnimationListener.onAnimationFinished();
                    }
                    CardPackageHelper.saveCardPaddings(frameLayout);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17283).isSupported) {
                    super.onAnimationEnd(animator);
                    if (cardDisplayAnimationListener != null) {
                        cardDisplayAnimationListener.onAnimationFinished();
                    }
                    CardPackageHelper.saveCardPaddings(frameLayout);
                }
            }
        });
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 17284).isSupported) {
                    CardPackageHelper.applyStackOffsets(valueAnimator, frameLayout, dimension, i);
                }
            }
        });
        ofFloat.setDuration(300L);
        ofFloat.start();
        return ofFloat;
    }

    /**
     * Skips the last, topmost child. Example with step 10 and four children at fraction f: child 0
     * gets side padding 40+20f and top padding -10f. Child 2 gets side padding 20f and top padding
     * 20-10f. The top shift applies only when there are more than three children.
     */
    private static void applyStackOffsets(ValueAnimator valueAnimator, FrameLayout frameLayout, int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator, frameLayout, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 17275).isSupported) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int childCount = frameLayout.getChildCount();
            int i3 = childCount - 1;
            for (int i4 = 0; i4 < i3; i4++) {
                int i5 = (int) ((i3 - i4 - 1) * i * 2 + i * 2 * floatValue);
                View childAt = frameLayout.getChildAt(i4);
                int i6 = i4 * i;
                if (childCount > 3) {
                    i6 = (int) (i6 - i * floatValue);
                }
                childAt.setPadding(i5, i6, i5, 0);
                // The current height is reread every frame, so the shrink is not linear in f. It
                // reaches i2 exactly at f=1. Children at or below i2 are left alone.
                if (childAt.getHeight() > i2) {
                    childAt.getLayoutParams().height = childAt.getHeight() + ((int) (((float) (i2 - childAt.getHeight())) * floatValue));
                    childAt.requestLayout();
                }
            }
        }
    }

    /**
     * Walks from the top child down and stops at the first child without a CardViewTag. The
     * paddings must therefore have been saved by an earlier animation. Each padding moves from its
     * saved value to its stack or step target. With step 10 and last index 3, indexes 0 to 3 reach
     * side paddings 60, 40, 20, 0 and top paddings 0, 10, 20, 20.
     */
    private static void applyFanOffsets(ValueAnimator valueAnimator, FrameLayout frameLayout, int i) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator, frameLayout, new Integer(i)}, null, changeQuickRedirect, true, 17276).isSupported) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int childCount = frameLayout.getChildCount();
            int i2 = childCount - 1;
            for (int i3 = 0; i3 < childCount; i3++) {
                int i4 = i2 - i3;
                View childAt = frameLayout.getChildAt(i4);
                if (childAt != null) {
                    CardViewTag cardViewTag = (CardViewTag) childAt.getTag();
                    if (cardViewTag != null) {
                        int c = cardViewTag.getPaddingLeft();
                        int computeStackOffset = (int) (((float) c) + ((float) (computeStackOffset(i4, i2, i) - c)) * floatValue);
                        int b = cardViewTag.getPaddingTop();
                        childAt.setPadding(computeStackOffset, (int) (((float) b) + ((float) (computeStepOffset(i4, i2, i) - b)) * floatValue), computeStackOffset, 0);
                        // Only the top child's height is restored. A tag height of 0 means
                        // WRAP_CONTENT is set back instead.
                        if (i4 == i2) {
                            if (cardViewTag.getHeight() > childAt.getHeight()) {
                                childAt.getLayoutParams().height = childAt.getHeight() + ((int) (((float) (cardViewTag.getHeight() - childAt.getHeight())) * floatValue));
                                childAt.requestLayout();
                            } else if (cardViewTag.getHeight() == 0 && childAt.getLayoutParams().height != -2) {
                                childAt.getLayoutParams().height = -2;
                                childAt.requestLayout();
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Unlike animateCardStack, paddings are saved only when a listener is given. With null, the
     * tags keep their earlier values.
     */
    public static ValueAnimator animateCardFan(FrameLayout frameLayout, CardDisplayAnimationListener cardDisplayAnimationListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frameLayout, cardDisplayAnimationListener}, null, changeQuickRedirect, true, 17277);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        final int dimension = (int) frameLayout.getResources().getDimension(R.dimen.card_dp_step);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17285).isSupported) {
                    super.onAnimationCancel(animator);
                    if (cardDisplayAnimationListener != null) {
                        cardDisplayAnimationListener.onAnimationFinished();
                        CardPackageHelper.saveCardPaddings(frameLayout);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17286).isSupported) {
                    super.onAnimationEnd(animator);
                    if (cardDisplayAnimationListener != null) {
                        cardDisplayAnimationListener.onAnimationFinished();
                        CardPackageHelper.saveCardPaddings(frameLayout);
                    }
                }
            }
        });
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 17287).isSupported) {
                    CardPackageHelper.applyFanOffsets(valueAnimator, frameLayout, dimension);
                }
            }
        });
        ofFloat.setDuration(300L);
        ofFloat.start();
        return ofFloat;
    }

    /**
     * A null layout is ignored. A missing tag is created, and its height stays 0.
     */
    private static void saveCardPaddings(FrameLayout frameLayout) {
        if (!PatchProxy.proxy(new Object[]{frameLayout}, null, changeQuickRedirect, true, 17278).isSupported && frameLayout != null) {
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                View childAt = frameLayout.getChildAt(i);
                CardViewTag cardViewTag = (CardViewTag) childAt.getTag();
                if (cardViewTag == null) {
                    cardViewTag = new CardViewTag();
                    childAt.setTag(cardViewTag);
                }
                cardViewTag.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), childAt.getPaddingBottom());
            }
        }
    }

    /**
     * Distance from the top index, capped at 3, times two steps. For example index 0, top 5, step
     * 8 gives 3*8*2 = 48. The top index and any index above it give 0.
     */
    public static int computeStackOffset(int i, int i2, int i3) {
        int i4;
        if (i < i2) {
            i4 = i2 - i;
        } else {
            i4 = 0;
        }
        return (i4 >= 3 ? 3 : i4) * i3 * 2;
    }

    /**
     * Uses the same formula as computeStackOffset.
     */
    public static int computeFanOffset(int i, int i2, int i3) {
        int i4;
        if (i < i2) {
            i4 = i2 - i;
        } else {
            i4 = 0;
        }
        return (i4 >= 3 ? 3 : i4) * i3 * 2;
    }

    /**
     * Returns min(i, i2, 2) times the step, so only the first two levels add top offset.
     */
    public static int computeStepOffset(int i, int i2, int i3) {
        if (i >= i2) {
            i = i2;
        }
        if (i >= 2) {
            i = 2;
        }
        return i * i3;
    }

    /**
     * Distance from the top times the step, with no cap; indexes at or above i2 give 0.
     */
    public static int computeRemainingOffset(int i, int i2, int i3) {
        return (i < i2 ? i2 - i : 0) * i3;
    }
}
