/*
 * Positions a view once, just before a draw, so that its top lands at one third of the screen
 * height. The context and view fields must be set before the listener is registered on that view's
 * ViewTreeObserver.
 */
package com.ss.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TranslationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    View view;

    public TranslationPreDrawListener() {
    }

    // Moves the view so that its top sits at one third of the screen height.
    @Override
    public boolean onPreDraw() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25427);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            // Unregistering first makes this a one-shot adjustment.
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            float targetY = (float)UIUtils.getScreenHeight(this.context) / 3.0F;
            int[] location = new int[2];
            this.view.getLocationOnScreen(location);
            int screenY = location[1];
            // Subtracting the current translation gives the untranslated position. For example, a
            // screen height of 1800 gives a target of 600; a view at 900 with translation 100 sits
            // at 800 untranslated, so the translation becomes -200.
            float translation = targetY - ((float)screenY - this.view.getTranslationY());
            this.view.setTranslationY(translation);
            // Returning false cancels this draw, so the next frame uses the new translation.
            return false;
        }
    }
}
