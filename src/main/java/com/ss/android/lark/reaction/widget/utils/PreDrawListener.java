/*
 * Runs once just before the view's next draw: it unregisters itself, then shifts the view
 * vertically so its top edge lands one third of the way down the screen. The view and context
 * fields must be set before the listener is added to the view's ViewTreeObserver. The context is
 * only used to read the screen height through UIUtils.
 */
package com.ss.android.lark.reaction.widget.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    View view;

    Context context;

    @Override
    public boolean onPreDraw() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15109);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Unregistering first means the adjustment happens for this one pre-draw only.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Moves the view so that its top sits at one third of the screen height
        float oneThirdHeight = ((float) UIUtils.getScreenHeight(this.context)) / 3.0f;
        int[] location = new int[2];
        this.view.getLocationOnScreen(location);
        // location[1] already includes the current translation, so subtracting getTranslationY
        // gives the untranslated top. For example, a 1800 px screen gives a target of 600, and an
        // untranslated top of 900 gives a translation of -300.
        float screenHeight = oneThirdHeight - ((float) (location[1] - this.view.getTranslationY()));
        this.view.setTranslationY(screenHeight);
        // Returning false cancels this drawing pass, so the view is drawn in a later pass with its
        // new translation.
        return false;
    }
}
