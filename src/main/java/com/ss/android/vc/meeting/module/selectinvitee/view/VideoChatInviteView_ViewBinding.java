/*
 * Binds the invite screen's child views to fields of a VideoChatInviteView. The constructor looks
 * up each required view by id inside the given source view and assigns it to the matching target
 * field. unbind nulls every one of those fields and drops the target reference, so it may be
 * called only once after construction; a second call throws IllegalStateException.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widget.ExtendedEditText;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarTipsView;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarView;
import com.ss.android.vc.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VideoChatInviteView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value is what marks the bindings as
     * cleared.
     */
    private VideoChatInviteView target;

    public static ChangeQuickRedirect changeQuickRedirect;
    @UiThread
    public VideoChatInviteView_ViewBinding(VideoChatInviteView target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, and the
        // quoted field description names the failing field in that error.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_Layout, "field 'loadingLayout'", LinearLayout.class);
        target.mShareButton = Utils.findRequiredViewAsType(source, R.id.invite_to_share, "field 'mShareButton'", LinearLayout.class);
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", RelativeLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", ExtendedEditText.class);
        // Bound as a plain View without a type cast, as mQuickSideBarCover is below, so any view
        // type works for these two ids.
        target.mClearSearch = Utils.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
        target.mMemberRV = Utils.findRequiredViewAsType(source, R.id.contactView, "field 'mMemberRV'", RecyclerView.class);
        target.mQuickSideBarTipView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'mQuickSideBarTipView'", QuickSideBarTipsView.class);
        target.mQuickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'mQuickSideBarView'", QuickSideBarView.class);
        target.mQuickSideBarCover = Utils.findRequiredView(source, R.id.quickSideBarViewCover, "field 'mQuickSideBarCover'");
        target.mSearchEmptyHint = Utils.findRequiredViewAsType(source, R.id.search_empty_hint, "field 'mSearchEmptyHint'", TextView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.group_select_contacts_ptr_layout, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mSearchResultRV = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'mSearchResultRV'", RecyclerView.class);
        target.mSelectCountTV = Utils.findRequiredViewAsType(source, R.id.select_count, "field 'mSelectCountTV'", TextView.class);
        target.mConfirmBT = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmBT'", Button.class);
        target.mConfirmLoadingLayout = Utils.findRequiredViewAsType(source, R.id.confirm_loading, "field 'mConfirmLoadingLayout'", LinearLayout.class);
        target.mConfirmLoadingImage = Utils.findRequiredViewAsType(source, R.id.confirm_loading_image, "field 'mConfirmLoadingImage'", ImageView.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30953).isSupported) {
            return;
        }

        VideoChatInviteView target = this.target;
        // A second unbind fails here instead of silently nulling fields that may have been set
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        // Nulling every field lets the target outlive its view hierarchy without keeping those
        // views reachable; a field added to the constructor needs a matching line here.
        target.loadingLayout = null;
        target.mShareButton = null;
        target.mSearchBar = null;
        target.mSearchEt = null;
        target.mClearSearch = null;
        target.mMemberRV = null;
        target.mQuickSideBarTipView = null;
        target.mQuickSideBarView = null;
        target.mQuickSideBarCover = null;
        target.mSearchEmptyHint = null;
        target.mPtrFrame = null;
        target.mSearchResultRV = null;
        target.mSelectCountTV = null;
        target.mConfirmBT = null;
        target.mConfirmLoadingLayout = null;
        target.mConfirmLoadingImage = null;
        target.bottomContainer = null;
    }
}
