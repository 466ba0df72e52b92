/*
 * Inflates the disabled-account layout once and shows the users in a vertical RecyclerView, with a
 * gap above every row except the first. create() must run before setData and before the first
 * getContentView, because both use the adapter it builds. setData appends to that adapter, so
 * repeated calls add rows rather than replace them. Inflating also hides the soft keyboard if it
 * is showing.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.util.KeyboardUtils;

import java.util.List;

public class AccountDisabledView implements IAccountDisabledContract.IView {
    @BindView(R.id.user_list)
    RecyclerView mUserList;

    private Context mContext;

    private View mContentView;

    private UserListAdapter mAdapter;

    @Override
    public View getContentView(Context context) {
        mContext = context;

        // Later calls reuse the inflated view and its binding and only update mContext.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.signin_sdk_account_disable_content_layout,
                    null);
            ButterKnife.bind(this, mContentView);
            initContentView();
        }
        return mContentView;
    }

    private void initContentView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mUserList.setLayoutManager(layoutManager);
        int space = mContext.getResources().getDimensionPixelSize(R.dimen.signin_sdk_disabled_user_list_decoration);
        mUserList.addItemDecoration(new SpacesItemDecoration(space));
        // mAdapter is the instance built in create(); setData later fills it.
        mUserList.setAdapter(mAdapter);

        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
            KeyboardUtils.hideKeyboard(mContext);
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With a space of 8px, rows at positions 1, 2, … get 8px above them and position 0
            // gets none. A view without an adapter position (-1) also gets the space.
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.top = space;
        }
    }

    @Override
    public void setData(List<User> users) {
        mAdapter.addAll(users);
        // Redraws the whole list rather than only the appended range.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getBottomZoneView(Context context) {
        // Only records the context; this screen has no bottom zone view.
        this.mContext = context;
        return null;
    }

    @Override
    public void setViewDelegate(IAccountDisabledContract.IView.Delegate delegate) {
        // no-op
    }

    @Override
    public void create() {
        mAdapter = new UserListAdapter();
    }

    @Override
    public void destroy() {
        // no-op
    }
}
