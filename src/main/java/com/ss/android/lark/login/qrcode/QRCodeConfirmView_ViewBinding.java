/*
 * Connects a QRCodeConfirmView to its inflated layout. The constructor looks up seven child views
 * by resource id and stores each one in the matching field of the target, and unbind later clears
 * those fields. Utils.findRequiredViewAsType fails at bind time when a view is missing or has
 * another type. A layout change that drops one of these ids therefore breaks construction instead
 * of leaving a null field. The target is held only until the first unbind, and a binding can be
 * unbound only once.
 */
package com.ss.android.lark.login.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.login.R;
import com.ss.android.lark.ui.CommonTitleBar;

public class QRCodeConfirmView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by the first unbind; a null value here is what marks the
     * bindings as cleared.
     */
    private QRCodeConfirmView target;

    @UiThread
    public QRCodeConfirmView_ViewBinding(QRCodeConfirmView qRCodeConfirmView, View view) {
        this.target = qRCodeConfirmView;
        qRCodeConfirmView.mLoginTV = Utils.findRequiredViewAsType(view, R.id.login_button, "field 'mLoginTV'", TextView.class);
        qRCodeConfirmView.mLoginFailedHintTV = Utils.findRequiredViewAsType(view, R.id.login_fail_hint, "field 'mLoginFailedHintTV'", TextView.class);
        qRCodeConfirmView.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        qRCodeConfirmView.mNotifyChecker = Utils.findRequiredViewAsType(view, R.id.cb_select_notify, "field 'mNotifyChecker'", CheckBox.class);
        qRCodeConfirmView.mLoginHintTV = Utils.findRequiredViewAsType(view, R.id.login_hint, "field 'mLoginHintTV'", TextView.class);
        qRCodeConfirmView.mNotifyLayout = Utils.findRequiredViewAsType(view, R.id.cb_select_notify_layout, "field 'mNotifyLayout'", ConstraintLayout.class);
        qRCodeConfirmView.mHitTextView = Utils.findRequiredViewAsType(view, R.id.hint_text, "field 'mHitTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a hot patch is installed for this method, the patched body runs instead and the
        // rest of this method is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13601).isSupported) {
            return;
        }
        QRCodeConfirmView qRCodeConfirmView = this.target;
        if (qRCodeConfirmView != null) {
            this.target = null;
            qRCodeConfirmView.mLoginTV = null;
            qRCodeConfirmView.mLoginFailedHintTV = null;
            qRCodeConfirmView.mTitleBar = null;
            qRCodeConfirmView.mNotifyChecker = null;
            qRCodeConfirmView.mLoginHintTV = null;
            qRCodeConfirmView.mNotifyLayout = null;
            qRCodeConfirmView.mHitTextView = null;
            return;
        }
        // A second unbind finds target already null and ends here, so a double unbind fails loudly
        // instead of passing silently.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
