/*
 * Drives the invite screen's search panel: it inflates the layout into a host FrameLayout, wires
 * the search box, clear and cancel buttons, a pull-to-load-more frame and a result RecyclerView,
 * and shows a warning strip when the meeting is full or locked. Typed text goes to the delegate
 * through onSearchETContentChanged, and the presenter calls back into showSearchResult,
 * showSearchResultEmpty or showSearchError. Those methods toggle the frame's visibility and report
 * state changes to InviteViewCallback. The isSearch flag records whether a search result is on
 * screen, so closeSearch knows when to hide the frame. Each method first asks PatchProxy whether a
 * registered patch handles the call and, if so, returns without running its own body.
 */
package com.ss.android.vc.meeting.module.searchInvite;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.lark.recyclerview.RecyclerViewUtil;
import com.ss.android.lark.utils.SimpleTextWatcher;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.ChatWindowPtrLoadingHeader;
import com.ss.android.lark.widget.ExtendedEditText;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.meeting.module.selectinvitee.view.adapter.InviteParticipantSearchAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

public class VCInviteView implements IParticipantSearchView, IVcInviteContract.IView {
    private static final String TAG = VCInviteView.class.getSimpleName();
    private InviteParticipantSearchAdapter mSearchAdapter;
    private RecyclerView mSearchResultRV;
    private TextView mSearchCancelBtn;
    private View mClearSearch;
    private TextView mWarningTextView;
    private LinearLayout mSearchBar;
    private RelativeLayout mWarningLayout;
    private TextView mSearchResultTopMargin;
    private FrameLayout mRootView;
    private PtrClassicFrameLayout mPtrFrame;
    private ExtendedEditText mSearchEt;
    private InviteDialogBean inviteDialogBean;
    private Activity activity;
    private Meeting meeting;
    /**
     * Assigned only through setViewDelegate, yet the text watcher and the load-more handler call
     * it without a null check, so it must be set before the user types or scrolls the list to its
     * end.
     */
    private IVcInviteContract.IView.Delegate mViewDelegate;
    /**
     * Set to true once a result or a matching empty result has been shown for non-empty text, and
     * cleared only by closeSearch.
     */
    private boolean isSearch;

    private VCInvitePresenter mPresenter;
    /**
     * Passed to every PatchProxy.proxy call in this class. Each anonymous listener and the inner
     * callback class declare their own field of the same name, which they pass instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setViewDelegate(IVcInviteContract.IView.Delegate delegate) {
        this.mViewDelegate = delegate;
    }

    private InviteViewCallback mInviteViewCallback;

    /**
     * All fields are stored before the presenter is built and initView runs, because initView
     * reads activity, meeting and mRootView right away.
     */
    public VCInviteView(Activity activity, Meeting currentCallMeeting, FrameLayout rootView, InviteDialogBean inviteDialogBean, InviteViewCallback inviteViewCallback) {
        this.activity = activity;
        this.meeting = currentCallMeeting;
        this.mRootView = rootView;
        this.inviteDialogBean = inviteDialogBean;
        this.mInviteViewCallback = inviteViewCallback;

        mPresenter = new VCInvitePresenter(inviteDialogBean, this);
        initView();
    }


    /**
     * Inflates with a null parent and then adds the view to mRootView. After that, every widget is
     * looked up on mRootView, so these ids must be unique within the host. The setup order
     * matters: the search bar is wired before focus is requested, so the focus listener already
     * sees that first focus. updateWarningSlot runs last, after the warning views have been found.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30751).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.videochat_search_invite_view, null);
        mRootView.addView(view);
        mSearchResultRV = mRootView.findViewById(R.id.search_result_rv);
        mPtrFrame = mRootView.findViewById(R.id.group_select_contacts_ptr_layout);
        mSearchBar = mRootView.findViewById(R.id.search_bar_highlight);
        mSearchEt = mRootView.findViewById(R.id.search_et);
        mClearSearch = mRootView.findViewById(R.id.clear_search_highlight);
        mWarningLayout = mRootView.findViewById(R.id.warning_layout);
        mWarningTextView = mRootView.findViewById(R.id.warning_textview);
        mSearchResultTopMargin = mRootView.findViewById(R.id.search_result_top_normal_margin);
        mSearchCancelBtn = mRootView.findViewById(R.id.search_cancel_button);
        initSearchBar();
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        toggleKeyboard(true, mSearchEt);
        initPullToRefresh();
        initSearchRecyclerView();
        initCancelBtn();
        updateWarningSlot();
    }


    /**
     * Tapping the bar and gaining focus both raise the keyboard, and losing focus hides it. The
     * clear button is shown only while the box has text.
     */
    private void initSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30752).isSupported) {
            return;
        }
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30778).isSupported) {
                    return;
                }
                mSearchEt.setFocusable(true);
                mSearchEt.setFocusableInTouchMode(true);
                mSearchEt.requestFocus();
                toggleKeyboard(true, mSearchEt);
            }
        });

        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30779).isSupported) {
                    return;
                }
                if (hasFocus) {
                    // On focus the clear button is hidden only if the box is empty; it is never
                    // shown here, because showing it is left to the text watcher.
                    if (TextUtils.isEmpty(mSearchEt.getText())) {
                        mClearSearch.setVisibility(View.GONE);
                    }
                    toggleKeyboard(true, mSearchEt);
                } else {
                    toggleKeyboard(false, mSearchEt);
                }
            }
        });
        // Fires for every edit, including a clear from the clear button, so clearing the box
        // always reaches the delegate and onEmptySearchContent.
        mSearchEt.addTextChangedListener(new SimpleTextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 30780).isSupported) {
                    return;
                }
                mViewDelegate.onSearchETContentChanged(s);
                if (TextUtils.isEmpty(s.toString())) {
                    mInviteViewCallback.onEmptySearchContent();
                    mClearSearch.setVisibility(View.GONE);
                } else {
                    mClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clearing the Editable fires the text watcher above, which does the rest of the reset.
        mClearSearch.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30781).isSupported) {
                    return;
                }
                mSearchEt.getText().clear();
            }
        });
    }

    /**
     * Cancel only calls dismissSearchView, so it clears the text, hides the keyboard and resets
     * the participant view.
     */
    private void initCancelBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30753).isSupported) {
            return;
        }
        mSearchCancelBtn.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30782).isSupported) {
                    return;
                }
                dismissSearchView();
            }
        });
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Checks the participant limit before the lock. Example: with a maximum of 50 and 50
     * participants in a locked meeting, the limit message is shown, not the locked one. With 49
     * participants and no lock, the strip is hidden.
     */
    @Override
    public void updateWarningSlot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30754).isSupported) {
            return;
        }
        if (meeting.getVideoChat().getParticipants().size() >= meeting.getVideoChat().getVideoChatSettings().getMaxParticipantNum()) {
            setTopWarning(activity.getResources().getString(R.string.View_M_LimitReachedPercentDee,
                    meeting.getVideoChat().getVideoChatSettings().getMaxParticipantNum()));
        } else if (meeting.getVideoChat().getVideoChatSettings().isLocked()) {
            setTopWarning(activity.getResources().getString(R.string.View_M_MeetingLocked));
        } else {
            resetWarningSlot();
        }
    }

    /**
     * The top margin view becomes INVISIBLE rather than GONE, so it still takes up space above the
     * results while no warning is shown.
     */
    private void resetWarningSlot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30755).isSupported) {
            return;
        }
        mWarningLayout.setVisibility(View.GONE);
        mSearchResultTopMargin.setVisibility(View.INVISIBLE);
    }

    /**
     * The reverse of resetWarningSlot: the margin collapses to GONE and the warning layout takes
     * its place.
     */
    private void setTopWarning(String warningMsg) {
        if (PatchProxy.proxy(new Object[]{warningMsg}, this, changeQuickRedirect, false, 30756).isSupported) {
            return;
        }
        mSearchResultTopMargin.setVisibility(View.GONE);
        mWarningLayout.setVisibility(View.VISIBLE);
        mWarningTextView.setText(warningMsg);
    }

    /**
     * When open is true it only shows the keyboard and never hides it. Hiding runs only when the
     * InputMethodManager reports it is active. A null manager makes the call do nothing.
     */
    private void toggleKeyboard(boolean open, View v) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 30757).isSupported) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && open) {
            imm.showSoftInput(v, 0);
        } else if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Delegates to isReachListTop, which is true when the list cannot scroll any further up.
     */
    @Override
    public boolean isSearchViewReachTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30758);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isReachListTop();
    }

    /**
     * Delegates to isReachListBottom, which always returns false.
     */
    @Override
    public boolean isSearchViewReachBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30759);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isReachListBottom();
    }

    @Override
    public void onFocusSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30760).isSupported) {
            return;
        }
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        toggleKeyboard(true, mSearchEt);
    }

    @Override
    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30761).isSupported) {
            return;
        }
        toggleKeyboard(false, mSearchEt);
    }

    /**
     * Hiding the result frame here means a newly opened panel shows no stale results until the
     * next showSearchResult call makes it visible again.
     */
    @Override
    public void showSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30762).isSupported) {
            return;
        }
        onFocusSearchBar();
        updateWarningSlot();
        mPtrFrame.setVisibility(View.GONE);
    }

    /**
     * Clicking the clear button runs the text watcher, so the delegate gets the empty text and the
     * callback gets onEmptySearchContent before the keyboard is hidden.
     */
    @Override
    public void dismissSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30763).isSupported) {
            return;
        }
        mClearSearch.callOnClick();//清除搜索内容
        hideKeyBoard();
        // The no-argument Handler posts to the calling thread's Looper, so this must run on a
        // thread with a Looper, normally the main thread. resetParticipantView runs 100 ms later,
        // after the method has returned.
        new Handler().postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30776).isSupported) {
                return;
            }
            mInviteViewCallback.resetParticipantView();
        }, 100);

    }


    /**
     * The loading header is both the header view and a UI handler, so it follows the frame's pull
     * progress. The frame also keeps the header visible while a refresh runs and ignores
     * horizontal drags.
     */
    private void initPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30764).isSupported) {
            return;
        }
        ChatWindowPtrLoadingHeader loadingHeader = new ChatWindowPtrLoadingHeader(activity);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setHeaderView(loadingHeader);
        mPtrFrame.addPtrUIHandler(loadingHeader);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is always refused, so onRefreshBegin never has work to do.
                // Only load-more at the bottom is active.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{frame, content, footer}, this, changeQuickRedirect, false, 30783);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Load-more is allowed only when the delegate agrees and the library's default
                // check also passes. The delegate is asked first, and the default check is skipped
                // when the delegate refuses.
                return mViewDelegate.onCheckedCanDoLoadMore()
                        && super.checkCanDoLoadMore(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 30784).isSupported) {
                    return;
                }
                mViewDelegate.onLoadMoreBegin();
            }
        });
    }

    /**
     * Item animations are turned off before the adapter is set. The adapter gets a
     * ParticipantSearchViewInteractCallback, so its row actions come back into this view.
     */
    private void initSearchRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30765).isSupported) {
            return;
        }
        RecyclerViewUtil.disableItemAnimations(mSearchResultRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mSearchResultRV.setLayoutManager(linearLayoutManager);
        mSearchResultRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 30785).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change, including a drag starting or the list settling, hides
                // the keyboard.
                toggleKeyboard(false, mSearchResultRV);
            }
        });
        ParticipantSearchViewInteractCallback callback = new ParticipantSearchViewInteractCallback();
        mSearchAdapter = new InviteParticipantSearchAdapter(activity, meeting, callback);
        mSearchResultRV.setAdapter(mSearchAdapter);
    }


    /**
     * Does nothing unless isSearch is set, so repeated calls only hide the frame once.
     */
    @Override
    public void closeSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30766).isSupported) {
            return;
        }
        if (isSearch) {
            isSearch = false;
            mPtrFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the frame whatever the query was, then checks whether the empty result still matches
     * the box. Example: if the box holds "ann " and query is "ann", the trimmed text matches, so
     * isSearch is set and onEmptyResult is called. If the user has since typed "anna", or cleared
     * the box, onEmptySearchContent is called instead.
     */
    @Override
    public void showSearchResultEmpty(String query) {
        if (PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 30767).isSupported) {
            return;
        }
        mPtrFrame.refreshComplete();
        mPtrFrame.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mSearchEt.getText()) && query.equals(mSearchEt.getText().toString().trim())) {
            isSearch = true;
            mInviteViewCallback.onEmptyResult();
        } else {
            mInviteViewCallback.onEmptySearchContent();
        }
    }

    /**
     * refreshComplete is called first, so a pending load-more indicator stops even when the result
     * is then ignored.
     */
    @Override
    public void showSearchResult(String query, List<InviteSelectBean> result) {
        if (PatchProxy.proxy(new Object[]{query, result}, this, changeQuickRedirect, false, 30768).isSupported) {
            return;
        }
        mPtrFrame.refreshComplete();
        // If the box was cleared while the search was running, the result is dropped and the frame
        // hidden, so results never show for empty text.
        if (TextUtils.isEmpty(mSearchEt.getText())) {
            mInviteViewCallback.onEmptySearchContent();
            mPtrFrame.setVisibility(View.GONE);
            return;
        }
        isSearch = true;
        // With zero results only isSearch changes. The frame keeps whatever visibility it had and
        // the adapter keeps its previous rows.
        if (result.size() > 0) {
            mInviteViewCallback.onGetResult();
            mPtrFrame.setVisibility(View.VISIBLE);
            mSearchResultRV.setVisibility(View.VISIBLE);
            mSearchAdapter.resetAll(result);
            mSearchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * partmap is not read; the adapter is only told to redraw its current rows.
     */
    @Override
    public void updateContentViews(Map<String, InviteSelectBean> partmap) {
        if (PatchProxy.proxy(new Object[]{partmap}, this, changeQuickRedirect, false, 30769).isSupported) {
            return;
        }
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Only stops the loading indicator. No message is shown, and the frame and list stay as they
     * were.
     */
    @Override
    public void showSearchError(ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30770).isSupported) {
            return;
        }
        mPtrFrame.refreshComplete();
    }

    /**
     * Passes straight through to onEmptyContactSearch without touching any view.
     */
    @Override
    public void showSearchContactEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30771).isSupported) {
            return;
        }
        mInviteViewCallback.onEmptyContactSearch();
    }

    /**
     * Handed to the search adapter, so it is how row actions get back to this view and to
     * InviteViewCallback.
     */
    public class ParticipantSearchViewInteractCallback implements ISearchViewInteractCallback {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onCallBtnClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30786).isSupported) {
                return;
            }
            // Clearing the text runs the text watcher, so the delegate and onEmptySearchContent
            // are told about the empty box before the null check below.
            mSearchEt.getText().clear();//清除搜索内容
            if (mInviteViewCallback != null) {
                hideKeyBoard();
                // Runs 150 ms later on the thread that created the Handler. It calls the same
                // reset as dismissSearchView, which waits 100 ms.
                new Handler().postDelayed(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30788).isSupported) {
                        return;
                    }
                    mInviteViewCallback.resetParticipantView();
                }, 150);
            }
        }

        /**
         * The answer comes entirely from InviteViewCallback.canCancelInvite for the given meeting
         * id.
         */
        @Override
        public boolean isCancellable(String meetingId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{meetingId}, this, changeQuickRedirect, false, 30787);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return mInviteViewCallback.canCancelInvite(meetingId);
        }
    }

    /**
     * The contract the adapter gets: a call-button notice and a per-meeting-id query on whether an
     * invite can be cancelled.
     */
    public interface ISearchViewInteractCallback {

        void onCallBtnClick();

        boolean isCancellable(String meetingId);
    }

    @Override
    public void showUpperLimitInfo(int maxNum) {
        if (PatchProxy.proxy(new Object[]{maxNum}, this, changeQuickRedirect, false, 30772).isSupported) {
            return;
        }
        // Fills the max_num placeholder of the capacity string with maxNum. For example, 50
        // becomes "50" in the toast text.
        VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_M_CapacityReachedMaxNum, "max_num", String.valueOf(maxNum)));
    }

    /**
     * canScrollVertically(-1) asks whether the list can scroll up. False means the first row is
     * fully at the top, so this returns true.
     */
    @Override
    public boolean isReachListTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30773);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !mSearchResultRV.canScrollVertically(-1);
    }

    /**
     * Always false, so isSearchViewReachBottom is false too.
     */
    @Override
    public boolean isReachListBottom() {
        return false;
    }

    @Override
    public void hideKeyBoard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30774).isSupported) {
            return;
        }
        toggleKeyboard(false, mSearchEt);
    }

    /**
     * The cast assumes the search bar's parent is a LinearLayout; any other parent would throw
     * ClassCastException. The bar is 40 dp tall in portrait and 48 dp in landscape, and the new
     * height takes effect when the params are set again.
     */
    @Override
    public void setOrientation(boolean isPortrait) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30775).isSupported) {
            return;
        }
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mSearchBar.getLayoutParams();
        if (isPortrait) {
            param.height = VCCommonUtils.dp2px(40);
        } else {
            param.height = VCCommonUtils.dp2px(48);
        }
        mSearchBar.setLayoutParams(param);
    }

}
