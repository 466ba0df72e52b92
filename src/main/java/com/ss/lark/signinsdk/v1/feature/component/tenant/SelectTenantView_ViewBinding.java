/*
 * Connects SelectTenantView to its inflated layout for ButterKnife. The constructor looks up the
 * RecyclerView with id user_list and stores it in mTenantList, failing if that view is missing or
 * of another type. unbind() clears that field and the stored target.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class SelectTenantView_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SelectTenantView target;

    @UiThread
    public SelectTenantView_ViewBinding(SelectTenantView target, View source) {
        this.target = target;

        target.mTenantList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'mTenantList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36854).isSupported) {
            return;
        }

        SelectTenantView target = this.target;
        // A second unbind() finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTenantList = null;
    }
}
