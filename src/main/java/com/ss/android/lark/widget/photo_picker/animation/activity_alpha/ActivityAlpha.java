/*
 * Builds the fade-based exit animation from the launching Intent's extras. The chained setters
 * supply the context, views and listener. createExitAnimation passes them, along with a 200 ms
 * duration and an accelerating interpolator, to AlphaAnimation.create, which on a first launch
 * reads the alpha range and schedules the fade-in. The resulting AlphaData is then wrapped in an
 * ExitActivityAlpha for the later fade-out.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_alpha;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core.AlphaAnimation;
import com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core.AlphaData;

import java.util.List;

public class ActivityAlpha {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Fixed at 200 ms with no setter, so the fade-in and the fade-out built from this instance
     * both last this long.
     */
    private int duration = 200;
    private final Intent intent;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;
    private List<View> views;

    private ActivityAlpha(Intent intent) {
        this.intent = intent;
    }

    public static ActivityAlpha create(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 17879);
        if (proxy.isSupported) {
            return (ActivityAlpha) proxy.result;
        }
        return new ActivityAlpha(intent);
    }

    public ActivityAlpha setViews(List<View> views) {
        this.views = views;
        return this;
    }

    public ActivityAlpha setContext(Context context) {
        this.context = context;
        return this;
    }

    public ActivityAlpha setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public ExitActivityAlpha createExitAnimation(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17880);
        if (proxy.isSupported) {
            return (ExitActivityAlpha) proxy.result;
        }
        // Set only once, so repeated createExitAnimation calls share one interpolator instance.
        if (this.interpolator == null) {
            this.interpolator = new AccelerateInterpolator();
        }
        Bundle extras = this.intent.getExtras();
        // When savedInstanceState is null, setViews must already have supplied a non-empty list,
        // because AlphaAnimation.create reads its first view.
        AlphaData data = AlphaAnimation.create(this.context, this.views, extras, savedInstanceState, this.duration, this.interpolator, this.listener);
        return new ExitActivityAlpha(data);
    }
}
