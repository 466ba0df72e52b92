/*
 * Shows a list of User entries to choose from and passes the choice and its outcome between the
 * list and two outside parties. Callers drive it through ISelectTenantContract.IView: create()
 * builds the TenantListAdapter, getContentView() inflates and binds the layout once and puts that
 * adapter into the RecyclerView, and showTenants() fills the list and sends item taps to the
 * delegate given by setViewDelegate(). Results come back as afterLogin, go2SetPersonalIdentity or
 * showError; the first two go straight on to the ViewDependency passed to the constructor.
 * create() has to run before showTenants(), and a delegate must be set before a row is tapped.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.UIUtils;

import java.util.List;

public class SelectTenantView implements ISelectTenantContract.IView {

    /**
     * Checked by PatchProxy at the top of many methods; when PatchProxy reports the call as
     * supported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by getContentView and getBottomZoneView, then read by initContentView and showError;
     * initContentView casts it to Activity, so the context passed in must be an Activity.
     */
    private Context mContext;
    /**
     * Inflated once and reused, so later getContentView calls skip inflating and binding.
     */
    private View mContentView;
    private ISelectTenantContract.IView.Delegate mDelegate;
    private ViewDependency mViewDependency;
    /**
     * Created only in create() and null until then.
     */
    private TenantListAdapter mAdapter;

    /**
     * Filled by ButterKnife.bind through SelectTenantView_ViewBinding, so it can be used only
     * after getContentView has inflated the layout.
     */
    @BindView(R2.id.user_list)
    RecyclerView mTenantList;

    public SelectTenantView(ViewDependency viewDependency) {
        mViewDependency = viewDependency;
    }

    @Override
    public View getContentView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36845);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        mContext = context;
        if (mContentView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.signin_sdk_tenants_selector_layout, null);
            // Binding has to come before initContentView, which uses mTenantList.
            ButterKnife.bind(this, mContentView);

            initContentView();
        }
        return mContentView;
    }

    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36846).isSupported) {
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mTenantList.setLayoutManager(linearLayoutManager);
        // Every row except the first gets this dimension as top spacing, through
        // SpacesItemDecoration.
        int normalTopSpace = mContext.getResources().getDimensionPixelSize(R.dimen.signin_sdk_disabled_user_list_decoration);
        mTenantList.addItemDecoration(new SpacesItemDecoration(normalTopSpace));
        // If create() has not run yet, the list is given no adapter.
        mTenantList.setAdapter(mAdapter);

        // Closes the soft keyboard if it is showing when the list is first set up.
        if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
            KeyboardUtils.hideKeyboard(mContext);
        }
    }

    @Override
    public void showTenants(List<User> users) {
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 36847).isSupported) {
            return;
        }

        // Replaces the adapter's rows. The click listener is set again on each call, and each tap
        // passes the chosen User to the delegate.
        mAdapter.resetAll(users);
        mAdapter.setOnItemClickListener(new TenantListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, User user) {
                if (PatchProxy.proxy(new Object[]{view, user}, this, changeQuickRedirect, false, 36852).isSupported) {
                    return;
                }
                mDelegate.onItemClick(user);
            }
        });
    }

    @Override
    public void afterLogin(UserAccount user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 36848).isSupported) {
            return;
        }
        mViewDependency.afterLogin(user);
    }

    @Override
    public void showError(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 36849).isSupported) {
            return;
        }

        // A null message shows nothing; any other message appears in a dialog with a single
        // button.
        if (error != null) {
            UIDialog.generateSingleButtonDialog(mContext, error, UIUtils.getString(mContext, R.string.Lark_Login_ComfirmToRestPasword));
        }
    }

    @Override
    public void go2SetPersonalIdentity(String step, String signinToken, String ct) {
        if (PatchProxy.proxy(new Object[]{step, signinToken, ct}, this, changeQuickRedirect, false, 36850).isSupported) {
            return;
        }
        mViewDependency.go2SetPersonalIdentity(step, signinToken, ct);
    }

    @Override
    public View getBottomZoneView(Context context) {
        // Only records the context; this screen has no bottom area, so it returns null.
        mContext = context;
        return null;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setViewDelegate(ISelectTenantContract.IView.Delegate listener) {
        mDelegate = listener;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36851).isSupported) {
            return;
        }

        mAdapter = new TenantListAdapter();
    }

    @Override
    public void destroy() {

    }

    /**
     * Callbacks the host supplies for the two outcomes this view does not handle itself.
     */
    public interface ViewDependency {
        void afterLogin(UserAccount user);

        void go2SetPersonalIdentity(String step, String signinToken, String ct);
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public ChangeQuickRedirect changeQuickRedirect;

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 36853).isSupported) {
                return;
            }

            // Position 0 gets no top offset, so spacing appears only between rows and never above
            // the first.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
