/*
 * Moves or rescales a rectangle so it lines up with a bounds rectangle, animating the change and
 * reporting it to a listener. adaptRect chooses a strategy by comparing aspect ratios: clampInside
 * when they match, fitInside when they differ. Both pull edges that have drifted inside the bounds
 * back out to the bounds, or, when the rect is too small, compute a target that fills the bounds.
 * Every route that decides to move, including adaptRectAnimated, ends in animateRect, which
 * interpolates from a start to an end rect and forwards start, per-frame, end and cancel events to
 * the one listener given at construction. Each method first offers the call to a Robust PatchProxy
 * and returns the patch's result when the patch handles it.
 */
package com.ss.android.photoeditor.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdaptScreenAuxiliary {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every animation event; it is dereferenced in each callback without a check, so it
     * must be non-null before any animation starts.
     */
    private OnAdaptScreenListener listener;

    /**
     * All callbacks default to no-ops, so a subclass overrides only the events it needs.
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

    /**
     * Returns true only when an animation was started, i.e. the rect actually needs to change.
     */
    public boolean adaptRect(RectF rect, RectF bounds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rect, bounds}, this, changeQuickRedirect, false, 21857);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Ratios within 0.001 count as equal: a 200×100 rect against 1080×540 bounds (both 2.0)
        // goes to clampInside, while against 1080×1080 bounds (1.0) it goes to fitInside.
        return Math.abs((rect.width() / rect.height()) - (bounds.width() / bounds.height())) < 0.001f ? clampInside(rect, bounds) : fitInside(rect, bounds);
    }

    /**
     * Animates unconditionally over 250 ms and passes the caller's rects without copying them, so
     * they are read again on every frame.
     */
    public void adaptRectAnimated(RectF rect, RectF bounds) {
        if (PatchProxy.proxy(new Object[]{rect, bounds}, this, changeQuickRedirect, false, 21858).isSupported) {
            return;
        }
        animateRect(rect, bounds, 250);
    }

    /**
     * Callbacks arrive in this order: onAdaptStart, onRectUpdate for each frame, then onAdaptEnd;
     * on cancel, Android calls onAnimationCancel and then onAnimationEnd, so the listener receives
     * onAdaptCancel followed by onAdaptEnd.
     */
    private void animateRect(final RectF startRect, final RectF endRect, int durationMillis) {
        if (PatchProxy.proxy(new Object[]{startRect, endRect, new Integer(durationMillis)}, this, changeQuickRedirect, false, 21859).isSupported) {
            return;
        }
        // One RectF is reused and passed on every frame, so a listener that keeps the rect must
        // copy it.
        final RectF frameRect = new RectF();
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(durationMillis);
        duration.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 21862).isSupported) {
                    return;
                }
                // The fraction is already passed through the DecelerateInterpolator set below, so
                // movement slows toward the end rect.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                frameRect.left = startRect.left + ((endRect.left - startRect.left) * animatedFraction);
                frameRect.right = startRect.right + ((endRect.right - startRect.right) * animatedFraction);
                frameRect.top = startRect.top + ((endRect.top - startRect.top) * animatedFraction);
                frameRect.bottom = startRect.bottom + (animatedFraction * (endRect.bottom - startRect.bottom));
                AdaptScreenAuxiliary.this.listener.onRectUpdate(frameRect);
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
                super.onAnimationCancel(animator);
                AdaptScreenAuxiliary.this.listener.onAdaptCancel();
            }
        });
        duration.start();
    }

    /**
     * Handles a rect with the same aspect ratio as the bounds: a rect smaller in both dimensions
     * grows to exactly the bounds; otherwise it is slid so that no edge leaves a gap inside the
     * bounds.
     */
    private boolean clampInside(RectF rect, RectF bounds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rect, bounds}, this, changeQuickRedirect, false, 21860);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Copied so the animation keeps the rect's starting position even if the caller changes
        // rect afterwards.
        RectF startRect = new RectF(rect);
        RectF endRect = new RectF();
        boolean moved = false;
        boolean shouldAnimate = true;
        if (startRect.width() < bounds.width() && startRect.height() < bounds.height()) {
            endRect.set(bounds);
        } else {
            endRect.set(rect);
            // Offsets are applied one after another to the same endRect, so each check sees the
            // position left by the previous shifts.
            if (endRect.top > bounds.top) {
                endRect.offset(0.0f, bounds.top - endRect.top);
                moved = true;
            }
            if (endRect.left > bounds.left) {
                endRect.offset(bounds.left - endRect.left, 0.0f);
                moved = true;
            }
            if (endRect.bottom < bounds.bottom) {
                endRect.offset(0.0f, bounds.bottom - endRect.bottom);
                moved = true;
            }
            // A right-edge shift forces an animation; otherwise the animation runs only if some
            // earlier edge was moved.
            if (endRect.right < bounds.right) {
                endRect.offset(bounds.right - endRect.right, 0.0f);
            } else {
                shouldAnimate = moved;
            }
        }
        if (shouldAnimate) {
            animateRect(startRect, endRect, 300);
        }
        return shouldAnimate;
    }

    /**
     * Handles a rect whose aspect ratio differs from the bounds, using the same edge-pulling as
     * clampInside when the rect is at least as large as the bounds in both dimensions.
     */
    private boolean fitInside(RectF rect, RectF bounds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rect, bounds}, this, changeQuickRedirect, false, 21861);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF startRect = new RectF(rect);
        RectF endRect = new RectF();
        boolean moved = false;
        boolean shouldAnimate = true;
        if (!(startRect.width() < bounds.width()) && !(startRect.height() < bounds.height())) {
            endRect.set(rect);
            if (endRect.top > bounds.top) {
                endRect.offset(0.0f, bounds.top - endRect.top);
                moved = true;
            }
            if (endRect.left > bounds.left) {
                endRect.offset(bounds.left - endRect.left, 0.0f);
                moved = true;
            }
            if (endRect.bottom < bounds.bottom) {
                endRect.offset(0.0f, bounds.bottom - endRect.bottom);
                moved = true;
            }
            if (endRect.right < bounds.right) {
                endRect.offset(bounds.right - endRect.right, 0.0f);
            } else {
                shouldAnimate = moved;
            }
        } else {
            // Scale to cover the bounds with the rect's own aspect ratio, centered in the bounds
            float height;
            float width;
            // Example: a 400×200 rect (ratio 2) in 300×300 bounds (ratio 1) takes the first
            // branch, giving height 300, scale 1.5 and width 600; centred on (150,150) the end
            // rect is (-150, 0, 450, 300), so it overhangs horizontally and covers the bounds
            // vertically.
            if (rect.width() / rect.height() > bounds.width() / bounds.height()) {
                height = bounds.height();
                float scale = height / rect.height();
                width = rect.width() * scale;
            } else {
                width = bounds.width();
                float scale = width / rect.width();
                height = rect.height() * scale;
            }
            float centerX = bounds.centerX();
            float halfWidth = width / 2.0f;
            float centerY = bounds.centerY();
            float halfHeight = height / 2.0f;
            endRect.set(centerX - halfWidth, centerY - halfHeight, bounds.centerX() + halfWidth, bounds.centerY() + halfHeight);
        }
        // This branch always leaves shouldAnimate true; only the edge-pulling branch can skip the
        // animation.
        if (shouldAnimate) {
            animateRect(startRect, endRect, 300);
        }
        return shouldAnimate;
    }
}
