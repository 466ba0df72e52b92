/*
 * Fades the first view of a list in and out for activities that use the alpha transition. create
 * fills an AlphaData with the duration and views, and only when there is no saved state does it
 * read the start and end alpha from the intent bundle. In that case it waits for the first view's
 * next pre-draw pass to fade it from start to end. animateOut later runs the same range in reverse
 * on that AlphaData and posts a callback timed to the duration. Only views.get(0) is animated.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AlphaAnimation {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AlphaData create(Context context, List<View> views, Bundle intentBundle, Bundle savedInstanceState, int duration, final TimeInterpolator interpolator, final Animator.AnimatorListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, views, intentBundle, savedInstanceState, new Integer(duration), interpolator, listener}, null, changeQuickRedirect, true, 17885);
        if (proxy.isSupported) {
            return (AlphaData) proxy.result;
        }
        Context baseContext = context;
        // An Activity is a ContextThemeWrapper, so AlphaBundleData receives the wrapped base
        // context.
        if (context instanceof ContextThemeWrapper) {
            baseContext = ((ContextThemeWrapper) context).getBaseContext();
        }
        final AlphaData data = new AlphaData();
        data.duration = duration;
        data.views = views;
        // After a restore no fade-in is scheduled and the alpha fields are not set here.
        if (savedInstanceState == null) {
            AlphaBundleData alphaBundleData = new AlphaBundleData(baseContext, intentBundle);
            data.startAlpha = alphaBundleData.startAlpha;
            data.endAlpha = alphaBundleData.endAlpha;
            final View view = views.get(0);
            // Start the fade-in once the first view is about to be drawn
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17889);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Removed first so the fade starts once rather than on every later frame;
                    // returning true lets this frame draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    AlphaAnimation.startFadeAnimation(data, interpolator, listener);
                    return true;
                }
            });
        }
        return data;
    }

    /**
     * Sets the start alpha at once so the first drawn frame already shows it, then animates to
     * endAlpha; e.g. start 0 and end 1 over 200 ms fades the view in.
     */
    private static void startFadeAnimation(AlphaData data, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        if (!PatchProxy.proxy(new Object[]{data, interpolator, listener}, null, changeQuickRedirect, true, 17886).isSupported) {
            View view = data.views.get(0);
            view.setAlpha(data.startAlpha);
            view.animate().setDuration((long) data.duration).alpha(data.endAlpha).setListener(listener).setInterpolator(interpolator);
        }
    }

    public static void animateOut(AlphaData data, TimeInterpolator interpolator, Runnable onAnimationEnd, Animator.AnimatorListener listener) {
        if (!PatchProxy.proxy(new Object[]{data, interpolator, onAnimationEnd, listener}, null, changeQuickRedirect, true, 17887).isSupported) {
            View view = data.views.get(0);
            int duration = data.duration;
            // The fade-out reverses the fade-in: the view jumps to endAlpha and animates back to
            // startAlpha.
            float toAlpha = data.startAlpha;
            view.setAlpha(data.endAlpha);
            view.animate().setDuration((long) duration).setInterpolator(interpolator).setListener(listener).alpha(toAlpha);
            // The end callback is posted on the view with a delay equal to the duration rather
            // than tied to the animator listener, which stays the caller's; with 200 ms, the
            // activity finishes about 200 ms after exit.
            view.postDelayed(onAnimationEnd, (long) duration);
        }
    }
}
