/*
 * Shows the meeting's participants in a swipe dialog, together with an invite search overlay and
 * an entry point that opens the share dialog, and keeps the list in step with the meeting data.
 * The constructor registers the dialog as a MeetingData listener and onDialogDismiss removes it;
 * each onInMeetingInfoUpdate posts a full rebuild of the list to the main thread.
 * createContentView binds the views and then creates, in order, the list adapter, the VCInviteView
 * search overlay and the NeoMeetingManagerViewControl before the first fill, because
 * updateParticipantsData uses all three. onScroll records whether the list sits at its top or
 * bottom edge and maintains a sticky section title; couldDialogInterceptTouchEvent reads those
 * edge flags, or the search view's own flags while search is open.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norriren.component.ui.util.LKUIUtils;
import com.norriren.meeting.NeoModeUtil;
import com.norriren.meeting.vc.MeasureListView;
import com.norriren.meeting.vc.meetingdialog.NeoMeetingManagerViewControl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.model.MeetingData;
import com.ss.android.vc.meeting.module.feedback.SoftKeyboardState;
import com.ss.android.vc.meeting.module.searchInvite.IParticipantSearchView;
import com.ss.android.vc.meeting.module.searchInvite.InviteViewCallback;
import com.ss.android.vc.meeting.module.searchInvite.VCInviteView;
import com.ss.android.vc.meeting.module.share.ShareVideoChatData;
import com.ss.android.vc.meeting.module.share.VideoChatShareDialog;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ParticipantManageDialog extends MeetingBaseDialog implements View.OnClickListener,
        AbsListView.OnScrollListener, MeetingData.MeetingDataListener {
    private static final String TAG = ParticipantManageDialog.class.getSimpleName();
    /**
     * Shared Robust redirect used by every method: each one first asks PatchProxy with its own id,
     * and when the proxy reports the call as supported its result is returned and the rest of the
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.participant_list_header)
    RelativeLayout participantHeader;
    @BindView(R.id.participant_list)
    ListView participantList;
    @BindView(R.id.participant_list_container)
    FrameLayout participantListContainer;
    @BindView(R.id.participant_add)
    LinearLayout addParticipantView;
    @BindView(R.id.fl_invite)
    FrameLayout searchList;
    @BindView(R.id.vc_no_result_textview)
    TextView noResultTextView;
    @BindView(R.id.vc_inivite_normal_search)
    RelativeLayout searchNormalLayout;
    @BindView(R.id.vc_invite_search_mask)
    RelativeLayout searchMaskLayout;
    @BindView(R.id.vc_search_mask_keyboard_padding)
    View searchMaskKeyboardPadding;
    @BindView(R.id.liner_sticky)
    LinearLayout stickyLinearLayout;
    @BindView(R.id.text_sticky)
    TextView stickyTextView;

    private ParticipantListAdapter participantListAdapter;
    /**
     * Set when the share dialog is opened and cleared 1000 ms later on a Handler, so a second tap
     * on the add button inside that window is ignored.
     */
    private AtomicBoolean inviteMutex = new AtomicBoolean(false);
    private IParticipantSearchView participantSearchView;
    /**
     * Both edge flags are written by onScroll and read by couldDialogInterceptTouchEvent; they
     * start true, so before the first scroll callback the list counts as resting at both edges.
     */
    private volatile boolean isInMeetingReachTop = true;
    private volatile boolean isInMeetingReachBottom = true;
    /**
     * Adapter index of the suggestions header, set by updateParticipantsData; it is also 0 when
     * the suggestions header is itself the first row, because no in-meeting section precedes it.
     */
    private int suggestionItemPos;
    /**
     * Mirrors the soft keyboard state reported by the listener in initKeyboardListener;
     * onKeyBackPressed uses it to decide whether back closes the search overlay.
     */
    private boolean isKeyboardShown = false;
    /**
     * Only passed on to NeoMeetingManagerViewControl in createContentView.
     */
    private String invitationUrl;

    private NeoMeetingManagerViewControl mNeoMeetingManagerViewControl;

    /**
     * Registers for meeting data updates at construction time; the matching removal is in
     * onDialogDismiss.
     */
    public ParticipantManageDialog(Activity context, Meeting meeting, String invitationUrl) {
        super(context, meeting);
        meeting.getMeetingData().addListener(this);
        this.invitationUrl = invitationUrl;
    }

    @Override
    public void onDialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29552).isSupported) {
            return;
        }
        // Without this removal, later meeting data updates would keep rebuilding the list of a
        // dismissed dialog and keep it referenced by MeetingData.
        meeting.getMeetingData().removeListener(this);
    }

    @Override
    public View createContentView(Activity context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29553);
        if (result.isSupported) {
            return (View) result.result;
        }
        // ButterKnife must bind before initParticipantsRecyclerView, since every step after it
        // reads the @BindView fields.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_participant_manage, null);
        ButterKnife.bind(this, view);
        initParticipantsRecyclerView();
        // Created after the list and search view but before updateParticipantsData, which ends by
        // calling refreshView on this control.
        mNeoMeetingManagerViewControl = new NeoMeetingManagerViewControl(context, this, meeting, invitationUrl);
        mNeoMeetingManagerViewControl.bindView(view);
        mNeoMeetingManagerViewControl.initListeners();

        updateParticipantsData();
        return view;
    }

    private void initParticipantsRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29554).isSupported) {
            return;
        }
        addParticipantView.setOnClickListener(this);
        // The adapter takes the list as a MeasureListView, so the participant_list view in the
        // layout must be of that type or this cast throws ClassCastException.
        participantListAdapter = new ParticipantListAdapter(getActivity(), getMeeting(), (MeasureListView) participantList);
        participantList.setAdapter(participantListAdapter);
        participantList.setOnScrollListener(this);
        // Runs here so participantSearchView exists before updateParticipantsData calls
        // updateWarningSlot on it.
        initInviteSearchView();
    }

    private void initInviteSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29555).isSupported) {
            return;
        }
        initNormalSearchBar();
        initKeyboardListener();
        VideoChat videoChat = getMeeting().getVideoChat();
        // CALL is checked first, so a call maps to singleUpgrade even when it came from a
        // calendar; other calendar-sourced meetings map to calendar and everything else stays
        // normal.
        InviteDialogBean.fromType type = InviteDialogBean.fromType.normal;
        if (videoChat.getType() == VideoChat.Type.CALL) {
            type = InviteDialogBean.fromType.singleUpgrade;
        } else if (videoChat.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_CALENDAR) {
            type = InviteDialogBean.fromType.calendar;
        }
        int maxCount = videoChat.getVideoChatSettings().getMaxParticipantNum();
        // The counts are read once, when the view is built; the bean receives them as plain ints,
        // so later joins do not change them.
        int userCount = meeting.getMeetingData().getValidParticipantList().size();
        Logger.i(TAG, "maxCount = " + maxCount + ", userCount = " + userCount);
        InviteDialogBean bean = new InviteDialogBean(
                videoChat.getId(), videoChat.getGroudId(),
                maxCount, userCount,
                type, VideoChat.VendorType.RTC.getNumber(), false);
        // The callbacks below switch the overlay between the normal bar, the dimmed mask and the
        // result list, and tint the mask to match the result state.
        participantSearchView = new VCInviteView(getActivity(), getMeeting(), searchList,
                bean, new InviteViewCallback() {
            @Override
            public void resetParticipantView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29574).isSupported) {
                    return;
                }
                // 从邀请视图退出的时候恢复原始状态
                searchNormalLayout.setVisibility(View.VISIBLE);
                searchNormalLayout.setClickable(true);
                // The mask is made INVISIBLE and not GONE, matching how the click handler in
                // initNormalSearchBar shows it again.
                searchMaskLayout.setVisibility(View.INVISIBLE);
                searchList.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onGetResult() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29575).isSupported) {
                    return;
                }
                // Results found: the mask becomes fully opaque and the no-result text is hidden.
                searchMaskLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.lkui_N800));
                noResultTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEmptyResult() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29576).isSupported) {
                    return;
                }
                // No match: opaque mask with the no-results message shown over it.
                searchMaskLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.lkui_N800));
                noResultTextView.setText(R.string.View_M_NoResultsFound);
                noResultTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmptyContactSearch() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29577).isSupported) {
                    return;
                }
                // Same opaque state as onEmptyResult, only with the no-contacts message.
                searchMaskLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.lkui_N800));
                noResultTextView.setText(R.string.View_N_NoContacts);
                noResultTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmptySearchContent() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29578).isSupported) {
                    return;
                }
                // An empty query returns the mask to the half-transparent colour that was set when
                // search opened, so the participant list shows through again.
                searchMaskLayout.setBackgroundColor(LKUIUtils.getColorWithAlpha(getActivity(), R.color.lkui_N800, 0.5f));
                noResultTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean canCancelInvite(String userId) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 29579);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                //主持人就是自己，可以取消邀请
                if (VideoChatModuleDependency.getDeviceId().equals(meeting.getMeetingData().getHostDeviceId())
                        && getMeeting().getVideoChat().getType() == VideoChat.Type.MEET) {
                    return true;
                }
                //如果自己是邀请人，则可以取消邀请
                return isMeInvited(userId);
            }

            private boolean isMeInvited(String userId) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 29580);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null or empty user id can never match an invitee, so it is rejected before the
                // scan.
                if (TextUtils.isEmpty(userId)) {
                    return false;
                }
                List<Participant> inMeetingParticipants = meeting.getMeetingData().getInMeetingParticipants();
                if (inMeetingParticipants != null && inMeetingParticipants.size() > 0) {
                    for (Participant participant : inMeetingParticipants) {
                        // All three must hold: same user id, invited from this device, and still
                        // RINGING, so a user who has already stopped ringing can no longer be
                        // cancelled.
                        if (userId.equals(participant.getId())
                                && VideoChatModuleDependency.getDeviceId().equals(participant.getInviterDeviceId())
                                && participant.getStatus() == Participant.Status.RINGING)
                            return true;
                    }
                }
                return false;
            }
        });
        if (videoChat.getType() == VideoChat.Type.CALL) {
            // For calls the search overlay opens on its own 300 ms after setup, by simulating a
            // click on the normal search bar through the view's message queue.
            searchNormalLayout.postDelayed(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29573).isSupported) {
                    return;
                }
                searchNormalLayout.callOnClick();
            }, 300);
        }
    }

    /**
     * Flattens the meeting data into adapter rows: a type 1 header with the in-meeting count, one
     * row per in-meeting participant with section flag 0, then a type 2 header with the suggestion
     * count and one row per suggestion with flag 1. Example: 3 in meeting and 2 others give 7
     * rows, with the suggestions header at index 4, so suggestionItemPos is 4.
     */
    private void updateParticipantsData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29556).isSupported) {
            return;
        }
        List<Participant> inMeetingParticipants = meeting.getMeetingData().getInMeetingParticipants();
        List<Participant> othersParticipants = meeting.getMeetingData().getOthersParticipants();

        // When NeoModeUtil is enabled the suggestions section is dropped entirely and only
        // in-meeting rows remain.
        if (NeoModeUtil.isEnabled()) {
            othersParticipants = Collections.emptyList();
        }

        List<ParticipantListAdapter.ParticipantItem> participantItems = new ArrayList<>();
        // A section with no participants gets neither a header nor rows.
        if (inMeetingParticipants != null && inMeetingParticipants.size() > 0) {
            participantItems.add(new ParticipantListAdapter.ParticipantItem(
                    null, 1, inMeetingParticipants.size()));
            for (Participant participant : inMeetingParticipants) {
                participantItems.add(new ParticipantListAdapter.ParticipantItem(
                        participant, 0, inMeetingParticipants.size(), 0));
            }
        }
        if (othersParticipants != null && othersParticipants.size() > 0) {
            suggestionItemPos = participantItems.size();
            participantItems.add(new ParticipantListAdapter.ParticipantItem(
                    null, 2, othersParticipants.size()));
            for (Participant participant : othersParticipants) {
                participantItems.add(new ParticipantListAdapter.ParticipantItem(
                        participant, 0, othersParticipants.size(), 1));
            }
        } else {
            suggestionItemPos = 0;
        }
        // The whole list is replaced on each update, so rows are never patched one by one.
        participantListAdapter.resetAll(participantItems);
        // The add button is hidden for calls, when NeoModeUtil is enabled, and for an interviewee;
        // it is visible in every other case.
        if (meeting.getMeetingData().getVideoChatType() == VideoChat.Type.CALL) {
            addParticipantView.setVisibility(View.GONE);
        } else if (NeoModeUtil.isEnabled()) {
            addParticipantView.setVisibility(View.GONE);
        } else {
            if (isMyRoleInterviewee()) {
                addParticipantView.setVisibility(View.GONE);
            } else {
                addParticipantView.setVisibility(View.VISIBLE);
            }
        }
        // Both dependants refresh after every rebuild, so they follow participant changes as well.
        participantSearchView.updateWarningSlot();
        mNeoMeetingManagerViewControl.refreshView();
    }

    private void initKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29557).isSupported) {
            return;
        }
        // Pads the bottom of the search mask by the reported keyboard height while the keyboard is
        // up, and resets the padding to zero when it goes down.
        new SoftKeyboardState(getActivity()).setOnKeyboardStateChangedListener((isKeyboardShown, height) -> {
            if (PatchProxy.proxy(new Object[]{new Byte(isKeyboardShown ? (byte) 1 : (byte) 0), new Integer(height)},
                    this, changeQuickRedirect, false, 29572).isSupported) {
                return;
            }
            // The outer field is qualified because the lambda parameter of the same name shadows
            // it.
            ParticipantManageDialog.this.isKeyboardShown = isKeyboardShown;
            if (isKeyboardShown) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchMaskKeyboardPadding.getLayoutParams();
                params.height = height;
                searchMaskKeyboardPadding.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchMaskKeyboardPadding.getLayoutParams();
                params.height = 0;
                searchMaskKeyboardPadding.setLayoutParams(params);
            }
        });
    }

    /**
     * An interviewee never sees the search bar; for everyone else it is visible and clickable.
     */
    private void initNormalSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29558).isSupported) {
            return;
        }
        if (isMyRoleInterviewee()) {
            searchNormalLayout.setVisibility(View.GONE);
        } else {
            searchNormalLayout.setVisibility(View.VISIBLE);
        }
        searchNormalLayout.setClickable(true);
        // Opening search disables the bar's clicks, swaps it for the dimmed mask and shows the
        // result container; resetParticipantView restores these same four view states.
        searchNormalLayout.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29571).isSupported) {
                return;
            }
            searchNormalLayout.setClickable(false);
            searchNormalLayout.setVisibility(View.INVISIBLE);
            searchMaskLayout.setVisibility(View.VISIBLE);
            searchMaskLayout.setBackgroundColor(LKUIUtils.getColorWithAlpha(getActivity(), R.color.lkui_N800, 0.5f));
            noResultTextView.setVisibility(View.INVISIBLE);
            searchList.setVisibility(View.VISIBLE);
            participantSearchView.showSearchView();
        });
        // Tapping the dimmed mask outside the results closes the search view.
        searchMaskLayout.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29570).isSupported) {
                return;
            }
            participantSearchView.dismissSearchView();
        });
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29559).isSupported) {
            return;
        }
        // Check order matters: a pending mutex, a missing chat or missing settings, or a locked
        // meeting all return early, and the locked case shows a toast without setting the mutex,
        // so each tap on a locked meeting shows it again.
        if (v.getId() == R.id.participant_add) {
            if (inviteMutex.get()) return;
            Logger.i(TAG, "click open ShareDialog");
            VideoChat videoChat = getMeeting().getVideoChat();
            if (videoChat == null || videoChat.getVideoChatSettings() == null) return;
            if (videoChat.getVideoChatSettings().isLocked()) {
                Logger.i(TAG, "meeting is locked, can not share");
                VCToastUtils.showInMeetingToast(R.string.View_M_MeetingLocked);
                return;
            }
            //主动防一下双击
            inviteMutex.set(true);
            //一定时间后恢复状态
            new Handler().postDelayed(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29569).isSupported) {
                    return;
                }
                inviteMutex.set(false);
            }, 1000);
            //如果没有meeting对象，就没有办法打开分享页面，直接返回
            if (meeting == null || meeting.getVideoChat() == null)
                return;
            VideoChatShareDialog dialog = new VideoChatShareDialog(getActivity(), meeting);
            dialog.setShareVideoChatData(new ShareVideoChatData(meeting.getMeetingId(), VideoChat.VendorType.RTC.getNumber()));
            dialog.show();
        }
    }

    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo inMeetingInfo) {
        if (PatchProxy.proxy(new Object[]{inMeetingInfo}, this, changeQuickRedirect, false, 29560).isSupported) {
            return;
        }
        // Posting to the main looper keeps the rebuild and its view changes on the UI thread,
        // whatever thread delivers the update.
        new Handler(Looper.getMainLooper()).post(() -> updateParticipantsData());
    }

    @Override
    public void onMeetingUpgrade() {

    }

    @Override
    public void onShareScreenChanged() {

    }

    @Override
    public void onHostOpenCamera() {

    }

    @Override
    public void onHostOpenMicrophone() {

    }

    @Override
    public boolean couldDialogInterceptTouchEvent(int direction, int distance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(direction), new Integer(distance)}, this,
                changeQuickRedirect, false, 29561);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (searchList.getVisibility() == View.VISIBLE) {
            return direction == 0 ?
                    participantSearchView.isSearchViewReachBottom() : participantSearchView.isSearchViewReachTop();
        } else {
            return direction == 0 ?
                    isInMeetingReachBottom : isInMeetingReachTop;
        }
    }

    @Override
    public void showAsHalfModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29562).isSupported) {
            return;
        }
        // Adds nothing beyond the base behaviour apart from the redirect check.
        super.showAsHalfModel();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.proxy(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 29563).isSupported) {
            return;
        }
        // Recomputed on every scroll callback, including the initial layout pass, so the flags
        // track the current position.
        isInMeetingReachTop = isReachListTop(absListView, firstVisibleItem);
        isInMeetingReachBottom = isReachListBottom(absListView, firstVisibleItem, visibleItemCount, totalItemCount);

        // Each row stores its section size in num, so the sticky title shows the count of
        // whichever section the top row belongs to.
        ParticipantListAdapter.ParticipantItem item =
                participantListAdapter.getItem(firstVisibleItem);
        // child views are indexed relative to the first visible item
        View view = absListView.getChildAt(0);
        // With no laid-out child or no row at that position the sticky title is left as it was.
        if (view == null || item == null) return;
        // At the first row the title appears only once the header has scrolled partly above the
        // list top, which the negative top shows.
        if (firstVisibleItem == 0 && view.getTop() < 0) {
            stickyLinearLayout.setVisibility(View.VISIBLE);
            stickyTextView.setText(UIHelper.mustacheFormat(R.string.View_M_AlreadyInMeetingNumberBraces, "number", String.valueOf(item.num)));
        } else if (firstVisibleItem > 0) {
            stickyLinearLayout.setVisibility(View.VISIBLE);
            // Example with suggestionItemPos 4: first visible 5 shows the suggestions title with
            // count 2, while first visible 2 shows the in-meeting title with count 3. A
            // suggestionItemPos of 0 always gives the in-meeting title.
            if (suggestionItemPos > 0 && firstVisibleItem >= suggestionItemPos)
                stickyTextView.setText(UIHelper.mustacheFormat(R.string.View_M_SuggestionsNumberBraces, "number", String.valueOf(item.num)));
            else
                stickyTextView.setText(UIHelper.mustacheFormat(R.string.View_M_AlreadyInMeetingNumberBraces, "number", String.valueOf(item.num)));
        } else {
            stickyLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * At the top only when the first adapter row is the first child and sits exactly at offset 0;
     * an empty list counts as at the top.
     */
    private boolean isReachListTop(AbsListView absListView, int firstVisibleItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absListView, new Integer(firstVisibleItem)}, this, changeQuickRedirect, false, 29564);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (firstVisibleItem == 0) {
            View view = absListView.getChildAt(0);
            if (view == null) return true;
            return view.getTop() == 0;
        }
        return false;
    }

    /**
     * No children, as with an empty list, counts as the bottom; otherwise the last adapter row
     * must be on screen with its bottom inside the list's height.
     */
    private boolean isReachListBottom(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 29565);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int childCount = absListView.getChildCount();
        if (childCount == 0) {
            return true;
        }
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View view = absListView.getChildAt(absListView.getChildCount() - 1);
            if (view == null) return true;
            return view.getBottom() <= absListView.getHeight();
        }
        return false;
    }

    @Override
    public boolean onKeyBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29566);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isKeyboardShown && searchList.getVisibility() == View.VISIBLE) {
            participantSearchView.dismissSearchView();
            return true;
        }
        return false;
    }

    /**
     * Requires both an interview-sourced meeting and the INTERVIEWEE role; either alone is not
     * enough.
     */
    private boolean isMyRoleInterviewee() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29567);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getMeeting().getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW
                && getMeeting().getParticipantRole() == ParticipantRole.INTERVIEWEE;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29568).isSupported) {
            return;
        }
        //修改布局参数
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) participantHeader.getLayoutParams();
        FrameLayout.LayoutParams listContainerLayoutParams = (FrameLayout.LayoutParams) participantListContainer.getLayoutParams();
        LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchNormalLayout.getLayoutParams();
        FrameLayout.LayoutParams searchListLayoutParams = (FrameLayout.LayoutParams) searchList.getLayoutParams();
        if (isLandscape) {
            //竖屏->横屏
            headerLayoutParams.bottomMargin = VCCommonUtils.dp2px(8.0);
            listContainerLayoutParams.topMargin = VCCommonUtils.dp2px(8.0);
            searchLayoutParams.height = VCCommonUtils.dp2px(40.0);
            searchListLayoutParams.topMargin = VCCommonUtils.dp2px(40.0);
        } else {
            //横屏->竖屏
            headerLayoutParams.bottomMargin = VCCommonUtils.dp2px(13.0);
            listContainerLayoutParams.topMargin = VCCommonUtils.dp2px(14.0);
            searchLayoutParams.height = VCCommonUtils.dp2px(48.0);
            searchListLayoutParams.topMargin = VCCommonUtils.dp2px(45.0);
        }
        //刷新布局
        participantHeader.setLayoutParams(headerLayoutParams);
        participantListContainer.setLayoutParams(listContainerLayoutParams);
        searchNormalLayout.setLayoutParams(searchLayoutParams);
        searchList.setLayoutParams(searchListLayoutParams);
        // The search view and the Neo host bar keep their own layouts, so the orientation is
        // passed on to them as well (refreshView picks the invite button by orientation).
        participantSearchView.setOrientation(isLandscape);

        // Refreshed last, after the dialog's own layout params and the search view's orientation
        // have been updated.
        mNeoMeetingManagerViewControl.refreshView();
    }
}
