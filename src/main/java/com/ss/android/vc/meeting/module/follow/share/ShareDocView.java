/*
 * Full-screen dialog that lets a meeting participant browse and search documents to share, and
 * shows whether sharing is permanent or temporary. It acts as the view half of a presenter pair:
 * user input goes out through viewDelegate (search text, load-more, reset), and the presenter
 * calls back through the show* methods to fill the shared DocListAdapter and set the mask and
 * no-result states. Search typing is debounced by a Timer held in searchTimer. Orientation changes
 * arrive as a local broadcast that is registered in init() and unregistered in destroy(), which
 * dismiss() calls.
 */
package com.ss.android.vc.meeting.module.follow.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.norriren.component.ui.util.LKUIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCNetworkUtils;
import com.ss.android.lark.widget.ExtendedEditText;
import com.ss.android.vc.common.widget.LoadingLottieView;
import com.ss.android.lark.utils.SimpleTextWatcher;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.feedback.SoftKeyboardState;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.FollowWindowUtil;
import com.ss.android.vc.meeting.module.follow.FullScreenBaseDialog;
import com.ss.android.vc.meeting.module.follow.PermissionSettingsDialog;
import com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareDocView extends FullScreenBaseDialog implements IShareDocContract.IView {
    private static final String TAG = "FollowLog_" + ShareDocView.class.getSimpleName();

    private Activity activity;

    private Meeting meeting;

    private ConstraintLayout fakeSearchBar;


    private SmartRefreshLayout refreshLayout;

    private DocListAdapter searchAdapter;

    private RecyclerView searchResultRV;

    private ConstraintLayout searchMaskLayout;

    private View searchMaskKeyboardPadding;

    private boolean isLandscape;

    private FollowControl followControl;

    private TextView noResultTextView;

    private ConstraintLayout shareDocsClose;

    private ConstraintLayout permissionEntry;

    /**
     * Tap guard for the permission entry: set on the first tap and cleared 1000 ms later, so taps
     * in between are ignored.
     */
    private AtomicBoolean entryMutex = new AtomicBoolean(false);

    /**
     * Timer for the latest pending debounced search; replaced on every text change and cancelled
     * in dismiss() so no search fires after the dialog closes.
     */
    private Timer searchTimer;

    private TextView searchCancelBT;

    private ConstraintLayout searchBar;

    private ExtendedEditText searchET;

    private View clearSearchHighlight;

    /**
     * Receives search, load-more and reset events; it is used from init() onward, so it must be
     * set before onCreate runs init().
     */
    private IShareDocContract.IView.Delegate viewDelegate;

    private ShareDocPresenter shareDocPresenter;

    public ShareDocView(Activity context, Meeting meeting) {
        super(context);
        this.activity = context;
        this.meeting = meeting;
        this.followControl = meeting.getFollowControl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_share_dialog_layout);
        getWindow().setWindowAnimations(R.style.CustomMeetingDialogAnimation);
        // The presenter is built before init() because init() already calls viewDelegate, through
        // initDocsRecyclerView, to load the first list.
        shareDocPresenter = new ShareDocPresenter(this);
        init();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            boolean isPermanent;
            // With no meeting or follow control the label falls back to the permanent text.
            if (this.meeting == null || followControl == null) {
                isPermanent = true;
            } else {
                isPermanent = followControl.getFollowConfig().isFollowSharePermanent;
            }
            TextView permissionDesc = findViewById(R.id.permission_description);
            if (isPermanent) {
                permissionDesc.setText(activity.getResources().getString(R.string.View_M_Permanently));
            } else {
                permissionDesc.setText(activity.getResources().getString(R.string.View_M_Temporarily));

            }
        }
    }

    @Override
    public void setViewDelegate(Delegate delegate) {
        this.viewDelegate = delegate;
    }

    @Override
    public boolean isReachListBottom() {
        return false;
    }

    @Override
    public void destroy() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(orientationMessageReceiver);
    }

    @Override
    public void dismiss() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        Logger.i(TAG, "dismiss");
        destroy();
        FollowWindowUtil.hideFloatingWindowDocIcon();
        FollowWindowUtil.showFloatingWindowView();
        // Nothing is closed if the activity check fails; otherwise super.dismiss() runs only while
        // the dialog is showing.
        if (VCCommonUtils.checkActivity(activity)) {
            if (activity instanceof FollowOperationActivity) {
                activity.finish();
            } else if (isShowing()) {
                super.dismiss();
            }
        }
    }

    public boolean getLandscape() {
        return isLandscape;
    }

    public RecyclerView getmSearchResultRV() {
        return this.searchResultRV;
    }

    /**
     * 初始化View
     */
    private void init() {
        shareDocsClose = findViewById(R.id.share_docs_close);
        permissionEntry = findViewById(R.id.permission_settings_entry);
        searchResultRV = findViewById(R.id.doc_search_list);
        refreshLayout = findViewById(R.id.doc_search_container);
        fakeSearchBar = findViewById(R.id.search_bar_fake);
        searchBar = findViewById(R.id.search_bar_highlight);
        searchET = findViewById(R.id.search_et);
        clearSearchHighlight = findViewById(R.id.clear_search_highlight);
        searchCancelBT = findViewById(R.id.search_cancel_button);
        searchMaskLayout = findViewById(R.id.doc_search_mask);
        searchMaskKeyboardPadding = findViewById(R.id.search_mask_keyboard_padding);
        noResultTextView = findViewById(R.id.doc_search_no_result);
        initHeadBottomBar();
        initDocsRecyclerView();
        initSearchBar();
        initKeyboardListener();
        onOrientationChanged(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        LocalBroadcastManager.getInstance(activity).registerReceiver(orientationMessageReceiver, new IntentFilter("action.broadcast.orientation"));
    }

    private void onOrientationChanged(boolean landscape) {
        // Sizes the search container: landscape uses 44dp height with an 8dp bottom margin,
        // portrait 48dp with 12dp; the other margins are 0.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) findViewById(R.id.container_search).getLayoutParams();
        int bottomMargin = VCCommonUtils.dp2px(12);
        int bottomMarginSmall = VCCommonUtils.dp2px(8);
        int margin = VCCommonUtils.dp2px(0);
        if (landscape) {
            param.setMargins(margin, margin, margin, bottomMarginSmall);
            param.height = VCCommonUtils.dp2px(44);
            findViewById(R.id.container_search).setLayoutParams(param);
        } else {
            param.setMargins(margin, margin, margin, bottomMargin);
            param.height = VCCommonUtils.dp2px(48);
            findViewById(R.id.container_search).setLayoutParams(param);
        }

    }

    private void initHeadBottomBar() {

        shareDocsClose.setOnClickListener(v -> {
            dismiss();
        });

        // Same permanent/temporary rule as onWindowFocusChanged, applied once at setup.
        boolean isPermanent;
        if (this.meeting == null || followControl == null) {
            isPermanent = true;
        } else {
            isPermanent = followControl.getFollowConfig().isFollowSharePermanent;
        }
        TextView permissionDesc = findViewById(R.id.permission_description);
        if (isPermanent) {
            permissionDesc.setText(activity.getResources().getString(R.string.View_M_Permanently));
        } else {
            permissionDesc.setText(activity.getResources().getString(R.string.View_M_Temporarily));

        }
        permissionEntry.setOnClickListener(v -> {
            // Debounce for the permission dialog: a second tap 300 ms after the first returns
            // here, and only a tap after the 1000 ms reset opens another dialog.
            if (entryMutex.get()) {
                return;
            }
            entryMutex.set(true);
            new Handler().postDelayed(() -> {
                entryMutex.set(false);
            }, 1000);
            new PermissionSettingsDialog(activity, meeting).show();
        });
    }

    /**
     * 初始化DocRicyclerView
     */
    private void initDocsRecyclerView() {
        this.searchAdapter = new DocListAdapter(this, activity, meeting);
        searchResultRV.setAdapter(searchAdapter);
        searchResultRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        searchResultRV.setHasFixedSize(true);
        ((SimpleItemAnimator) searchResultRV.getItemAnimator()).setSupportsChangeAnimations(false);
        initPullToRefresh();
        // Sends the current, empty, search text so the presenter loads the default list at
        // startup.
        viewDelegate.onSearchContentChanged(searchET.getEditableText());
    }

    /**
     * 初始化SearchBar
     */
    private void initSearchBar() {
        // Swaps the fake bar for the real search group and dims the list with a 50% alpha mask
        // until results arrive.
        fakeSearchBar.setOnClickListener(v -> {
            fakeSearchBar.setVisibility(View.GONE);
            findViewById(R.id.group_true_search).setVisibility(View.VISIBLE);
            searchMaskLayout.setVisibility(View.VISIBLE);
            int mastBackgroundColor = LKUIUtils.getColorWithAlpha(activity, R.color.lkui_N800, 0.5F);
            searchMaskLayout.setBackgroundColor(mastBackgroundColor);

            noResultTextView.setVisibility(View.INVISIBLE);
            searchResultRV.setVisibility(View.VISIBLE);

            showSearchView();
        });

        // Tapping anywhere on the real search bar focuses the input and asks for the keyboard.
        searchBar.setOnClickListener(v -> {
            searchET.setFocusable(true);
            searchET.setFocusableInTouchMode(true);
            searchET.requestFocus();
            toggleKeyboard(true, searchET);
        });

        // On focus with empty text the clear button stays hidden; losing focus hides the keyboard.
        searchET.setOnFocusChangeListener((vi, hasFocus) -> {
            if (hasFocus) {
                if (TextUtils.isEmpty(searchET.getText())) {
                    clearSearchHighlight.setVisibility(View.GONE);
                }
                toggleKeyboard(true, searchET);
            } else {
                toggleKeyboard(false, searchET);
            }
        });

        searchET.setOnClickListener(v -> {
            if (TextUtils.isEmpty(searchET.getText())) {
                clearSearchHighlight.setVisibility(View.GONE);
            }
            toggleKeyboard(true, searchET);
        });

        //输入框增加内容，如果输入为空，那么清空输入按键将会消失
        searchET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Debounces searches: each change replaces searchTimer with a new Timer whose task
                // fires after 200 ms. Typing "a" then "b" 100 ms apart cancels the first timer, so
                // only one search runs, 200 ms after "b". The task runs on the Timer's own thread
                // and cancels its timer once done. It passes the live Editable, so the delegate
                // sees the text as it is when the task fires.
                final Timer timer = new Timer();
                TimerTask search = new TimerTask() {
                    @Override
                    public void run() {
                        viewDelegate.onSearchContentChanged(editable);
                        timer.cancel();
                    }
                };

                if (searchTimer == null) {
                    searchTimer = timer;
                    searchTimer.schedule(search, 200);
                } else {
                    searchTimer.cancel();
                    searchTimer = timer;
                    searchTimer.schedule(search, 200);
                }

                // The clear button shows only while there is text.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearSearchHighlight.setVisibility(View.GONE);
                } else {
                    clearSearchHighlight.setVisibility(View.VISIBLE);
                }
            }
        });

        //清空按钮重置列表
        clearSearchHighlight.setOnClickListener(v -> {
            // Clearing the text triggers the watcher above, which schedules a search with empty
            // text and hides this button.
            searchET.getText().clear();
        });

        //点击取消，恢复搜索前状态
        searchCancelBT.setOnClickListener(v -> {
            dismissSearchView();
        });

        // Tapping the dimmed mask outside the results leaves search, the same as the cancel
        // button.
        searchMaskLayout.setOnClickListener(v -> {
            dismissSearchView();
        });

    }

    private void initKeyboardListener() {
        // The padding view takes the keyboard's height while it is open and shrinks to 0 and GONE
        // when it closes, so mask content stays above the keyboard.
        new SoftKeyboardState(activity).setOnKeyboardStateChangedListener(new SoftKeyboardState.OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(boolean state, int height) {
                if (state) {
                    ViewGroup.LayoutParams params = searchMaskKeyboardPadding.getLayoutParams();
                    params.height = height;
                    searchMaskKeyboardPadding.setLayoutParams(params);
                    searchMaskKeyboardPadding.setVisibility(View.VISIBLE);
                } else {
                    ViewGroup.LayoutParams params = searchMaskKeyboardPadding.getLayoutParams();
                    params.height = 0;
                    searchMaskKeyboardPadding.setLayoutParams(params);
                    searchMaskKeyboardPadding.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 上拉加载组件初始化
     */
    private void initPullToRefresh() {
        // The lottie loading view is wrapped as the footer shown during load-more.
        LoadingLottieView header = new LoadingLottieView(activity);
        LoadingFooter loadingFooter = new LoadingFooter(header);
        refreshLayout.setRefreshFooter(loadingFooter);
        // Scrolling to the end of the list asks the presenter for the next page; each show*
        // callback ends the loading state with finishLoadmore.
        refreshLayout.setOnLoadmoreListener(searchList -> {
            Logger.i(TAG, "load more begin");
            viewDelegate.onLoadMoreBegin();
        });
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-down refresh is always disabled; only load-more at the bottom is allowed.
                return false;
            }

            @Override
            public boolean canLoadmore(View content) {
                // Load-more starts only if the layout's own bottom check passes, the network is
                // available and the presenter agrees.
                return super.canLoadmore(content)
                        && VCNetworkUtils.isNetworkAvailable()
                        && viewDelegate.onCheckedCanDoLoadMore();
            }
        });
    }

    /**
     * 检测是否已经到达顶部
     *
     * @return true 已经在顶部, false 没有到达顶部
     */
    private boolean isSearchViewReachTop() {
        return isReachListTop();
    }

    private boolean isSearchViewReachBottom() {
        return isReachListBottom();
    }

    @Override
    public boolean isReachListTop() {
        // canScrollVertically(-1) is false when the list cannot scroll further up, meaning it is
        // at the top.
        return !searchResultRV.canScrollVertically(-1);
    }

    @Override
    public void hideKeyBoard() {
        toggleKeyboard(false, searchET);
    }

    /**
     * 关闭/开启键盘
     *
     * @param state 显示/关闭
     * @param view  关联View
     */
    private void toggleKeyboard(boolean state, View view) {
        // Shows the keyboard for the view when state is true; otherwise it hides the keyboard only
        // while the input method is active. A null service does nothing.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && state) {
            imm.showSoftInput(view, 0);
        } else if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void showSearchResultEmpty(String key) {
        // A no-result message appears only if the empty result belongs to the current non-empty
        // query, compared after trimming: key "doc" with field "doc " shows the message. A stale
        // key or an empty field shows only the dimmed mask.
        refreshLayout.finishLoadmore();
        if (!TextUtils.isEmpty(searchET.getText()) && TextUtils.equals(key, searchET.getText()
                .toString().trim())) {
            onEmptyResult();
        } else {
            onEmptySearchContent();
        }
    }

    @Override
    public void showDefaultResult(String key, List<VcDoc> result) {

        // An empty default list leaves the adapter unchanged. While the real search bar is visible
        // the default list stays behind the dimmed mask, otherwise the mask is hidden.
        refreshLayout.finishLoadmore();
        if (result.size() > 0) {
            if (searchBar.getVisibility() == View.VISIBLE) {
                onEmptySearchContent();
            } else {
                onGetResult();
            }
            searchAdapter.setSearchKey(key);
            searchAdapter.resetAll(result);
        }
    }

    @Override
    public void showSearchResult(String key, List<VcDoc> docs) {
        refreshLayout.finishLoadmore();
        // Results that arrive after the field was cleared are dropped; an empty list keeps the
        // previous rows.
        if (TextUtils.isEmpty(searchET.getText())) {
            return;
        }
        if (docs.size() > 0) {
            onGetResult();
            searchAdapter.setSearchKey(key);
            searchAdapter.resetAll(docs);
        }
    }

    @Override
    public void showSearchError(ErrorResult error) {
        // Errors only stop the loading footer; the list and mask are left as they are.
        refreshLayout.finishLoadmore();
    }

    private void onFocusSearchBar() {
        searchET.setFocusable(true);
        searchET.setFocusableInTouchMode(true);
        searchET.requestFocus();
        toggleKeyboard(true, searchET);
    }

    private void showSearchView() {
        onFocusSearchBar();
    }

    private void dismissSearchView() {
        // Clicking clear empties the text, which also schedules an empty search through the
        // watcher. The view reset waits 100 ms, after the keyboard hide request.
        clearSearchHighlight.callOnClick();
        hideKeyBoard();
        new Handler().postDelayed(() -> {
            resetDocView();
        }, 100);
    }

    private void resetDocView() {
        // Brings back the fake bar, hides the mask, and lets the presenter restore the default
        // results.
        findViewById(R.id.group_true_search).setVisibility(View.GONE);
        fakeSearchBar.setVisibility(View.VISIBLE);
        searchMaskLayout.setVisibility(View.INVISIBLE);
        viewDelegate.resetSearchResult();
    }

    private void onGetResult() {
        // Results found: the mask is hidden, so its opaque color is only set ahead of later
        // changes.
        int mastBackgroundColor = activity.getResources().getColor(R.color.lkui_N800);
        searchMaskLayout.setBackgroundColor(mastBackgroundColor);
        searchMaskLayout.setVisibility(View.INVISIBLE);
        noResultTextView.setVisibility(View.INVISIBLE);
    }

    private void onEmptyResult() {
        // No match for the current query: an opaque mask covers the list and the no-result text is
        // shown.
        int mastBackgroundColor = activity.getResources().getColor(R.color.lkui_N800);
        searchMaskLayout.setBackgroundColor(mastBackgroundColor);
        searchMaskLayout.setVisibility(View.VISIBLE);
        noResultTextView.setVisibility(View.VISIBLE);
    }

    private void onEmptySearchContent() {
        // Empty or outdated query: a 50% alpha mask dims the list without the no-result text.
        int mastBackgroundColor = LKUIUtils.getColorWithAlpha(activity, R.color.lkui_N800, 0.5F);
        searchMaskLayout.setBackgroundColor(mastBackgroundColor);
        searchMaskLayout.setVisibility(View.VISIBLE);
        noResultTextView.setVisibility(View.INVISIBLE);
    }


    /**
     * Handles the local "action.broadcast.orientation" broadcast; a missing
     * "orientation_landscape" extra is taken as portrait.
     */
    private BroadcastReceiver orientationMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && "action.broadcast.orientation".equals(intent.getAction())) {
                boolean isLandscape = intent.getBooleanExtra("orientation_landscape", false);
                onOrientationChanged(isLandscape);
            }
        }
    };

}
