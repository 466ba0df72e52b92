/*
 * Drives the meeting file search screen: it wires the search field, clear button, result list and
 * load-more footer, and forwards user input to the delegate, which answers through the show
 * callbacks. setViewDelegate must run before initView, since getActivity and the adapter setup
 * read the delegate. initView also registers a local broadcast receiver that updates list items
 * when files are added or removed, and destroy unregisters it before finishing the activity. Text
 * edits are debounced through a Timer, so only the last edit before a 200 ms pause triggers a
 * search.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCNetworkUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.lark.widget.ExtendedEditText;
import com.ss.android.lark.utils.SimpleTextWatcher;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingFileSearchView implements View.OnClickListener, IMeetingFileSearchContract.IView {
    private static final String TAG = "MeetingFileSearchView";

    private ExtendedEditText mSearchEt;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mClearSearch;
    private RecyclerView mSearchResultRV;
    private ConstraintLayout  noResultView;

    private IMeetingFileSearchContract.IView.Delegate mViewDelegate;

    private MeetingFileAdapter mSearchAdapter;
    private ConstraintLayout mSearchBar;
    private Timer mTimer;
    /**
     * Starts true and is only ever set false, by finishLoading, after the first response of any
     * kind.
     */
    private boolean loading = true;
    private View mRootView;

    MeetingFileSearchView(View rootView) {
        this.mRootView = rootView;
    }

    @Override
    public void initView() {
        this.initDocsRecyclerView();
        this.initSearchBar();
        registerFileChangedListener();
    }

    private void registerFileChangedListener() {
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mFileChangedMessageReceiver, new IntentFilter("vc.meetingspace.changefile"));
    }

    private void unRegisterFileChangedListener() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFileChangedMessageReceiver);
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        this.mViewDelegate = viewDelegate;
    }

    @Override
    public Activity getActivity() {
        // Throws if called before setViewDelegate, because the delegate is read without a null
        // check.
        return mViewDelegate.getActivity();
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {
        unRegisterFileChangedListener();
        // Unregistering first keeps the receiver from touching the adapter once the activity is
        // finishing.
        getActivity().finish();
    }

    private void initDocsRecyclerView() {
        mSearchAdapter = new MeetingFileAdapter(getActivity(), mViewDelegate.getMeeting(), mViewDelegate.getMeetingSpaceId());
        mSearchResultRV.setAdapter(mSearchAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mSearchResultRV.setLayoutManager(layoutManager);
        initPullToRefresh();
        // Runs the first search with whatever the field holds; for an empty field the delegate
        // searches with an empty key.
        mViewDelegate.onSearchContentChanged(mSearchEt.getEditableText());
    }
    private void initSearchBar() {
        mSearchBar.setOnClickListener((view) -> {
                    mSearchEt.setFocusable(true);
                    mSearchEt.setFocusableInTouchMode(true);
                    mSearchEt.requestFocus();
                    toggleKeyboard(true, mSearchEt);
        });
        // The clear button is hidden on focus only when the field is empty; losing focus closes
        // the keyboard.
        mSearchEt.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                if(TextUtils.isEmpty(this.mSearchEt.getText())){
                    this.mClearSearch.setVisibility(View.GONE);
                }
                toggleKeyboard(true, mSearchEt);
            }else {
                toggleKeyboard(false, mSearchEt);
            }
        });
        mSearchEt.setOnClickListener((view) -> {
            if(TextUtils.isEmpty(this.mSearchEt.getText())){
                this.mClearSearch.setVisibility(View.GONE);
            }
            toggleKeyboard(true, mSearchEt);
        });
        mSearchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // 输入停顿 200ms 后再触发搜索
                final Timer timer = new Timer();
                // Example: typing "a" then "b" within 200 ms cancels the timer holding the "a"
                // task, so only the search for "ab" runs. The task runs on the Timer's own thread,
                // not the UI thread, so the delegate call and the toast start from there.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (VCNetworkUtils.isNetworkAvailable()) {
                            mViewDelegate.onSearchContentChanged(editable);
                        } else {
                            VCToastUtils.showToast(VCCommonUtils.getString(R.string.View_G_NoConnection));
                        }
                        // A cancelled Timer cannot schedule again; each edit makes a fresh one.
                        timer.cancel();
                    }
                };
                // Both branches install the new timer; the else branch first cancels the pending
                // one so its task never fires.
                if (mTimer == null) {
                    mTimer = timer;
                    mTimer.schedule(task, 200);
                } else {
                    mTimer.cancel();
                    mTimer = timer;
                    mTimer.schedule(task, 200);
                }

                // Clear button visibility follows the text at once, not after the debounce.
                if (TextUtils.isEmpty(editable.toString())) {
                    mClearSearch.setVisibility(View.GONE);
                } else {
                    mClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        mClearSearch.setOnClickListener((view) -> {
            // Clearing the text fires afterTextChanged, which schedules a search for the empty key
            // and hides this button.
            mSearchEt.getText().clear();
        });
    }
    private void initPullToRefresh() {
        LottieAnimationView avd = new LottieAnimationView(getActivity());
        LoadingFooter footer = new LoadingFooter(avd);
        // The footer plays a Lottie animation while the next page loads; finishLoadmore in each
        // show method stops it.
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            Logger.i(TAG, "load more begin");
            mViewDelegate.onLoadMoreBegin();
        });
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadmore(View content) {
                // Load more needs all three: the base boundary check, a network connection, and
                // the model reporting more results.
                if (!super.canLoadmore(content)) {
                    return false;
                }

                if (VCNetworkUtils.isNetworkAvailable() && mViewDelegate.onCheckedCanDoLoadMore()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean canRefresh(View content) {
                // Returning false disables pull-down refresh, leaving only load more at the
                // bottom.
                return false;
            }
        });
    }



    @Override
    public void showSearchResultEmpty(String searchKey) {
        this.mRefreshLayout.finishLoadmore();
        finishLoading();
        this.noResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(String searchKey, List<MeetingFile> result) {
        this.mRefreshLayout.finishLoadmore();
        finishLoading();
        this.noResultView.setVisibility(View.GONE);
        // An empty list only hides the no-result view and keeps the adapter's current items.
        if(result.size()>0){
            mSearchAdapter.setSearchKey(searchKey);
            mSearchAdapter.resetAll(result);
        }
    }

    @Override
    public void showSearchError(ErrorResult errorResult) {
        this.mRefreshLayout.finishLoadmore();
        finishLoading();
    }

    @Override
    public boolean isReachListTop() {
        // canScrollVertically(-1) is false when the list cannot scroll further up, which means it
        // is at the top.
        return !mSearchResultRV.canScrollVertically(-1);
    }

    @Override
    public boolean isReachListBottom() {
        return false;
    }

    @Override
    public void hideKeyBoard() {
        toggleKeyboard(false, mSearchEt);
    }

    @Override
    public void onClick(View view) {

    }
    private void toggleKeyboard(boolean show, View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when asked. Otherwise it hides only if the input method is active,
        // using the field's window token.
        if (imm != null && show) {
            imm.showSoftInput(view, 0);
        } else if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    private void finishLoading(){
        if(loading){
            this.loading =false;
        }
    }

    private BroadcastReceiver mFileChangedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter names it. addOrRemove defaults to
            // true when the extra is missing, and the adapter gets the file id and the flag as
            // they arrive.
            if (intent.getAction() != null && "vc.meetingspace.changefile".equals(intent.getAction())) {
                String fileId = intent.getStringExtra("fileId");
                boolean addOrRemove = intent.getBooleanExtra("addOrRemove", true);
                mSearchAdapter.updateAddedFile(fileId,addOrRemove);
            }
        }
    };
}
