/*
 * Backs the meeting's participant list dialog, turning a flat list of member rows and header rows
 * into list views. Callers hand the rows to resetAll, which keeps the previous list for
 * comparison, recomputes whether this device is the meeting host and asks the list to redraw.
 * getView reuses or inflates a row, finds the participant's user info in the meeting's cache or
 * fetches it asynchronously, and bindData then fills the row according to the participant's
 * status: in-call rows show camera and microphone state and may open a control dialog, ringing
 * rows can cancel the invite, and other rows offer a call button. The helpers isMe,
 * isMyRoleInterviewee, canModifiedByMe and canBePressed decide which icons are enabled and which
 * rows respond to taps, and in interview meetings an interviewee sees other members as a generic
 * interviewer. Most methods and callbacks first ask PatchProxy and, when it reports the call as
 * supported, return its result instead of running their own body.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.norriren.meeting.vc.MeasureListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.Room;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.net.service.VideoChatUserService;
import com.ss.android.vc.statistics.event.MeetingInviteEvent;
import com.ss.android.vc.statistics.event.MeetingSuggestListEvent;
import com.ss.android.vc.statistics.event.MeetingUserListEvent;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListAdapter extends BaseAdapter {
    /**
     * Passed to the PatchProxy.proxy check at the top of most methods and callbacks in this class,
     * including the anonymous listeners, which resolve it to this same static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One row of the list; header rows use the same type, with num as their displayed count, so
     * bindData switches on type before touching participant.
     */
    public static class ParticipantItem {
        public Participant participant;
        public int type; // 0 成员 1 已入会标题 2 建议入会标题
        /**
         * Only read for header rows (type 1 or 2), where it is substituted into the header text as
         * the number of members in that section.
         */
        public int num;
        public int participantType; // 为1时条目不可点击

        /**
         * Leaves participantType at 0, so rows built this way are clickable unless other rules in
         * canBePressed block them.
         */
        ParticipantItem(Participant participant, int type, int num) {
            this.participant = participant;
            this.type = type;
            this.num = num;
            this.participantType = 0;
        }

        ParticipantItem(Participant participant, int type, int num, int participantType) {
            this(participant, type, num);
            this.participantType = participantType;
        }
    }

    static final String TAG = ParticipantListAdapter.class.getSimpleName();

    private Activity activity;
    private Meeting meeting;

    /**
     * Rows currently shown; getCount, getItem and getView index into this list, and resetAll is
     * the only method that replaces its contents.
     */
    private List<ParticipantItem> participants = new ArrayList<>();
    /**
     * Snapshot of the rows shown before the latest resetAll, read by position in getView so
     * bindData can tell whether a reused row still shows the same participant.
     */
    private List<ParticipantItem> lastParticipants = new ArrayList<>();
    /**
     * Recomputed on every resetAll; canModifiedByMe reads it to decide whether this device may
     * control other participants.
     */
    private boolean isMeHost = false;

    /**
     * Bound to the main looper so the delayed refresh always runs on the UI thread, whichever
     * thread delivers the user-info callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending refresh before a new one
     * is posted.
     */
    private Runnable notifyRefresh = this::notifyDataSetChanged;

    /**
     * Consulted in getView so rows are not bound while the list is only measuring its size.
     */
    private MeasureListView mMeasureListView;


    public ParticipantListAdapter(Activity activity, Meeting meeting, MeasureListView measureListView) {
        this.activity = activity;
        this.meeting = meeting;
        mMeasureListView = measureListView;
    }


    /**
     * Replaces the rows and triggers a redraw. A null argument leaves the list empty and isMeHost
     * false; items are stored by reference, not copied.
     */
    public void resetAll(List<ParticipantItem> participants) {
        if (PatchProxy.proxy(new Object[]{participants}, this, changeQuickRedirect, false, 29528).isSupported) {
            return;
        }
        // 记录原来的数据
        this.lastParticipants.clear();
        // Copying before the clear below preserves the old rows; without it getLastItem would see
        // an empty list and every name would be re-measured on each reset.
        this.lastParticipants.addAll(this.participants);

        this.participants.clear();
        // Reset before the loop so a host change between two calls is picked up; it only becomes
        // true again if a matching row is found.
        this.isMeHost = false;
        if (participants != null) {
            for (ParticipantItem participantItem : participants) {
                this.participants.add(participantItem);
                if (participantItem.participant != null) {
                    // isMeHost becomes true only when a row's participant is host, its device id
                    // equals this device's id, and the meeting type is MEET; any other type keeps
                    // it false.
                    if (participantItem.participant.is_host() && isMe(participantItem.participant)) {
                        if (meeting.getVideoChat().getType() == VideoChat.Type.MEET) {
                            this.isMeHost = true;
                        }
                    }
                }
            }
        }
        // Logs the size of the list passed in, which is zero for a null argument.
        Logger.i(TAG, "resetAll " + (participants != null ? participants.size() : 0));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29529);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return participants.size();
    }

    @Override
    public ParticipantItem getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 29530);
        if (proxyResult.isSupported) {
            return (ParticipantItem) proxyResult.result;
        }
        // For an empty list it returns null instead of calling get; callers such as
        // getItemViewType then dereference the result.
        if (participants.size() > 0) {
            return participants.get(position);
        }
        return null;
    }

    public ParticipantItem getLastItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 29531);
        if (proxyResult.isSupported) {
            return (ParticipantItem) proxyResult.result;
        }
        // Bounds-checked because the previous list may be shorter than the current one; for
        // example, growing from 3 to 5 rows gives null for positions 3 and 4, which bindData
        // treats as a new participant.
        if (lastParticipants.size() > position) {
            return lastParticipants.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever resetAll reorders or resizes the
        // list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the range returned by getItemViewType, 0 for member rows and 1 for both
        // header kinds, so ListView keeps separate recycle pools for them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 29532);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // 0 普通item 1 标题item
        if (getItem(position).type == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private ViewHolder createViewHolder(View view, int mParticipantListType) {
        // Collects every child view of the single row layout once, so later binds avoid repeated
        // findViewById; member and header rows share that layout and differ only by which parts
        // bindData shows.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, mParticipantListType}, this, changeQuickRedirect, false, 29533);
        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }
        ViewHolder cacheView = new ViewHolder();
        cacheView.itemLayout = view.findViewById(R.id.participant_list_item);
        cacheView.lottieView = view.findViewById(R.id.participant_lottie);
        cacheView.thumbnailImageView = view.findViewById(R.id.participant_thumbnail);
        cacheView.busingLayout = view.findViewById(R.id.participant_busing_layout);
        cacheView.busingImageView = view.findViewById(R.id.participant_busing_image);
        cacheView.nameLayout = view.findViewById(R.id.participant_name_area);
        cacheView.nameTextView = view.findViewById(R.id.participant_name);
        cacheView.nameExtTextView = view.findViewById(R.id.participant_name_ext);
        cacheView.descTextView = view.findViewById(R.id.description);
        cacheView.cameraImageView = view.findViewById(R.id.participant_camera);
        cacheView.microphoneImageView = view.findViewById(R.id.participant_microphone);
        cacheView.callTextView = view.findViewById(R.id.participant_call);
        cacheView.cancelTextView = view.findViewById(R.id.participant_cancel);
        cacheView.titleTextView = view.findViewById(R.id.participant_list_item_title);
        cacheView.mItemType = mParticipantListType;
        // Storing the holder as the tag is what lets getView recover it from a recycled
        // convertView.
        view.setTag(cacheView);
        return cacheView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Supplies the row for one position: a recycled view is reused through its tagged holder,
        // otherwise a new row is inflated and a holder is created with that position's view type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 29534);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        final ViewHolder cacheView;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_participant_list_item, null);
            cacheView = createViewHolder(convertView, getItemViewType(position));
        } else {
            cacheView = (ViewHolder) convertView.getTag();
        }


        //测量中不刷新adapter
        if (mMeasureListView.isMeasuring()) {
            return convertView;
        }
        //逻辑数据赋值
        final ParticipantItem lastItem = getLastItem(position);
        final ParticipantItem item = getItem(position);
        if (item.type == 0) {
            // Member rows need the participant's user info; it is looked up in the meeting's cache
            // by participant id before any network request is made.
            VideoChatUser user = meeting.getMeetingData().getVideoChatUser(item.participant.getId());
            if (user == null) {
                //没有这个用户，拉取用户信息
                cacheView.thumbnailImageView.setImageDrawable(VcContextDeps.getAppContext().getDrawable(R.drawable.guest_avatar));
                UserInfoService.getUserInfoById(item.participant.getId(), item.participant.getParticipantType(), videoChatUser -> {
                    if (PatchProxy.proxy(new Object[]{item, cacheView, lastItem, videoChatUser}, this, changeQuickRedirect, false, 29543).isSupported) {
                        return;
                    }
                    // The id check discards a response that does not belong to this row's
                    // participant; a null response is ignored and the placeholder stays.
                    if (videoChatUser != null && videoChatUser.getId().equals(item.participant.getId())) {
                        // Caching the user means the next getView for this participant takes the
                        // synchronous branch instead of fetching again.
                        ParticipantListAdapter.this.meeting.getMeetingData().setVideoChatUser(videoChatUser);

                        bindData(cacheView, item, videoChatUser, lastItem);
                        //更新用户信息后刷新全部列表
                        mainHandler.removeCallbacks(notifyRefresh);
                        mainHandler.postDelayed(notifyRefresh, 20);
                    }
                });
            } else {
                bindData(cacheView, item, user, lastItem);
            }
        } else {
            // Header rows carry no user, so bindData is called with null and only reads item.num.
            bindData(cacheView, item, null, lastItem);
        }
        return convertView;
    }


    /**
     * 绑定数据，填充相应区域的逻辑
     */
    private void bindData(final ViewHolder cacheView, final ParticipantItem item, final VideoChatUser user, final ParticipantItem lastItem) {
        // Fills one row. It returns early when the holder, the item or the current signed-in user
        // is missing; otherwise member rows get avatar, name, status controls and click handling,
        // and header rows get their title text.
        if (PatchProxy.proxy(new Object[]{cacheView, item, user, lastItem}, this, changeQuickRedirect, false, 29535).isSupported) {
            return;
        }
        final VideoChatUser currentUser = VideoChatUserService.getCurrentUser();
        if (cacheView == null || item == null || currentUser == null) {
            return;
        }
        // The pressable selector background appears only when canBePressed allows it; other rows
        // get a transparent background so they show no touch feedback.
        cacheView.itemLayout.setBackground(canBePressed(item) ? activity.getDrawable(R.drawable.participant_list_item_selector) : activity.getDrawable(R.color.lkui_transparent));
        if (item.type == 0) {
            // Both parts of the shared layout are toggled explicitly because a recycled view may
            // have been a header row before.
            cacheView.itemLayout.setVisibility(View.VISIBLE);
            cacheView.titleTextView.setVisibility(View.GONE);

            final Participant participant = item.participant;
            // True when this device is an interviewee in an interview meeting and the row belongs
            // to anyone who is not an interviewee; such rows hide the real identity.
            boolean shouldShowInterviewerFakeUser = isMyRoleInterviewee() && participant != null && participant.getParticipantRole() != ParticipantRole.INTERVIEWEE;

            if (shouldShowInterviewerFakeUser) {
                VCImageUtils.load(R.drawable.icon_interviewer_avatar, cacheView.thumbnailImageView);
                cacheView.nameTextView.setText(R.string.View_M_Interviewer);
            } else {
                // The user is read only on this branch; for member rows getView passes a resolved
                // user, from the cache or from the callback.
                VCImageUtils.loadAvatar(user.getAvatarKey(), user.getType(), cacheView.thumbnailImageView, VCCommonUtils.dp2px(32.0), VCCommonUtils.dp2px(32.0));
                if (user.isRoom()) {
                    //desc for room
                    cacheView.descTextView.setVisibility(View.VISIBLE);
                    Room room = user.getRoom();
                    // Rooms show floor and room name joined by a dash, for example floor 3F and
                    // room A becomes 3F-A, with the building name as the second line.
                    cacheView.nameTextView.setText(String.format("%s-%s", room.location.floorName, room.name));
                    cacheView.descTextView.setText(room.location.buildingName);
                } else {
                    //nickname, descTextView gone for user
                    String videoChatUserName = user.getName();
                    // A non-empty nickname on the participant takes priority over the account
                    // name; an empty or null nickname falls back to user.getName().
                    if (participant != null && !TextUtils.isEmpty(participant.getNickname())) {
                        videoChatUserName = participant.getNickname();
                    }
                    cacheView.nameTextView.setText(videoChatUserName);
                    cacheView.descTextView.setVisibility(View.GONE);
                }
            }

            // The status chooses one of three layouts: in call, ringing, or anything else, which
            // offers a call button.
            Participant.Status status = participant.getStatus();
            if (status == Participant.Status.ON_THE_CALL) {
                cacheView.lottieView.setVisibility(View.GONE);
                //busying gone
                cacheView.busingLayout.setVisibility(View.GONE);
                cacheView.busingImageView.clearAnimation();
                // Name and suffix colors are set on every bind because recycled rows may carry the
                // grey colors from a ringing row.
                cacheView.nameTextView.setTextColor(activity.getResources().getColor(R.color.lkui_N00));
                cacheView.nameExtTextView.setTextColor(activity.getResources().getColor(R.color.lkui_N00));
                // Host labels appear only in MEET meetings; in other meeting types the host is
                // labelled like any other participant.
                if (participant.is_host() && meeting.getVideoChat().getType() == VideoChat.Type.MEET) {
                    //nameExt for host
                    cacheView.nameExtTextView.setVisibility(View.VISIBLE);
                    // This device's own host row reads (Me) for an interviewee, so the interviewee
                    // is not told they are host, and (Host, Me) otherwise.
                    if (participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())) {
                        if (isMyRoleInterviewee()) {
                            //面试中被面试者不显示自己的主持人角色
                            cacheView.nameExtTextView.setText(R.string.View_M_MeParentheses);
                        } else {
                            cacheView.nameExtTextView.setText(R.string.View_M_HostMeParentheses);
                        }
                    } else {
                        cacheView.nameExtTextView.setText(R.string.View_M_HostParentheses);
                        // Another device's host row keeps the (Host) label only when that host is
                        // not an interviewee.
                        if (participant.getParticipantRole() == ParticipantRole.INTERVIEWEE) {
                            cacheView.nameExtTextView.setVisibility(View.GONE);
                        } else {
                            cacheView.nameExtTextView.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // Non-host rows show (Me) only for this device's own row; every other row
                    // hides the suffix.
                    if (participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())) {
                        cacheView.nameExtTextView.setVisibility(View.VISIBLE);
                        cacheView.nameExtTextView.setText(R.string.View_M_MeParentheses);
                    } else {
                        cacheView.nameExtTextView.setVisibility(View.GONE);
                    }
                }

                // In-call rows show the media icons and hide both the call and cancel actions.
                cacheView.cameraImageView.setVisibility(View.VISIBLE);
                cacheView.microphoneImageView.setVisibility(View.VISIBLE);
                cacheView.callTextView.setVisibility(View.GONE);
                cacheView.cancelTextView.setVisibility(View.GONE);

                //camera status
                ParticipantSettings st = participant.getParticipantSettings();
                ParticipantSettings.EquipmentStatus cameraStatus = st.getCameraStatus();
                // Alpha is reset to fully opaque before the checks because a recycled row may have
                // been dimmed for another participant.
                cacheView.cameraImageView.setAlpha(1f);
                // Enabled selector drawables are used only when canModifiedByMe allows this device
                // to change the participant; otherwise the disabled variants are shown.
                if (st.isCameraMuted()) {
                    cacheView.cameraImageView.setImageResource(canModifiedByMe(participant) ?
                            R.drawable.participant_list_camera_mute_selector : R.drawable.participant_list_camera_mute_disabled);
                    // A muted camera whose equipment status is neither NORMAL nor UNKNOWN is
                    // dimmed to 30% opacity; a muted camera in NORMAL status stays fully opaque.
                    if (cameraStatus != ParticipantSettings.EquipmentStatus.NORMAL && cameraStatus != ParticipantSettings.EquipmentStatus.UNKNOWN) {
                        cacheView.cameraImageView.setAlpha(0.3f);
                    }
                } else {
                    cacheView.cameraImageView.setImageResource(canModifiedByMe(participant) ?
                            R.drawable.participant_list_camera_unmute_selector : R.drawable.participant_list_camera_unmute_disabled);
                }
                //microphone status
                ParticipantSettings.EquipmentStatus mkstatus = st.getMicrophoneStatus();
                // Same rules as the camera: opacity reset first, enabled icons only when this
                // device may control the participant, dimmed to 0.3 when muted with an abnormal
                // status.
                cacheView.microphoneImageView.setAlpha(1f);
                if (st.isMicrophoneMuted()) {
                    cacheView.microphoneImageView.setImageResource(canModifiedByMe(participant) ?
                            R.drawable.participant_list_microphone_mute_selector : R.drawable.participant_list_microphone_mute_disabled);
                    if (mkstatus != ParticipantSettings.EquipmentStatus.NORMAL && mkstatus != ParticipantSettings.EquipmentStatus.UNKNOWN) {
                        cacheView.microphoneImageView.setAlpha(0.3f);
                    }
                } else {
                    cacheView.microphoneImageView.setImageResource(canModifiedByMe(participant) ?
                            R.drawable.participant_list_microphone_unmute_selector : R.drawable.participant_list_microphone_unmute_disabled);
                }
            } else if (status == Participant.Status.RINGING) {
                // Ringing rows show the calling animation and a Calling suffix in grey, and hide
                // all media icons and the call action.
                cacheView.lottieView.setVisibility(View.VISIBLE);
                //busying gone
                cacheView.busingLayout.setVisibility(View.GONE);
                cacheView.busingImageView.clearAnimation();
                cacheView.nameTextView.setTextColor(activity.getResources().getColor(R.color.lkui_N500));
                cacheView.nameExtTextView.setTextColor(activity.getResources().getColor(R.color.lkui_N500));
                cacheView.nameExtTextView.setVisibility(View.VISIBLE);
                cacheView.nameExtTextView.setText(R.string.View_G_CallingEllipsis);
                cacheView.cameraImageView.setVisibility(View.GONE);
                cacheView.microphoneImageView.setVisibility(View.GONE);
                cacheView.callTextView.setVisibility(View.GONE);
                // The cancel action is offered to this device when it is the meeting's host device
                // in a MEET meeting, or when it sent this participant's invite.
                if (VideoChatModuleDependency.getDeviceId().equals(meeting.getMeetingData().getHostDeviceId()) && meeting.getVideoChat().getType() == VideoChat.Type.MEET) {
                    cacheView.cancelTextView.setVisibility(View.VISIBLE);
                } else if (VideoChatModuleDependency.getDeviceId().equals(participant.getInviterDeviceId())) {
                    cacheView.cancelTextView.setVisibility(View.VISIBLE);
                } else {
                    cacheView.cancelTextView.setVisibility(View.GONE);
                }
                //cancel click
                cacheView.cancelTextView.setOnClickListener(v -> {
                    if (PatchProxy.proxy(new Object[]{participant, v}, this, changeQuickRedirect, false, 29542).isSupported) {
                        return;
                    }
                    // User participants go in idList and rooms in roomIdList; any other type is
                    // only logged and the cancel request is sent with both lists empty.
                    List<String> idList = new ArrayList<>();
                    List<String> roomIdList = new ArrayList<>();
                    if (participant.getParticipantType() == ParticipantType.LARK_USER
                            || participant.getParticipantType() == ParticipantType.NEO_USER) {
                        idList.add(participant.getId());
                    } else if (participant.getParticipantType() == ParticipantType.ROOM) {
                        roomIdList.add(participant.getId());
                    } else {
                        //其他类型
                        Logger.i(TAG, "cancelInviteVideoChat guest!!!");
                    }
                    Logger.i(TAG, "cancelInviteVideoChat user_id = " + participant.getId());
                    // The cancel statistics event is sent before the request, whatever the
                    // request's outcome.
                    MeetingUserListEvent.sendCancelEvent(participant.getId(), meeting.getVideoChat());
                    // The cancel request is keyed by the meeting id; success is only logged, since
                    // the list updates when resetAll is called with new rows.
                    VcBizSender.cancelInviteVideoChat(idList, roomIdList, meeting.getMeetingData().getId())
                            .start(new IVcGetDataCallback<String>() {
                                       @Override
                                       public void onSuccess(String data) {
                                           if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29544).isSupported) {
                                               return;
                                           }
                                           Logger.i(TAG, "cancelInviteVideoChat success");
                                       }

                                       @Override
                                       public void onError(VcErrorResult errorResult) {
                                           if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 29545).isSupported) {
                                               return;
                                           }
                                           Logger.i(TAG, "cancelInviteVideoChat error: " + errorResult.toString());
                                           // No toast is shown when the error already displayed
                                           // one; codes 10008 and 10009 show the connection-error
                                           // message, and every other code shows a generic failure
                                           // with the code inserted.
                                           if (!errorResult.isToastShown) {
                                               if (errorResult.getErrorCode() == 10008 || errorResult.getErrorCode() == 10009) {
                                                   VCToastUtils.showInMeetingToast(R.string.View_G_ConnectionError);
                                               } else {
                                                   VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_VM_OperationFailedCodeErrorCode, "error_code", Integer.toString(errorResult.getErrorCode())));
                                               }
                                           }
                                       }
                                   }
                            );
                });
            } else {
                // Any status other than in call or ringing gets the call button and no media
                // icons, suffix or cancel action.
                cacheView.lottieView.setVisibility(View.GONE);
                //busying gone
                cacheView.busingLayout.setVisibility(View.GONE);
                cacheView.busingImageView.clearAnimation();
                cacheView.nameTextView.setTextColor(activity.getResources().getColor(R.color.lkui_N00));
                cacheView.nameExtTextView.setVisibility(View.GONE);
                cacheView.cameraImageView.setVisibility(View.GONE);
                cacheView.microphoneImageView.setVisibility(View.GONE);
                cacheView.cancelTextView.setVisibility(View.GONE);
                cacheView.callTextView.setVisibility(View.VISIBLE);
                //call click
                cacheView.callTextView.setOnClickListener(v -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 0), participant, v}, this, changeQuickRedirect, false, 29541).isSupported) {
                        return;
                    }
                    boolean isParticipantBusy = false;
                    if (isParticipantBusy) {
                        if (participant.getParticipantType() == ParticipantType.ROOM) {
                            VCToastUtils.showInMeetingToast(R.string.View_M_MeetingRoomBusy);
                        } else {
                            VCToastUtils.showInMeetingToast(R.string.View_M_UserBusy);
                        }
                        return;
                    }
                    // The participant list and the limit are read when the button is tapped, not
                    // at bind time, so they reflect the meeting at that moment; a null or empty
                    // list makes the tap do nothing.
                    List<Participant> participants = meeting.getMeetingData().getValidParticipantList();
                    if (participants == null || participants.size() == 0) {
                        return;
                    }

                    // 点击时实时获取人数上限
                    VideoChatSettings videoChatSettings = meeting.getMeetingData().getVideoChatSettings();
                    // Without settings the limit is unknown, so the invite is not sent.
                    if (videoChatSettings == null) {
                        return;
                    }
                    // 达到人数上限时提示并返回
                    if (participants.size() >= videoChatSettings.getMaxParticipantNum()) {
                        Logger.i(TAG, "participants reach to limit max count braces");
                        VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_M_ParticipantLimitInfoPlanNameMaxCountBraces, "max_count", "" + videoChatSettings.getMaxParticipantNum()));
                        MeetingInviteEvent.sendSelectLimited(meeting.getVideoChat());
                        return;
                    }

                    List<String> idList = new ArrayList<>();
                    List<String> roomIdList = new ArrayList<>();
                    // Lark users, Neo users and Neo guests go in idList; every other type, such as
                    // a room, goes in roomIdList.
                    if (participant.getParticipantType() == ParticipantType.LARK_USER
                            || participant.getParticipantType() == ParticipantType.NEO_USER
                            || participant.getParticipantType() == ParticipantType.NEO_GUEST_USER) {
                        idList.add(participant.getId());
                    } else {
                        roomIdList.add(participant.getId());
                    }
                    Logger.i(TAG, "inviteVideoChat user_id = " + participant.getId());
                    MeetingUserListEvent.sendCallingEvent(participant.getId(), meeting.getVideoChat());
                    MeetingSuggestListEvent.sendCallEvent(participant.getId(), meeting.getVideoChat());
                    // Both the user-list and suggest-list call events are sent before the invite
                    // request; errors are reported with the same toast rules as the cancel
                    // request.
                    VcBizSender.inviteVideoChat(idList, roomIdList, meeting.getMeetingData().getId())
                            .start(new IVcGetDataCallback<String>() {
                                       @Override
                                       public void onSuccess(String data) {
                                           if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29546).isSupported) {
                                               return;
                                           }
                                           Logger.i(TAG, "inviteVideoChat success");
                                       }

                                       @Override
                                       public void onError(VcErrorResult errorResult) {
                                           if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 29547).isSupported) {
                                               return;
                                           }
                                           Logger.i(TAG, "inviteVideoChat error: " + errorResult.toString());
                                           if (!errorResult.isToastShown) {
                                               if (errorResult.getErrorCode() == 10008 || errorResult.getErrorCode() == 10009) {
                                                   VCToastUtils.showInMeetingToast(R.string.View_G_ConnectionError);
                                               } else {
                                                   VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_VM_OperationFailedCodeErrorCode, "error_code", Integer.toString(errorResult.getErrorCode())));
                                               }
                                           }
                                       }
                                   }
                            );
                });
            }
            // The name width is capped only while a suffix is shown, so a long name cannot push
            // the suffix out of the row.
            if (cacheView.nameExtTextView.getVisibility() == View.VISIBLE) {
                // Width is recomputed when there is no previous row, the participant differs in
                // any field checked by isSameParticipant, or the name still has the uncapped width
                // from an earlier bind; otherwise the width from the last layout is kept, which
                // avoids another layout pass.
                if (lastItem == null || !isSameParticipant(participant, lastItem.participant) || cacheView.nameTextView.getMaxWidth() == VCCommonUtils.dp2px(10000.0)) {
                    // The temporary 100 dp cap applies until the next layout pass reports the real
                    // widths.
                    cacheView.nameTextView.setMaxWidth(VCCommonUtils.dp2px(100.0));
                    // The container and suffix widths are known only after layout, so the final
                    // cap is set from a global layout listener.
                    cacheView.nameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29548).isSupported) {
                                return;
                            }
                            int nameLayoutW = cacheView.nameLayout.getWidth();
                            int nameExtW = 0;
                            if (cacheView.nameExtTextView.getVisibility() == View.VISIBLE) {
                                nameExtW = cacheView.nameExtTextView.getWidth();
                            }
                            // The name gets whatever the suffix leaves; for example, a 300 px name
                            // area with an 80 px suffix gives a 220 px maximum.
                            cacheView.nameTextView.setMaxWidth(nameLayoutW - nameExtW);
                            // The listener removes itself after the first pass, so later layouts
                            // do not reset the width.
                            cacheView.nameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            } else {
                cacheView.nameTextView.setMaxWidth(VCCommonUtils.dp2px(10000.0));
            }


            //主持人可以控制与会者，其他人只能控制自己
            String hostId = meeting.getMeetingData().getHostDeviceId();
            // Host control applies only when this device is the meeting's host device, the meeting
            // type is MEET, and the row's participant is in the call.
            if (VideoChatModuleDependency.getDeviceId().equals(hostId) && meeting.getVideoChat().getType() == VideoChat.Type.MEET && status == Participant.Status.ON_THE_CALL) {
                // An interviewee who is host may open the control dialog only on their own row;
                // other rows get no click listener.
                if (isMyRoleInterviewee()) {
                    // 被面试者作为主持人时只能操作自己
                    if (VideoChatModuleDependency.getDeviceId().equals(participant.getDeviceId())) {
                        cacheView.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29549).isSupported) {
                                    return;
                                }
                                ParticipantControlDialog dialog = new ParticipantControlDialog(activity, participant, meeting);
                                dialog.show();
                            }
                        });
                    }else{
                        // Listeners are cleared explicitly because a recycled row may still hold a
                        // listener bound to another participant.
                        cacheView.itemLayout.setOnClickListener(null);
                    }
                } else {
                    // A host who is not an interviewee can open the control dialog for every
                    // in-call participant.
                    cacheView.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29550).isSupported) {
                                return;
                            }
                            ParticipantControlDialog dialog = new ParticipantControlDialog(activity, participant, meeting);
                            dialog.show();
                        }
                    });
                }
            } else if (VideoChatModuleDependency.getDeviceId().equals(participant.getDeviceId()) && status == Participant.Status.ON_THE_CALL) {
                // A non-host device can open the control dialog only on its own row, and only
                // while it is in the call.
                cacheView.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29551).isSupported) {
                            return;
                        }
                        ParticipantControlDialog dialog = new ParticipantControlDialog(activity, participant, meeting);
                        dialog.show();
                    }
                });
            } else {
                // Covers ringing and not-yet-joined rows and other participants' rows for
                // non-hosts; clearing the listener keeps stale listeners from recycled rows from
                // firing.
                cacheView.itemLayout.setOnClickListener(null);
            }
        } else if (item.type == 1) {
            //title bar(已入会成员)
            cacheView.itemLayout.setVisibility(View.GONE);

            //busying gone
            cacheView.busingImageView.clearAnimation();

            // Header rows show only the title, filled with item.num; for example, num 4 gives the
            // already-in-meeting header with the number 4.
            cacheView.titleTextView.setVisibility(View.VISIBLE);
            cacheView.titleTextView.setText(UIHelper.mustacheFormat(R.string.View_M_AlreadyInMeetingNumberBraces, "number", String.valueOf(item.num)));

        } else if (item.type == 2) {
            //title bar(建议入会成员)
            cacheView.itemLayout.setVisibility(View.GONE);

            //busying gone
            cacheView.busingImageView.clearAnimation();

            cacheView.titleTextView.setVisibility(View.VISIBLE);
            // The suggested-members header uses the same layout and fills its own string with
            // item.num.
            cacheView.titleTextView.setText(UIHelper.mustacheFormat(R.string.View_M_SuggestionsNumberBraces, "number", String.valueOf(item.num)));

        }
    }


    /**
     * Compares id, device id, host flag, status and role; any null participant, id or device id
     * counts as different, which forces the name width to be recomputed.
     */
    private boolean isSameParticipant(Participant participant1, Participant participant2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{participant1, participant2}, this, changeQuickRedirect, false, 29536);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (participant1 == null || participant2 == null || participant1.getId() == null || participant1.getDeviceId() == null || participant2.getId() == null || participant2.getDeviceId() == null) {
            return false;
        }
        return participant1.getId().equals(participant2.getId())
                && participant1.is_host() == participant2.is_host()
                && participant1.getDeviceId().equals(participant2.getDeviceId())
                && participant1.getStatus() == participant2.getStatus()
                && participant1.getParticipantRole() == participant2.getParticipantRole();
    }

    /**
     * A participant can always be controlled from its own device; otherwise only a host device in
     * a MEET meeting can, and not when that host is an interviewee.
     */
    private boolean canModifiedByMe(Participant participant) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{participant}, this, changeQuickRedirect, false, 29537);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isMe(participant)) {
            return true;
        } else if (isMeHost) {
            return !isMyRoleInterviewee();
        } else {
            return false;
        }
    }

    /**
     * 标记是否可以被点击
     *
     * @param item 选中的item
     */
    private boolean canBePressed(ParticipantItem item) {
        // Decides whether a row looks pressable; header rows, ringing participants, rows marked
        // with participantType 1 and rows without a participant are never pressable, and the rest
        // follow canModifiedByMe.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 29538);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Participant participant = item.participant;
        if (item.type != 0) {
            //title bar 不能被点击
            return false;
        }

        if (participant != null) {
            Participant.Status status = participant.getStatus();
            if (status != null && status == Participant.Status.RINGING) {
                //正在呼叫中的列表人员不可点击
                return false;
            }
            if (item.participantType == 1) {
                //participantType 为1时不可点击
                return false;
            }
            return canModifiedByMe(participant);
        }
        return false;
    }

    private boolean isMe(Participant participant) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{participant}, this, changeQuickRedirect, false, 29539);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A participant without a device id never matches this device, so its row gets no (Me)
        // label and no self controls.
        if (participant == null || participant.getDeviceId() == null) {
            return false;
        }
        return participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId());
    }

    private boolean isMyRoleInterviewee() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29540);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Both conditions must hold: the meeting came from an interview and this device's role in
        // it is interviewee.
        return meeting.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW
                && meeting.getParticipantRole() == ParticipantRole.INTERVIEWEE;
    }

    /**
     * Holds the child views of one inflated row and is stored as that row's tag, so a recycled row
     * can be rebound without lookups.
     */
    public class ViewHolder {
        /**
         * Records the view type the row was inflated for; it is set once in createViewHolder.
         */
        public int mItemType;

        private ConstraintLayout itemLayout;
        private LottieAnimationView lottieView;
        private LKUIRoundedImageView thumbnailImageView;
        private FrameLayout busingLayout;
        private ImageView busingImageView;
        private ConstraintLayout nameLayout;
        private TextView nameTextView;
        private TextView nameExtTextView;
        private TextView descTextView;
        private ImageView cameraImageView;
        private ImageView microphoneImageView;
        private TextView callTextView;
        private TextView cancelTextView;
        private TextView titleTextView;

        /**
         * Private so holders are created only through createViewHolder, which also tags the view.
         */
        private ViewHolder() {}
    }

}
