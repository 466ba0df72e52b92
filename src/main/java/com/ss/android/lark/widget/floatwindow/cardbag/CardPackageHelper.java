/*
 * Animates the children of a FrameLayout between a stacked card layout and a fanned-out one by
 * changing each child's padding and, for some children, its height. animateCardStack and
 * animateCardFan each run a 0-to-1 ValueAnimator for 300 ms and recompute the offsets on every
 * frame. When the stack animation finishes, and when the fan animation finishes with a listener,
 * the current paddings are written into a CardViewTag on each child. applyFanOffsets interpolates
 * from those saved paddings, so it depends on tags that an earlier animation has filled in. The
 * static offset helpers turn a child's index and the top index into pixel offsets in multiples of
 * the step dimension.
 */
package com.ss.android.lark.widget.floatwindow.cardbag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widgets.R;

public class CardPackageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback run when a stack or fan animation ends or is cancelled; the helpers call it before
     * they save the paddings.
     */
    @FunctionalInterface
    public interface CardDisplayAnimationListener {
        void onAnimationFinished();
    }

    /**
     * Runs 0 to 1 over 300 ms, collapsing the children into a stack with a height cap of maxHeight.
     * On end or cancel the listener is notified, then every child's padding is saved into its
     * CardViewTag. animateCardFan later reads these as its start values. The animator is returned
     * so the caller can cancel it.
     */
    public static ValueAnimator animateCardStack(FrameLayout frameLayout, int maxHeight, CardDisplayAnimationListener cardDisplayAnimationListener) {
        // When the patch proxy reports the call as supported, its animator is returned and no
        // animation is started here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frameLayout, new Integer(maxHeight), cardDisplayAnimationListener}, null, changeQuickRedirect, true, 17274);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        // The step dimension, truncated to whole pixels, is the unit for every offset below.
        final int step = (int) frameLayout.getResources().getDimension(R.dimen.card_dp_step);
        ValueAnimator stackAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Cancelling a ValueAnimator also fires onAnimationEnd, so after a cancel the listener and
        // the padding save run a second time.
        stackAnimator.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17282).isSupported) {
                    super.onAnimationCancel(animator);
                    // The listener is optional; the paddings are saved even without one.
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
        stackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 17284).isSupported) {
                    // Runs on every frame with the current animated fraction.
                    CardPackageHelper.applyStackOffsets(valueAnimator, frameLayout, step, maxHeight);
                }
            }
        });
        stackAnimator.setDuration(300L);
        stackAnimator.start();
        // The animator is returned already started; cancelling it still triggers the padding save
        // through the cancel callback.
        return stackAnimator;
    }

    private static void applyStackOffsets(ValueAnimator valueAnimator, FrameLayout frameLayout, int step, int maxHeight) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator, frameLayout, new Integer(step), new Integer(maxHeight)}, null, changeQuickRedirect, true, 17275).isSupported) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int childCount = frameLayout.getChildCount();
            int lastIndex = childCount - 1;
            // The loop stops before lastIndex, so the last child, which a FrameLayout draws on
            // top, keeps its padding and height; with one child or none, nothing changes.
            for (int i = 0; i < lastIndex; i++) {
                // Side padding grows from (lastIndex-i-1)*2*step at f=0 to (lastIndex-i)*2*step at
                // f=1. Example with 4 children and step 10: lastIndex is 3, child 0 goes from 40
                // to 60 and child 2 goes from 0 to 20.
                int sidePadding = (int) ((lastIndex - i - 1) * step * 2 + step * 2 * floatValue);
                View child = frameLayout.getChildAt(i);
                // Top padding is i*step. With more than three children it drops by up to one step;
                // for 4 children and step 10, child 1 goes from 10 to 0 and child 2 goes from 20
                // to 10.
                int topPadding = i * step;
                if (childCount > 3) {
                    topPadding = (int) (topPadding - step * floatValue);
                }
                // Bottom padding is always 0 and left equals right, so each card is inset
                // symmetrically.
                child.setPadding(sidePadding, topPadding, sidePadding, 0);
                // The current height is reread every frame, so the shrink is not linear in f. It
                // reaches maxHeight exactly at f=1. Children at or below maxHeight are left alone.
                if (child.getHeight() > maxHeight) {
                    child.getLayoutParams().height = child.getHeight() + ((int) (((float) (maxHeight - child.getHeight())) * floatValue));
                    // requestLayout is needed because writing the LayoutParams height alone does
                    // not re-measure the child.
                    child.requestLayout();
                }
            }
        }
    }

    private static void applyFanOffsets(ValueAnimator valueAnimator, FrameLayout frameLayout, int step) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator, frameLayout, new Integer(step)}, null, changeQuickRedirect, true, 17276).isSupported) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int childCount = frameLayout.getChildCount();
            int lastIndex = childCount - 1;
            // Walks from the top child (lastIndex) down to child 0; the first child that is
            // missing or has no CardViewTag ends the whole update, and the children below it stay
            // untouched for that frame.
            for (int i = 0; i < childCount; i++) {
                int index = lastIndex - i;
                View child = frameLayout.getChildAt(index);
                if (child != null) {
                    CardViewTag cardViewTag = (CardViewTag) child.getTag();
                    if (cardViewTag != null) {
                        // Left and right move from the saved left padding toward
                        // computeStackOffset. Example with 4 children and step 10: child 0 targets
                        // 3*2*10 = 60, so a saved 40 becomes 50 at f = 0.5. A tag that never had
                        // paddings saved holds -1, and that becomes the start value.
                        int savedLeft = cardViewTag.getPaddingLeft();
                        int sidePadding = (int) (((float) savedLeft) + ((float) (computeStackOffset(index, lastIndex, step) - savedLeft)) * floatValue);
                        int savedTop = cardViewTag.getPaddingTop();
                        // Top moves from the saved top toward computeStepOffset. For step 10 and 4
                        // children, child 0 targets 0, child 1 targets 10, and children 2 and 3
                        // target 20.
                        child.setPadding(sidePadding, (int) (((float) savedTop) + ((float) (computeStepOffset(index, lastIndex, step) - savedTop)) * floatValue), sidePadding, 0);
                        // Only the top child's height changes. It grows toward the height stored
                        // in its tag, or it is reset to WRAP_CONTENT when the stored height is 0.
                        // A nonzero stored height at or below the current height leaves it as it
                        // is.
                        if (index == lastIndex) {
                            if (cardViewTag.getHeight() > child.getHeight()) {
                                // Example: from a current height of 200 toward a stored 300, f =
                                // 0.5 sets 250, and f = 1 sets exactly 300.
                                child.getLayoutParams().height = child.getHeight() + ((int) (((float) (cardViewTag.getHeight() - child.getHeight())) * floatValue));
                                child.requestLayout();
                            } else if (cardViewTag.getHeight() == 0 && child.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                                // Comparing with WRAP_CONTENT first avoids a requestLayout on
                                // every later frame once it is set.
                                child.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                child.requestLayout();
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

    public static ValueAnimator animateCardFan(FrameLayout frameLayout, CardDisplayAnimationListener cardDisplayAnimationListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frameLayout, cardDisplayAnimationListener}, null, changeQuickRedirect, true, 17277);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        final int step = (int) frameLayout.getResources().getDimension(R.dimen.card_dp_step);
        ValueAnimator fanAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fanAnimator.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17285).isSupported) {
                    super.onAnimationCancel(animator);
                    // The paddings are saved only inside this null check, so a fan started without
                    // a listener leaves the tags holding their earlier values.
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
        fanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 17287).isSupported) {
                    CardPackageHelper.applyFanOffsets(valueAnimator, frameLayout, step);
                }
            }
        });
        fanAnimator.setDuration(300L);
        fanAnimator.start();
        return fanAnimator;
    }

    private static void saveCardPaddings(FrameLayout frameLayout) {
        // A null layout is ignored.
        if (!PatchProxy.proxy(new Object[]{frameLayout}, null, changeQuickRedirect, true, 17278).isSupported && frameLayout != null) {
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                View child = frameLayout.getChildAt(i);
                // The cast expects any existing tag on a child to be a CardViewTag; a tag of
                // another type would throw a ClassCastException.
                CardViewTag cardViewTag = (CardViewTag) child.getTag();
                if (cardViewTag == null) {
                    // A newly created tag keeps a height of 0, which applyFanOffsets treats as a
                    // request for WRAP_CONTENT on the top child.
                    cardViewTag = new CardViewTag();
                    child.setTag(cardViewTag);
                }
                // All four paddings are stored, though applyFanOffsets reads only left and top.
                cardViewTag.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom());
            }
        }
    }

    /**
     * Takes the distance below the top index, caps it at 3 and multiplies it by two steps; indexes
     * at or above topIndex give 0. Example with step 10 and topIndex 5: index 4 gives 20, and
     * indexes 1 and 0 both give 60.
     */
    public static int computeStackOffset(int index, int topIndex, int step) {
        int distance;
        if (index < topIndex) {
            distance = topIndex - index;
        } else {
            distance = 0;
        }
        return (distance >= 3 ? 3 : distance) * step * 2;
    }

    /**
     * Gives the same value as computeStackOffset for every input.
     */
    public static int computeFanOffset(int index, int topIndex, int step) {
        int distance;
        if (index < topIndex) {
            distance = topIndex - index;
        } else {
            distance = 0;
        }
        return (distance >= 3 ? 3 : distance) * step * 2;
    }

    /**
     * Returns min(index, topIndex, 2) times the step, so only the first two levels add top offset.
     */
    public static int computeStepOffset(int index, int topIndex, int step) {
        if (index >= topIndex) {
            index = topIndex;
        }
        if (index >= 2) {
            index = 2;
        }
        return index * step;
    }

    /**
     * Distance from the top times the step, with no cap; indexes at or above topIndex give 0.
     */
    public static int computeRemainingOffset(int index, int topIndex, int step) {
        // Example with step 10 and topIndex 5: index 0 gives 50, and index 5 or 6 gives 0.
        return (index < topIndex ? topIndex - index : 0) * step;
    }
}
