package com.ss.android.photoeditor.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Moves or scales a rect so it covers the bounds, and reports each interpolated frame to the
 * listener. The listener is used without a null check, so it must be non-null.
 */
public class AdaptScreenAuxiliary {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnAdaptScreenListener listener;

    /**
     * Every callback is a no-op by default, so subclasses override only the ones they need.
     */
    public abstract static class OnAdaptScreenListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onAdaptStart() {
        }

        public void onRectUpdate(RectF rectF) {
        }

        public void onAdaptEnd() {
        }

        public void onAdaptCancel() {
        }
    }

    public AdaptScreenAuxiliary(OnAdaptScreenListener onAdaptScreenListener) {
        this.listener = onAdaptScreenListener;
    }

    public boolean adaptRect(RectF rectF, RectF rectF2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rectF, rectF2}, this, changeQuickRedirect, false, 21857);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Aspect ratios that match within 0.001 only need moving, not reshaping. Returns true only
        // when an animation was started.
        return Math.abs((rectF.width() / rectF.height()) - (rectF2.width() / rectF2.height())) < 0.001f ? clampInside(rectF, rectF2) : fitInside(rectF, rectF2);
    }

    public void adaptRectAnimated(RectF rectF, RectF rectF2) {
        if (PatchProxy.proxy(new Object[]{rectF, rectF2}, this, changeQuickRedirect, false, 21858).isSupported) {
            return;
        }
        animateRect(rectF, rectF2, 250);
    }

    private void animateRect(final RectF rectF, final RectF rectF2, int i) {
        if (PatchProxy.proxy(new Object[]{rectF, rectF2, new Integer(i)}, this, changeQuickRedirect, false, 21859).isSupported) {
            return;
        }
        // One instance is reused for every frame, so the listener must copy it if it keeps the
        // values.
        final RectF rectF3 = new RectF();
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(i);
        duration.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 21862).isSupported) {
                    return;
                }
                float animatedFraction = valueAnimator.getAnimatedFraction();
                RectF rectF4 = rectF;
                // getAnimatedFraction is already decelerated. For example, left moving from 0 to
                // 100 at fraction 0.5 gives 50.
                rectF3.left = rectF4.left + ((rectF2.left - rectF.left) * animatedFraction);
                RectF rectF5 = rectF;
                rectF3.right = rectF5.right + ((rectF2.right - rectF.right) * animatedFraction);
                RectF rectF6 = rectF;
                rectF3.top = rectF6.top + ((rectF2.top - rectF.top) * animatedFraction);
                RectF rectF7 = rectF;
                rectF3.bottom = rectF7.bottom + (animatedFraction * (rectF2.bottom - rectF.bottom));
                AdaptScreenAuxiliary.this.listener.onRectUpdate(rectF3);
            }
        });
        duration.setInterpolator(new DecelerateInterpolator());
        duration.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 21863).isSupported) {
                    return;
                }
                AdaptScreenAuxiliary.this.listener.onAdaptEnd();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 21864).isSupported) {
                    return;
                }
                AdaptScreenAuxiliary.this.listener.onAdaptStart();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 21865).isSupported) {
                    return;
                }
                // Android follows a cancel with onAnimationEnd, so onAdaptEnd also fires after
                // onAdaptCancel.
                super.onAnimationCancel(animator);
                AdaptScreenAuxiliary.this.listener.onAdaptCancel();
            }
        });
        duration.start();
    }

    private boolean clampInside(RectF rectF, RectF rectF2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rectF, rectF2}, this, changeQuickRedirect, false, 21860);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The start rect is a copy, so later changes to the caller's rect do not affect the
        // animation.
        RectF rectF3 = new RectF(rectF);
        RectF rectF4 = new RectF();
        boolean moved = false;
        boolean z = true;
        // A rect smaller than the bounds on both sides snaps to the bounds. The ratios match here,
        // so this only scales it up.
        if (rectF3.width() < rectF2.width() && rectF3.height() < rectF2.height()) {
            rectF4.set(rectF2);
        } else {
            rectF4.set(rectF);
            // The top and left edges are aligned first and the bottom and right last. On a short
            // axis the far edge wins: top 10..90 in bounds 0..100 becomes 0..80, then 20..100.
            if (rectF4.top > rectF2.top) {
                rectF4.offset(0.0f, rectF2.top - rectF4.top);
                moved = true;
            }
            if (rectF4.left > rectF2.left) {
                rectF4.offset(rectF2.left - rectF4.left, 0.0f);
                moved = true;
            }
            if (rectF4.bottom < rectF2.bottom) {
                rectF4.offset(0.0f, rectF2.bottom - rectF4.bottom);
                moved = true;
            }
            if (rectF4.right < rectF2.right) {
                rectF4.offset(rectF2.right - rectF4.right, 0.0f);
            } else {
                // With no offset applied, nothing animates and false is returned.
                z = moved;
            }
        }
        if (z) {
            animateRect(rectF3, rectF4, 300);
        }
        return z;
    }

    private boolean fitInside(RectF rectF, RectF rectF2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rectF, rectF2}, this, changeQuickRedirect, false, 21861);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF rectF3 = new RectF(rectF);
        RectF rectF4 = new RectF();
        boolean moved = false;
        boolean z = true;
        // This branch is taken only if the rect is at least as large as the bounds on both axes.
        // It then just slides the rect, as in clampInside.
        if (!(rectF3.width() < rectF2.width()) && !(rectF3.height() < rectF2.height())) {
            rectF4.set(rectF);
            if (rectF4.top > rectF2.top) {
                rectF4.offset(0.0f, rectF2.top - rectF4.top);
                moved = true;
            }
            if (rectF4.left > rectF2.left) {
                rectF4.offset(rectF2.left - rectF4.left, 0.0f);
                moved = true;
            }
            if (rectF4.bottom < rectF2.bottom) {
                rectF4.offset(0.0f, rectF2.bottom - rectF4.bottom);
                moved = true;
            }
            if (rectF4.right < rectF2.right) {
                rectF4.offset(rectF2.right - rectF4.right, 0.0f);
            } else {
                z = moved;
            }
        } else {
            // Scale to cover the bounds with the rect's own aspect ratio, centered in the bounds
            float height;
            float width;
            // The side with the relatively smaller extent is matched, so the other side overflows.
            // For example, a 100x50 rect in 100x100 bounds becomes 200x100, spanning -50..150.
            if (rectF.width() / rectF.height() > rectF2.width() / rectF2.height()) {
                height = rectF2.height();
                float scale = height / rectF.height();
                width = rectF.width() * scale;
            } else {
                width = rectF2.width();
                float scale = width / rectF.width();
                height = rectF.height() * scale;
            }
            float centerX = rectF2.centerX();
            float f = width / 2.0f;
            float centerY = rectF2.centerY();
            float f2 = height / 2.0f;
            rectF4.set(centerX - f, centerY - f2, rectF2.centerX() + f, rectF2.centerY() + f2);
        }
        // The scaling branch always animates, even if the result equals the input.
        if (z) {
            animateRect(rectF3, rectF4, 300);
        }
        return z;
    }
}
