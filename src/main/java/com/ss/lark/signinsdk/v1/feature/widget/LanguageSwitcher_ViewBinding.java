/*
 * Connects LanguageSwitcher's label and arrow fields to views found by id under a source view, and
 * clears them again in unbind; after unbind, this binder cannot be used again.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class LanguageSwitcher_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LanguageSwitcher target;

    @UiThread
    public LanguageSwitcher_ViewBinding(LanguageSwitcher target) {
        // A LanguageSwitcher is itself a View, so it serves as its own lookup root.
        this(target, target);
    }

    @UiThread
    public LanguageSwitcher_ViewBinding(LanguageSwitcher target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // names the field in its message.
        target.mLanguageLabel = Utils.findRequiredViewAsType(source, R.id.language, "field 'mLanguageLabel'", TextView.class);
        target.mArrowView = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrowView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37121).isSupported) {
            return;
        }
        LanguageSwitcher target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLanguageLabel = null;
        target.mArrowView = null;
    }
}
