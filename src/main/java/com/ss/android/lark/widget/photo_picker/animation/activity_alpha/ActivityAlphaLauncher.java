/*
 * Builds the Bundle that describes an alpha fade: a start and end alpha, 0 and 1 unless changed,
 * are handed with the activity to AlphaBundleFactory. That Bundle is the counterpart of the
 * AlphaBundleData that AlphaAnimation.create reads from the intent extras, so the defaults
 * describe a fade from fully transparent to fully opaque.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_alpha;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core.AlphaBundleFactory;

public class ActivityAlphaLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private float endAlpha = 1.0f;
    private float startAlpha = 0.0f;

    private ActivityAlphaLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityAlphaLauncher create(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 17881);
        if (proxy.isSupported) {
            return (ActivityAlphaLauncher) proxy.result;
        }
        return new ActivityAlphaLauncher(activity);
    }

    public ActivityAlphaLauncher setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
        return this;
    }

    public ActivityAlphaLauncher setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
        return this;
    }

    /**
     * Values pass through unclamped; e.g. setStartAlpha(0.3f) with the default end gives a bundle
     * for a fade from 0.3 to 1.
     */
    public Bundle buildBundle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17882);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        return AlphaBundleFactory.createBundle(this.activity, this.startAlpha, this.endAlpha);
    }
}
