/*
 * Binds the user_list RecyclerView from an inflated layout into the view's field, and clears it
 * again on unbind. findRequiredViewAsType makes the constructor fail if the id is absent or not a
 * RecyclerView. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.lark.signinsdk.R;

public class AccountDisabledView_ViewBinding implements Unbinder {
    private AccountDisabledView target;

    @UiThread
    public AccountDisabledView_ViewBinding(AccountDisabledView target, View source) {
        this.target = target;

        target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'mUserList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDisabledView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated unbind detect that bindings are already
        // gone.
        this.target = null;

        target.mUserList = null;
    }
}
