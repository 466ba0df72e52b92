/*
 * Drives the screen for inviting people into a video meeting. It binds its controls, wires their
 * listeners, and draws whatever a delegate pushes back through the IView contract. setViewDelegate
 * must come before create(), because create() hands this view to ViewDependency.injectView and
 * then initView reads the delegate for counts and limits. User actions go out to the delegate:
 * typing or clearing the search box, ticking rows in either list, confirm, count taps and
 * load-more pulls. The isSearch flag and the visibility of each control switch the screen between
 * the full member list with its letter sidebar and the search-result list.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.component.ui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.lark.recyclerview.RecyclerViewUtil;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersDecoration;
import com.ss.android.lark.utils.SimpleTextWatcher;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.ChatWindowPtrLoadingHeader;
import com.ss.android.lark.widget.ExtendedEditText;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarTipsView;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarView;
import com.ss.android.lark.widget.quick_sidebar.listener.OnQuickSideBarTouchListener;
import com.ss.android.util.UIUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.R2;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.feedback.SoftKeyboardState;
import com.ss.android.vc.meeting.module.selectinvitee.IVideoChatInviteContract;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.meeting.module.selectinvitee.view.adapter.InviteMemberAdapter;
import com.ss.android.vc.meeting.module.selectinvitee.view.adapter.InviteSearchAdapter;
import com.ss.android.vc.meeting.module.selectinvitee.view.adapter.OnInviteSelectChangeListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method first calls PatchProxy.proxy with the static changeQuickRedirect. When the result
 * reports isSupported, a void method returns without running its body, and a boolean method
 * returns the proxied result instead of its own.
 */
public class VideoChatInviteView implements IVideoChatInviteContract.IView {
    private static final String TAG = "VideoChatInviteView";
    /**
     * A single static value shared by every instance. Each PatchProxy.proxy call in this class
     * reads it, including the calls inside the anonymous listeners and lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bottom margin of this view is moved to follow the keyboard. Its layout params must be
     * ConstraintLayout.LayoutParams, because updateViewMarginBottom casts them to that type.
     */
    @BindView(R2.id.bottom_container)
    ConstraintLayout bottomContainer;
    /**
     * Last keyboard visibility reported by the SoftKeyboardState listener. It stays false until
     * the first report arrives.
     */
    private boolean isKeyboardShown = false;
    /**
     * Last keyboard height reported by the listener, and 0 until then. The share button reads it
     * at tap time and passes it to goToShareDialog.
     */
    int mKeyboardHeight = 0;
    ViewDependency viewDependency;
    private Activity activity;
    /**
     * Receives every user action from this view. It must be set before create(), because
     * initSelectCount and both list setups call it during initView.
     */
    private IVideoChatInviteContract.IView.Delegate mViewDelegate;
    @BindView(R2.id.member_autoRv)
    RecyclerView mMemberRV;
    @BindView(R2.id.select_count_tv)
    TextView mSelectCountTV;
    @BindView(R2.id.quick_side_bar_cover)
    View mQuickSideBarCover;
    @BindView(R2.id.quick_side_bar_tips)
    QuickSideBarTipsView mQuickSideBarTipView;
    @BindView(R2.id.quick_side_bar)
    QuickSideBarView mQuickSideBarView;
    @BindView(R2.id.search_bar)
    RelativeLayout mSearchBar;
    @BindView(R2.id.search_et)
    ExtendedEditText mSearchEt;
    @BindView(R2.id.search_result_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.search_result_rv)
    RecyclerView mSearchResultRV;
    @BindView(R2.id.search_empty_hint)
    TextView mSearchEmptyHint;
    @BindView(R2.id.confirm_bt)
    Button mConfirmBT;
    @BindView(R2.id.share_button)
    LinearLayout mShareButton;
    @BindView(R2.id.confirm_bt_loading_layout)
    LinearLayout mConfirmLoadingLayout;
    @BindView(R2.id.confirm_bt_loading_image)
    ImageView mConfirmLoadingImage;
    /**
     * Loading overlay that only showLoading and hideLoading toggle.
     */
    @BindView(2131428809)
    public LinearLayout loadingLayout;
    @BindView(R2.id.clear_search)
    View mClearSearch;
    /**
     * The search-box watcher that initSearchBar creates and attaches to mSearchEt. It is held in a
     * protected field so it stays reachable after setup.
     */
    protected TextWatcher watcher;
    private InviteMemberAdapter mMemberAdapter;
    private InviteSearchAdapter mSearchAdapter;
    private SoftKeyboardState keyboardState;
    /**
     * Becomes true once a search result or an empty-result hint is shown for the current text.
     * closeSearch acts only while it is true, and it resets the flag.
     */
    private boolean isSearch;
    private Meeting meeting;

    /**
     * Only stores its arguments. No view is touched until create() runs.
     */
    public VideoChatInviteView(Activity activity, Meeting meeting, ViewDependency viewDependency) {
        this.activity = activity;
        this.meeting = meeting;
        this.viewDependency = viewDependency;
    }

    @Override
    public void setViewDelegate(IVideoChatInviteContract.IView.Delegate delegate) {
        this.mViewDelegate = delegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30882).isSupported) {
            return;
        }
        // Injection must come first, since every init step in initView dereferences the @BindView
        // fields.
        viewDependency.injectView(this);
        initView();
    }


    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30883).isSupported) {
            return;
        }

        // Order matters only through the delegate. initSelectCount, initMemberRecyclerView and
        // initSearchRecyclerView each query mViewDelegate, so a null delegate fails at the first
        // of them.
        initShareButton();

        initSearchBar();
        initConfirmButton();

        initSelectCount();
        initMemberRecyclerView();
        initQuickSideBarView();
        initPullToRefresh();

        initSearchRecyclerView();

        initKeyBoardListener();
    }

    private void initKeyBoardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30884).isSupported) {
            return;
        }

        // The keyboard tracker is built from the activity. Its callback keeps the two keyboard
        // fields current and moves bottomContainer.
        keyboardState = new SoftKeyboardState(activity);
        keyboardState.setOnKeyboardStateChangedListener(new SoftKeyboardState.OnKeyboardStateChangedListener() {

            public void onKeyboardStateChanged(boolean show, int keyboardHeight) {
                if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 30918).isSupported) {
                    return;
                }
                isKeyboardShown = show;
                mKeyboardHeight = keyboardHeight;
                // The margin equals the reported height. For example, a report of (true, 800)
                // lifts bottomContainer by 800 and stores 800 in mKeyboardHeight. A report of
                // (false, 0) sets the margin back to 0.
                if (show) {
                    // 键盘弹起时，底部区域上移键盘高度
                    updateViewMarginBottom(bottomContainer, keyboardHeight);
                } else {
                    updateViewMarginBottom(bottomContainer, 0);
                }
            }
        });
    }

    /**
     * The margin change is posted to run 20 ms later on the view's queue instead of running at
     * once. The view's parent must supply ConstraintLayout.LayoutParams, or the cast fails.
     * Passing the params back through setLayoutParams makes the new margin take effect in the next
     * layout.
     */
    private void updateViewMarginBottom(View view, int marginBottum) {
        if (PatchProxy.proxy(new Object[]{view, marginBottum}, this, changeQuickRedirect, false, 30885).isSupported) {
            return;
        }

        view.postDelayed(() -> {
            // This inner check passes a null target and the static flag true, with its own id.
            // That separates it from the outer method's check.
            if (PatchProxy.proxy(new Object[]{view, new Integer(marginBottum)}, null, changeQuickRedirect, true, 30916).isSupported) {
                return;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = marginBottum;
            view.setLayoutParams(params);
        }, 20);
    }

    private void initShareButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30886).isSupported) {
            return;
        }

        // A tap disables the button for 500 ms, hides the keyboard, and then opens the share
        // dialog. It passes stepAddParticipants = false and the stored keyboard height.
        mShareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30926).isSupported) {
                    return;
                }
                // 500ms内禁止重复点击
                mShareButton.setClickable(false);
                // Clickability comes back 500 ms later. A second tap 200 ms after the first
                // therefore does nothing.
                mShareButton.postDelayed(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30927).isSupported) {
                        return;
                    }
                    mShareButton.setClickable(true);
                }, 500);
                viewDependency.toggleKeyboard(false, mSearchEt);

                // mKeyboardHeight is read at tap time. It holds whatever height the listener last
                // stored, or 0 if nothing has been reported yet.
                viewDependency.goToShareDialog(false, mKeyboardHeight);

            }
        });
    }

    @Override
    public void hideShareButton(boolean isHide) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30887).isSupported) {
            return;
        }

        // Only true changes anything. Passing false leaves the current visibility as it is, so a
        // hidden button is not shown again.
        if (isHide) {
            mShareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMembers(List<InviteSelectBean> inviteSelectBeans) {
        if (PatchProxy.proxy(new Object[]{inviteSelectBeans}, this, changeQuickRedirect, false, 30888).isSupported) {
            return;
        }
        // The sidebar letters are built from the same list before the member adapter is reset with
        // it.
        showQuickSideBar(inviteSelectBeans);
        showMembersImpl(inviteSelectBeans);
    }

    @Override
    public void showMembersFail(String errorMessage) {
    }


    private void showQuickSideBar(List<InviteSelectBean> inviteSelectBeans) {
        if (PatchProxy.proxy(new Object[]{inviteSelectBeans}, this, changeQuickRedirect, false, 30889).isSupported) {
            return;
        }
        // The letters come from LocationLetterParser. Its getLetters() map is what onLetterChanged
        // later uses to turn a touched letter into a list position.
        List<String> letters = LocationLetterParser.parseLetters(inviteSelectBeans);
        mQuickSideBarView.setLetters(letters);
        mQuickSideBarView.setVisibility(View.VISIBLE);
        // On a fresh member list, the cover and the tip are hidden. closeSearch, by contrast,
        // makes both visible.
        mQuickSideBarCover.setVisibility(View.GONE);
        mQuickSideBarTipView.setVisibility(View.GONE);
    }

    private void showMembersImpl(List<InviteSelectBean> inviteSelectBeans) {
        if (PatchProxy.proxy(new Object[]{inviteSelectBeans}, this, changeQuickRedirect, false, 30890).isSupported) {
            return;
        }
        // Shows the full member list and hides all three search widgets. isSearch is not changed
        // here.
        mMemberRV.setVisibility(View.VISIBLE);
        mMemberAdapter.resetAll(inviteSelectBeans);
        mPtrFrame.setVisibility(View.GONE);
        mSearchEmptyHint.setVisibility(View.GONE);
        mSearchResultRV.setVisibility(View.GONE);
    }

    private void initSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30891).isSupported) {
            return;
        }
        // A tap anywhere on the bar makes the edit text focusable and focused, then asks the host
        // to show the keyboard for it.
        mSearchBar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30928).isSupported) {
                    return;
                }
                mSearchEt.setFocusable(true);
                mSearchEt.setFocusableInTouchMode(true);
                mSearchEt.requestFocus();
                viewDependency.toggleKeyboard(true, mSearchEt);

            }
        });
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override

            public void onFocusChange(View v, boolean isFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(isFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30929).isSupported) {
                    return;
                }
                // Gaining focus always asks for the keyboard. Losing focus hides it only when the
                // box is empty, so a typed query keeps the keyboard open.
                if (isFocus) {
                    viewDependency.toggleKeyboard(true, mSearchEt);
                } else {
                    if (TextUtils.isEmpty(mSearchEt.getText())) {
                        viewDependency.toggleKeyboard(false, mSearchEt);
                    }
                }
            }
        });
        watcher = new SimpleTextWatcher() {

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 30930).isSupported) {
                    return;
                }
                // Every edit reaches the delegate first, including clear-icon taps and
                // closeSearch's setText(""). The clear icon is then shown for any non-empty text
                // and hidden for an empty box.
                mViewDelegate.onSearchETContentChanged(s);
                if (TextUtils.isEmpty(s.toString())) {
                    mClearSearch.setVisibility(View.GONE);
                } else {
                    mClearSearch.setVisibility(View.VISIBLE);
                }
            }
        };
        mSearchEt.addTextChangedListener(watcher);

        mClearSearch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30931).isSupported) {
                    return;
                }
                // Clearing the text fires afterTextChanged with an empty value. The delegate
                // therefore sees an empty query, and the clear icon hides.
                mSearchEt.getText().clear();

            }
        });
    }

    private void initConfirmButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30892).isSupported) {
            return;
        }
        // Starts in the enabled look and clickable. updateConfirmButton later sets the look and
        // clickability from the selection size.
        mConfirmBT.setClickable(true);
        mConfirmBT.setBackgroundResource(R.drawable.group_chat_select_bg_selector);
        mConfirmBT.setOnClickListener(new OnSingleClickListener() {

            public void onSingleClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30932).isSupported) {
                    return;
                }
                // setEnabled(false) blocks repeat confirms until showConfirmFailInfo or
                // showUpperLimitInfo re-enables the button. This is separate from the clickable
                // flag that updateConfirmButton manages.
                mConfirmBT.setEnabled(false);
                viewDependency.toggleKeyboard(false, mSearchEt);
                mViewDelegate.onConfirmButtonClick();

            }
        });
    }

    private void initSelectCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30893).isSupported) {
            return;
        }
        // The label is a mustache template filled from the keys selected and max. For example, an
        // invite max of 50 gives the values "0" and "50". The text colour is B400 at half alpha.
        Map<String, String> map = new HashMap();
        map.put("selected", "0");
        map.put("max", String.valueOf(mViewDelegate.getInviteMaxCount()));
        mSelectCountTV.setText(UIHelper.mustacheFormat(R.string.View_M_SelectedFraction, map));
        mSelectCountTV.setTextColor(LKUIUtils.getColorWithAlpha(activity, com.ss.android.vc.R.color.lkui_B400, 0.5f));
        mSelectCountTV.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30933).isSupported) {
                    return;
                }
                mViewDelegate.onSelectCountClick();
            }
        });
    }

    @Override
    public void updateSelectCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30894).isSupported) {
            return;
        }
        // Rebuilds the label as zero selected against the delegate's current invite max, with the
        // same half-alpha colour that initSelectCount uses. The log line records the participant
        // config count.
        Logger.d(TAG, "updateSelectCount " + mViewDelegate.getMaxParticipantConfigCount());
        Map<String, String> map = new HashMap();
        map.put("selected", "0");
        map.put("max", String.valueOf(mViewDelegate.getInviteMaxCount()));
        mSelectCountTV.setText(UIHelper.mustacheFormat(R.string.View_M_SelectedFraction, map));
        mSelectCountTV.setTextColor(LKUIUtils.getColorWithAlpha(activity, com.ss.android.vc.R.color.lkui_B400, 0.5f));

    }

    private void initMemberRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30895).isSupported) {
            return;
        }
        // Vertical layout in normal, non-reversed order. onLetterChanged casts this manager back
        // to LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mMemberRV.setLayoutManager(layoutManager);
        mMemberAdapter = new InviteMemberAdapter(activity, meeting);
        // The adapter receives the participant config count, while the count label uses
        // getInviteMaxCount.
        mMemberAdapter.setMaxMeetingUserCount(mViewDelegate.getMaxParticipantConfigCount());
        mMemberAdapter.setOnInviteSelectChangeListener(new OnInviteSelectChangeListener() {

            public void onInviteSelected(InviteSelectBean changeBean, boolean selected) {
                if (PatchProxy.proxy(new Object[]{changeBean, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30934).isSupported) {
                    return;
                }
                // Ticks and unticks in the member list go to the same delegate calls as the search
                // list. Both lists therefore feed one selection.
                if (selected) {
                    mViewDelegate.onItemSelected(changeBean);
                } else {
                    mViewDelegate.onItemUnSelected(changeBean);
                }
            }

            @Override
            public boolean isUpperLimit() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30935);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The adapter's limit question is answered by the delegate on each call, unless
                // PatchProxy supplies a Boolean first.
                return mViewDelegate.isUpperLimit();
            }
        });
        mMemberRV.setAdapter(mMemberAdapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mMemberAdapter);
        // Removes the decoration at index 0 before adding the sticky-header one, so running setup
        // again does not stack headers. Only one decoration is removed.
        if (mMemberRV.getItemDecorationCount() > 0) {
            mMemberRV.removeItemDecorationAt(0);
        }
        mMemberRV.addItemDecoration(headersDecor);
    }

    private void initQuickSideBarView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30896).isSupported) {
            return;
        }
        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                if (PatchProxy.proxy(new Object[]{letter, new Integer(position), new Float(y)}, this, changeQuickRedirect, false, 30919).isSupported) {
                    return;
                }
                // The tip is drawn 40 dp above the touch point. At a density of 3, a touch at y =
                // 300 px places the tip at 300 − 120 = 180 px.
                mQuickSideBarTipView.setText(letter, position, y - UIUtils.dpToPx(activity, 40.0f));
                // Only letters present in the parser's map cause a scroll.
                // scrollToPositionWithOffset with offset 0 puts that item at the top edge of the
                // list.
                if (LocationLetterParser.getLetters().containsKey(letter)) {
                    Integer pos = LocationLetterParser.getLetters().get(letter);
                    ((LinearLayoutManager) mMemberRV.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {
                if (PatchProxy.proxy(new Object[]{new Byte(touching ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30920).isSupported) {
                    return;
                }
                // Releasing the sidebar sets the tip INVISIBLE, which keeps its layout space.
                // showQuickSideBar uses GONE instead.
                mQuickSideBarTipView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    private void initPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30897).isSupported) {
            return;
        }

        // The pull frame wraps the search-result list. Its header stays visible while loading,
        // until refreshComplete is called.
        ChatWindowPtrLoadingHeader header = new ChatWindowPtrLoadingHeader(activity);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Horizontal drags do not start a pull gesture.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 30922).isSupported) {
                    return;
                }
                // Loading more is left to the delegate. The indicator stops when showSearchResult,
                // showSearchResultEmpty or showSearchError calls refreshComplete.
                mViewDelegate.onLoadMoreBegin();
            }

            @Override

            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull-down refresh never starts. Only load-more from the
                // bottom can run.
                return false;
            }

            @Override

            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{frame, content, header}, this, changeQuickRedirect, false, 30921);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The delegate is asked first. Because of short-circuiting, the default handler's
                // check that the content cannot scroll further runs only when the delegate allows
                // loading more.
                return mViewDelegate.onCheckedCanDoLoadMore() && super.checkCanDoLoadMore(frame, content, header);
            }
        });
    }

    private void initSearchRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30898).isSupported) {
            return;
        }
        // Item animations are turned off for the search list.
        RecyclerViewUtil.disableItemAnimations(mSearchResultRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mSearchResultRV.setLayoutManager(layoutManager);
        mSearchResultRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 30923).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change, including a return to idle, hides the keyboard.
                viewDependency.toggleKeyboard(false, mSearchEt);
            }
        });
        mSearchAdapter = new InviteSearchAdapter(activity, meeting);
        // The search adapter is set up the same way as the member adapter: the same participant
        // count and the same delegate callbacks.
        mSearchAdapter.setMaxMeetingUserCount(mViewDelegate.getMaxParticipantConfigCount());
        mSearchAdapter.setOnInviteSelectChangeListener(new OnInviteSelectChangeListener() {

            public void onInviteSelected(InviteSelectBean changeBean, boolean selected) {
                if (PatchProxy.proxy(new Object[]{changeBean, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30924).isSupported) {
                    return;
                }
                if (selected) {
                    mViewDelegate.onItemSelected(changeBean);
                } else {
                    mViewDelegate.onItemUnSelected(changeBean);
                }
            }

            @Override
            public boolean isUpperLimit() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30925);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return mViewDelegate.isUpperLimit();
            }
        });
        mSearchResultRV.setAdapter(mSearchAdapter);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30899).isSupported) {
            return;
        }
        // Stops the endless confirm spinner that showConfirmLoading started.
        mConfirmLoadingImage.clearAnimation();
    }

    @Override
    public void closeSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30900).isSupported) {
            return;
        }
        // Does nothing unless a search view is showing. The setText("") runs the watcher, so the
        // delegate also receives the empty query.
        if (isSearch) {
            isSearch = false;
            mSearchEt.setText("");
            // Brings back the member list and the sidebar, including its cover and tip. It hides
            // the pull frame and the empty hint.
            mMemberRV.setVisibility(View.VISIBLE);
            mQuickSideBarView.setVisibility(View.VISIBLE);
            mQuickSideBarCover.setVisibility(View.VISIBLE);
            mQuickSideBarTipView.setVisibility(View.VISIBLE);
            mPtrFrame.setVisibility(View.GONE);
            mSearchEmptyHint.setVisibility(View.GONE);
            viewDependency.toggleKeyboard(false, mSearchEt);
        }
    }

    @Override
    public void showSearchError(ErrorResult error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 30906).isSupported) {
            return;
        }
        // An error only ends the load indicator. Which list is visible stays unchanged.
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showSearchResultEmpty(String query) {
        if (PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 30901).isSupported) {
            return;
        }
        // refreshComplete runs before the stale check, so the indicator ends even when the result
        // is then dropped.
        mPtrFrame.refreshComplete();
        // Drops the result if the box is empty or the query differs from the trimmed box text.
        // With query "ann", a box holding "anna" is ignored, while " ann " trims to "ann" and
        // shows the hint.
        if (TextUtils.isEmpty(mSearchEt.getText()) ||
                !query.equals(mSearchEt.getText().toString().trim())) {
            return;
        }
        isSearch = true;
        mMemberRV.setVisibility(View.GONE);
        mQuickSideBarView.setVisibility(View.GONE);
        mQuickSideBarCover.setVisibility(View.GONE);
        mQuickSideBarTipView.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.GONE);
        mSearchEmptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(String searchToken, List<InviteSelectBean> searchResultBeans) {
        if (PatchProxy.proxy(new Object[]{searchToken, searchResultBeans}, this, changeQuickRedirect, false, 30902).isSupported) {
            return;
        }
        mPtrFrame.refreshComplete();
        // Unlike showSearchResultEmpty, searchToken is not compared with the box text. Only an
        // empty box discards the result.
        if (TextUtils.isEmpty(mSearchEt.getText())) {
            return;
        }
        isSearch = true;
        // With an empty list, isSearch is already true, but every view keeps its current
        // visibility.
        if (searchResultBeans.size() > 0) {
            mSearchEmptyHint.setVisibility(View.GONE);

            mMemberRV.setVisibility(View.GONE);
            mQuickSideBarView.setVisibility(View.GONE);
            mQuickSideBarCover.setVisibility(View.GONE);
            mQuickSideBarTipView.setVisibility(View.GONE);
            mPtrFrame.setVisibility(View.VISIBLE);
            mSearchResultRV.setVisibility(View.VISIBLE);
            // The adapter gets the new rows, and the whole list is redrawn.
            mSearchAdapter.resetAll(searchResultBeans);
            mSearchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void updateSelectCountViews(Map<String, InviteSelectBean> selected, int maxCount) {
        if (PatchProxy.proxy(new Object[]{selected, new Integer(maxCount)}, this, changeQuickRedirect, false, 30903).isSupported) {
            return;
        }

        // The label uses the live count. For example, 3 entries in selected and a maxCount of 50
        // give the values "3" and "50".
        Map<String, String> map = new HashMap();
        map.put("selected", String.valueOf(selected.size()));
        map.put("max", String.valueOf(maxCount));
        mSelectCountTV.setText(UIHelper.mustacheFormat(R.string.View_M_SelectedFraction, map));

        // Both branches set full-opacity B400, which replaces the half-alpha colour set by
        // initSelectCount and updateSelectCount.
        if (selected.size() > 0) {
            mSelectCountTV.setTextColor(activity.getResources().getColor(R.color.lkui_B400));
        } else {
            mSelectCountTV.setTextColor(activity.getResources().getColor(R.color.lkui_B400));
        }

        // The confirm button's look and clickability follow the same size.
        updateConfirmButton(selected.size());
    }

    private void updateConfirmButton(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 30904).isSupported) {
            return;
        }
        // Any positive size gives white text, the selector background and a clickable button. A
        // size of 0 gives N00 text at 20% alpha, the disabled background and a button that cannot
        // be clicked.
        if (size > 0) {
            mConfirmBT.setTextColor(Color.WHITE);
            mConfirmBT.setBackgroundResource(R.drawable.group_chat_select_bg_selector);
            mConfirmBT.setClickable(true);
        } else {
            mConfirmBT.setTextColor(LKUIUtils.getColorWithAlpha(activity, com.ss.android.vc.R.color.lkui_N00, 0.2f));
            mConfirmBT.setBackgroundResource(R.drawable.invite_dialog_invite_confirm_bt_disabled);
            mConfirmBT.setClickable(false);
        }
    }

    @Override
    public void updateContentViews(Map<String, InviteSelectBean> cachedSelected) {
        if (PatchProxy.proxy(new Object[]{cachedSelected}, this, changeQuickRedirect, false, 30905).isSupported) {
            return;
        }
        // Both adapters redraw all their rows, whichever list is visible at the time.
        mSearchAdapter.notifyDataSetChanged();
        mMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showConfirmFailInfo(int errorId) {
        if (PatchProxy.proxy(new Object[]{errorId}, this, changeQuickRedirect, false, 30907).isSupported) {
            return;
        }
        // An errorId of 0 shows no toast. Either way, the confirm button is enabled again.
        if (errorId != 0) {
            LKUIToast.show(activity, errorId);
        }

        mConfirmBT.setEnabled(true);
    }

    @Override
    public void showUpperLimitInfo(int maxNum) {
        if (PatchProxy.proxy(new Object[]{maxNum}, this, changeQuickRedirect, false, 30908).isSupported) {
            return;
        }
        // The toast fills max_num with maxNum, and confirm is then re-enabled. This undoes the
        // setEnabled(false) from the click handler.
        LKUIToast.show(activity, UIHelper.mustacheFormat(R.string.View_M_CapacityReachedMaxNum, "max_num",
                String.valueOf(maxNum)));
        mConfirmBT.setEnabled(true);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30909).isSupported) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30910).isSupported) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30911).isSupported) {
            return;
        }
        mConfirmLoadingLayout.setVisibility(View.VISIBLE);
        // Rotates the image about its own centre from 0 to 360 degrees every 1200 ms. The rotation
        // is linear and repeats until hideConfirmLoading or destroy clears it.
        Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1200);
        mConfirmLoadingImage.startAnimation(animation);
    }

    @Override
    public void hideConfirmLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30912).isSupported) {
            return;
        }
        mConfirmLoadingImage.clearAnimation();
        mConfirmLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isReachListTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30913);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Whichever list is visible decides the answer. canScrollVertically(-1) returning false
        // means the list is already at its top. When the member list is not VISIBLE, the search
        // list is checked, even if it is hidden too.
        if (mMemberRV.getVisibility() == View.VISIBLE) {
            return !mMemberRV.canScrollVertically(-1);
        } else {
            return !mSearchResultRV.canScrollVertically(-1);
        }
    }

    @Override
    public boolean isReachListBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30914);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mMemberRV.getVisibility() == View.VISIBLE) {
            // Direction 1 checks downward, so a result of true means the list cannot scroll
            // further down.
            return !mMemberRV.canScrollVertically(1);
        } else {
            return !mSearchResultRV.canScrollVertically(1);
        }
    }

    @Override
    public void hideKeyBoard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30915).isSupported) {
            return;
        }
        // Hides the keyboard through the host, using the search box as the target view.
        viewDependency.toggleKeyboard(false, mSearchEt);
    }


    /**
     * Operations the host supplies. This view calls injectView once from create(), toggleKeyboard
     * from many handlers, and goToShareDialog from the share button.
     */
    public interface ViewDependency {

        void injectView(IVideoChatInviteContract.IView view);

        /**
         * Every call in this class passes mSearchEt as the view.
         */
        void toggleKeyboard(boolean show, View view);

        /**
         * The share button calls this with stepAddParticipants = false and the last stored
         * keyboard height.
         */
        void goToShareDialog(boolean stepAddParticipants, int keyboardHeight);

        void goToChatSelected(List<InviteSelectBean> IBusinessInfos);

        void finish();
    }
}
