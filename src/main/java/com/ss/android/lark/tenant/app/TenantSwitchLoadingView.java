/*
 * Overlay view for a tenant switch that wraps an LKUIStatus built over itself with the
 * switch-loading message, and shows or hides it on request. All three constructors lead to the
 * last one, which builds the status. It also consumes every touch while attached.
 */
package com.ss.android.lark.tenant.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.ee.android.larkui.loading.LKUIStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.tenant.R;
import com.ss.android.lark.utils.UIHelper;

public class TenantSwitchLoadingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor; hideLoading checks it for null, but showLoading does not.
     */
    LKUIStatus status;

    public TenantSwitchLoadingView(@NonNull Context context) {
        // The cast picks the two-argument constructor, so the view is built with no XML
        // attributes.
        this(context, (AttributeSet) null);
    }

    public TenantSwitchLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no default style attribute.
        this(context, attrs, 0);
    }

    public TenantSwitchLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLoadingStatus();
    }

    private void initLoadingStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15736).isSupported) {
            this.status = (new LKUIStatus.Builder(this)).setMessage(UIHelper.getString(R.string.Lark_Legacy_SwitchTenateLoadingText)).build();
        }
    }

    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15737).isSupported) {
            this.status.show();
        }
    }

    public void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15738).isSupported) {
            LKUIStatus loadingStatus = this.status;
            if (loadingStatus != null) {
                loadingStatus.hide();
            }
        }
    }

    // Swallows all touches so the screen underneath cannot be used while switching.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes every event, so no child inside this view,
        // the status included, receives touches either.
        return true;
    }
}
