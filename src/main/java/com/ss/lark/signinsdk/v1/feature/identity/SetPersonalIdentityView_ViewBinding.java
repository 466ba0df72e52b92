/*
 * Binds the five SetPersonalIdentityView widget fields from a source view by resource id, and
 * clears them again on unbind.
 */
package com.ss.lark.signinsdk.v1.feature.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.LoadingProgressBar;

public class SetPersonalIdentityView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SetPersonalIdentityView target;

    @UiThread
    public SetPersonalIdentityView_ViewBinding(SetPersonalIdentityView target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if an id is missing from source or its view has
        // another type, so every layout must contain all five views.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", CommonTitleBar.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentContainer'", FrameLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_zone, "field 'mBottomContainer'", FrameLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", LoadingProgressBar.class);
        target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'mBottomText'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37041).isSupported) {
            return;
        }

        SetPersonalIdentityView target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind reach the exception above.
        this.target = null;

        // Once cleared, the view's fields are null, and any later handler that uses them, such as
        // the status listener or progress click, would throw.
        target.mTitleBar = null;
        target.mContentContainer = null;
        target.mBottomContainer = null;
        target.mProgress = null;
        target.mBottomText = null;
    }
}
