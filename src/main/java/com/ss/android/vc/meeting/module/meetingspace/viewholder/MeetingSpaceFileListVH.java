/*
 * Binds one meeting-space file row in a RecyclerView whose swipe menu offers share and delete.
 * bind fills the icon, title, adder name and tags from an ItemBean, and reads the meeting id and
 * the sharing doc token from the activity-scoped MeetingSpaceViewModel. It also wires taps that
 * open the file, quick-share it or confirm its removal, and passes share and delete to the
 * adapter's ISwipeRightMenuHandleView. A missing adder name is fetched asynchronously, stored in
 * the ItemBean, and the row position is posted to the view model's getUserNameIndex.
 */
package com.ss.android.vc.meeting.module.meetingspace.viewholder;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingspace.ItemBean;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.meeting.module.meetingspace.search.MeetingFile;
import com.ss.android.vc.meeting.module.meetingspace.search.MeetingFileSearchUtils;
import com.ss.android.vc.meeting.module.meetingspace.swipemenu.MeetingSpaceFileListLinearLayoutManager;
import com.ss.android.vc.meeting.module.meetingspace.swipemenu.SwipeMenuLayout;
import com.ss.android.vc.meeting.module.meetingspace.viewmodel.MeetingSpaceViewModel;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.statistics.event.MeetingSpaceEvent;

public class MeetingSpaceFileListVH extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    final MeetingSpaceActivity mActivity;
    ConstraintLayout leftContent;
    ImageView icon;
    TextView title;
    TextView tagExternal;
    LinearLayout tagSharing;
    TextView addBy;
    ImageView btnShare;
    ImageView btnDelete;
    SwipeMenuLayout swipeMenuLayout;

    /**
     * Passed in by create; the constructor hands mLayoutManager to the swipe layout.
     */
    final MeetingSpaceEntryParameter mParameter;
    final MeetingSpaceFileListLinearLayoutManager mLayoutManager;

    //item展示相关数据
    ItemBean mItemBean;
    /**
     * Set on each bind. mItemBean is read by canShowQuickShareButton and by the name lookup, and
     * the handler receives share and delete taps.
     */
    MeetingSpaceAdapter.ISwipeRightMenuHandleView mSwipeRightMenu;

    public MeetingSpaceFileListVH(View itemView, MeetingSpaceActivity activity, MeetingSpaceFileListLinearLayoutManager layoutManager, MeetingSpaceEntryParameter parameter) {
        super(itemView);
        this.mActivity = activity;
        this.mLayoutManager = layoutManager;
        this.mParameter = parameter;
        // Views are looked up once per holder, so the item layout must contain every one of these
        // ids or later calls throw on a null view.
        swipeMenuLayout = itemView.findViewById(R.id.item_swipe_menu);
        leftContent = itemView.findViewById(R.id.left_container);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        tagExternal = itemView.findViewById(R.id.external);
        tagSharing = itemView.findViewById(R.id.ll_sharing);
        addBy = itemView.findViewById(R.id.add_by);
        btnShare = itemView.findViewById(R.id.swipe_menu_share);
        btnDelete = itemView.findViewById(R.id.swipe_menu_delete);

        swipeMenuLayout.setLayoutManager(mLayoutManager);
    }

    public static MeetingSpaceFileListVH create(ViewGroup parent, MeetingSpaceActivity activity, MeetingSpaceFileListLinearLayoutManager layoutManager, MeetingSpaceEntryParameter parameter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, activity, layoutManager, parameter}, null, changeQuickRedirect, true, 29834);
        if (result.isSupported) {
            return (MeetingSpaceFileListVH) result.result;
        } else {
            // Inflated against the parent with attachToRoot false, so the parent's layout params
            // apply while the RecyclerView still does the attaching.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_space_item_file_list, parent, false);
            return new MeetingSpaceFileListVH(itemView, activity, layoutManager, parameter);
        }
    }

    /**
     * 查询添加者用户名并刷新
     */
    private void getUserNameAndRefresh(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 29835).isSupported) {
            return;
        }

        // Captures the current bean so a later rebind of this holder cannot redirect the name into
        // a different item. The position is the one given at bind time, not the adapter's current
        // position.
        ItemBean itemBean = mItemBean;
        String userId = itemBean.getAddByUserID();
        if (!TextUtils.isEmpty(userId)) {
            UserInfoService.getUserInfoById(userId, ParticipantType.LARK_USER, user -> {
                if (PatchProxy.proxy(new Object[]{userId, position, user}, this, changeQuickRedirect, false, 29843).isSupported) {
                    return;
                }
                // The reply is accepted only if it is for the requested user id and carries a
                // non-empty name. Otherwise nothing changes and addBy stays blank.
                if (user != null && TextUtils.equals(user.getId(), userId)
                        && !TextUtils.isEmpty(user.getName())) {
                    itemBean.setAddByUserName(user.getName());
                    // Publishes the row position through the view model; the name is shown only
                    // after that row is bound again.
                    ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class)
                            .getGetUserNameIndex().setValue(position);
                }
            });
        }
    }

    /**
     * 绑定展示View
     */
    public void bind(ItemBean itemBean, MeetingSpaceAdapter.ISwipeRightMenuHandleView swipeRightMenu, int position) {
        if (PatchProxy.proxy(new Object[]{itemBean, swipeRightMenu, position}, this, changeQuickRedirect, false, 29836).isSupported) {
            return;
        }

        // A null bean or one with no VcDoc returns before any view is touched, so the holder keeps
        // the text and listeners from its previous bind.
        if (itemBean == null || itemBean.getVcDoc() == null) {
            return;
        }
        mItemBean = itemBean;
        mSwipeRightMenu = swipeRightMenu;

        icon.setImageResource(MeetingFileSearchUtils.getTypeIcon(itemBean.getFileType()));
        // An empty doc title falls back to a default title string chosen by file type.
        title.setText(!TextUtils.isEmpty(itemBean.getVcDoc().getDocTitle()) ? itemBean.getVcDoc().getDocTitle() :
                itemView.getContext().getString(MeetingFileSearchUtils.getDefaultTitle(itemBean.getFileType())));

        // Without a cached name, addBy is cleared and a lookup starts. The name appears once
        // the row is bound again.
        if (TextUtils.isEmpty(itemBean.getAddByUserName())) {
            addBy.setText("");
            getUserNameAndRefresh(position);
        } else {
            addBy.setText(UIHelper.mustacheFormat(R.string.View_S_AddedBy, "name", itemBean.getAddByUserName()));
        }

        //是否sharing
        if (getCurrSharingDocToken().contains(itemBean.getVcDoc().getDocToken())) {
            // String.contains is used, so the row counts as shared when its doc token appears
            // anywhere inside the current sharing token. The flag is written back into the bean
            // and read later by the click handlers.
            itemBean.setSharing(true);
        } else {
            itemBean.setSharing(false);
        }
        tagSharing.setVisibility(itemBean.isSharing() ? View.VISIBLE : View.GONE);
        tagExternal.setVisibility(itemBean.getVcDoc().isCrossTenant() ? View.VISIBLE : View.GONE);
        // Red when removal is allowed and grey otherwise; the button stays clickable either way,
        // and a tap on a grey button shows a toast explaining why.
        btnDelete.setBackgroundResource(fileCanDelete(itemBean) ? R.color.lkui_R500 : R.color.lkui_N400);

        leftContent.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29846).isSupported) {
                    return;
                }
                // The meeting id falls back to an empty string for the analytics event when the
                // view model holds none.
                String meetingId = ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingId().getValue() != null ?
                        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingId().getValue() : "";
                MeetingSpaceEvent.sendClickFileEvent(itemBean.getVcDoc().getDocToken(), meetingId);
                // Tapping a file that is being shared while on the call closes this activity
                // instead of opening the document.
                if (itemBean.isSharing() && isOnTheCall() && mActivity != null) {
                    mActivity.finish();
                    return;
                }
                // Without a browser dependency the tap only sends the event and opens nothing.
                if (VideoChatModuleDependency.getBrowserDependency() != null) {
                    VideoChatModuleDependency.getBrowserDependency().openUrlBrowser(itemView.getContext(), itemBean.getVcDoc().getDocUrl());
                }
            }
        });
        ((View) btnShare.getParent()).setVisibility(canShowQuickShareButton() ? View.VISIBLE : View.GONE);
        btnShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29847).isSupported) {
                    return;
                }
                // Uses the adapter position at tap time, which is -1 (RecyclerView.NO_POSITION) if
                // the row's position is not known at that moment.
                mSwipeRightMenu.onClickShare(getAdapterPosition());
                SwipeMenuLayout.getViewCache().closeMenu();
            }
        });
        btnDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29848).isSupported) {
                    return;
                }
                // The sharing check comes first, so a shared file always shows the sharing toast,
                // even for a user who also lacks permission.
                if (itemBean.isSharing()) {
                    VCToastUtils.showToast(itemView.getContext().getString(R.string.View_S_SharedFileNotRemovable));
                } else if (!hasDeletePermission(itemBean)) {
                    VCToastUtils.showToast(itemView.getContext().getString(R.string.View_S_NoPermissionToRemove));
                } else {
                    // Confirmation dialog. Cancel dismisses it and closes the open swipe menu.
                    // Remove passes the doc token and file id to the adapter handler and then
                    // closes the menu.
                    VCDialogUtils.showWithTitle(itemView.getContext(),
                            itemView.getContext().getString(R.string.View_S_RemoveFile),
                            2,
                            R.string.View_G_CancelButton,
                            (dialog, which) -> {
                                if (PatchProxy.proxy(new Object[]{dialog, which}, null, changeQuickRedirect, true, 29850).isSupported) {
                                    return;
                                }
                                dialog.cancel();
                                SwipeMenuLayout.getViewCache().closeMenu();
                            },
                            R.string.View_G_RemoveButton,
                            (DialogInterface dialog, int which) -> {
                                if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 29849).isSupported) {
                                    return;
                                }
                                // This reads the itemBean captured by this listener, not
                                // mItemBean from the most recent bind.
                                mSwipeRightMenu.onClickDelete(itemBean.getVcDoc().getDocToken(), itemBean.getFileId());
                                if (SwipeMenuLayout.getViewCache() != null) {
                                    SwipeMenuLayout.getViewCache().closeMenu();
                                }
                            }, true).show();
                }
            }
        });
    }

    private String getCurrSharingDocToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29837);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Returns an empty string instead of null, so the contains call in bind never receives a
        // null receiver.
        return ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getSharingDocToken().getValue() != null ?
                ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getSharingDocToken().getValue() : "";
    }

    private boolean canShowQuickShareButton() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29838);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The checks short-circuit in order (not shared, DOC type, follow feature gate, on the
        // call), so non-doc rows never reach the feature-gate or meeting lookups.
        if (mItemBean.isSharing()) {
            return false;
        }
        boolean isDoc = mItemBean.getFileType() == MeetingFile.FileType.DOC;
        if (!isDoc) {
            return false;
        }
        boolean isFollowEnable = VideoChatModuleDependency.getFeatureGatingDependency() != null && VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.follow");
        if (!isFollowEnable) {
            return false;
        }

        return isOnTheCall();
    }

    private boolean isOnTheCall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29839);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String meetingId = ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingId().getValue();
        // Looks up the meeting by the view model's id; with no matching meeting the user is
        // treated as not on the call.
        return MeetingManager.getInstance().getMeeting(meetingId) != null && MeetingManager.getInstance().getMeeting(meetingId).isOnTheCall();
    }

    private boolean fileCanDelete(ItemBean item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 29840);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Uses the same two conditions, in the same order, as the delete tap handler, so the
        // button colour matches what a tap will do.
        if (item.isSharing()) {
            return false;
        } else if (!hasDeletePermission(item)) {
            return false;
        } else {
            return true;
        }
    }

    final boolean hasDeletePermission(ItemBean item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 29841);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (isCalendarCreator() || isMeetingHost() || TextUtils.equals(VideoChatModuleDependency.getUserId(), item.getAddByUserID())) {
            return true;
        } else {
            return false;
        }

    }

    private boolean isCalendarCreator() {
        return false;
    }

    private boolean isMeetingHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29842);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Host status is decided per device: it compares this device's id with the meeting's host
        // device id, so the same account on another device does not count as host here.
        String meetingId = ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingId().getValue();
        Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
        if (meeting != null && meeting.getVideoChat() != null && meeting.getVideoChat().getHostDeviceId() != null) {
            return TextUtils.equals(VideoChatModuleDependency.getDeviceId(), meeting.getVideoChat().getHostDeviceId());
        } else {
            return false;
        }
    }
}
