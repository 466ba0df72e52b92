/*
 * Builds a video-call entry button in a meeting-space title bar and keeps the button's post
 * permission up to date. processMeetingEntry first reads the entry parameter from the model. It
 * then inflates the entry layout into a wrapper FrameLayout, appends the wrapper as a title bar
 * action and attaches a click handler. The wrapper stays hidden unless the parameter reports a
 * meeting. Post permission is set once while the view is built, from an asynchronous chat lookup
 * when a group id is present, and updatePostPermission can overwrite it later.
 */
package com.ss.android.vc.meeting.module.meetingspace.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.ui.IActionTitlebar;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.lark.chattitlebar.TitleBarVcEntryView;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceModel;
import com.ss.android.vc.meeting.utils.MeetingCheckUtils;

import java.util.UUID;

public class MSMeetingEntryUtil {
    /**
     * Static and shared by every instance, and passed to each PatchProxy.proxy call below. When
     * the proxy reports a call as supported, that method returns before any of its own steps run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MSMeetingEntryUtil";

    private MeetingSpaceModel mModel;
    private Activity mActivity;
    private CommonTitleBar mTitleBar;

    private MSMeetingType msMeetingType = MSMeetingType.Normal;
    private MeetingSpaceEntryParameter mParameter;
    private String mAssociatedId;
    private android.widget.FrameLayout mEntryWrapper;
    private android.view.View mVcView;

    private TitleBarVcEntryView mVcEntryView;
    private IActionTitlebar.ViewAction mViewAction;

    /**
     * Only stores references; no view exists until processMeetingEntry runs. Calling
     * updatePostPermission before that dereferences a null mVcEntryView.
     */
    public MSMeetingEntryUtil(MeetingSpaceModel model, Activity mActivity, CommonTitleBar mTitleBar) {
        this.mModel = model;
        this.mActivity = mActivity;
        this.mTitleBar = mTitleBar;
    }

    public void processMeetingEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29798).isSupported) {
            return;
        }
        // initData must come first because createEntryView and relateGroupProperty both read
        // mParameter, which stays null until initData runs.
        initData();
        createEntryView();
        initMeetingStatusListener();
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29799).isSupported) {
            return;
        }
        Logger.i(TAG, "[destroy]removePushVideoChatStatusListener");
    }

    public enum MSMeetingType {
        Normal,
        Calendar,
        CalendarNormal,
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29800).isSupported) {
            return;
        }
        // The parameter is dereferenced at once, so the model must return a non-null parameter or
        // this throws a NullPointerException.
        mParameter = mModel.getParameter();
        mAssociatedId = mParameter.getAssociatedId();
    }

    private void createEntryView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29801).isSupported) {
            return;
        }
        mEntryWrapper = new android.widget.FrameLayout(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity applies inside the wrapper, so the inflated entry is centred vertically within
        // the title bar action slot.
        params.gravity = Gravity.CENTER_VERTICAL;

        // Inflated with a null root, so the layout root's own layout params are ignored and the
        // params built above are used when it is added to the wrapper.
        mVcView = LayoutInflater.from(mActivity).inflate(R.layout.videochat_chat_window_title_vc_entry, null);
        mVcEntryView = (TitleBarVcEntryView) mVcView.findViewById(R.id.chat_title_entry_view);
        // Permission is set before the view is attached; the chat lookup may answer later and
        // change it on a view that is already showing.
        relateGroupProperty(mVcEntryView);
        mEntryWrapper.addView(mVcView, params);

        mViewAction = new IActionTitlebar.ViewAction(mEntryWrapper);
        View entryView = mTitleBar.addAction(mViewAction, 0);
        // Runs after addAction so that the action count it checks includes the entry that was just
        // added.
        adjustTitlePadding(mTitleBar);
        // Clears any click handler on the action view the title bar returned, so only mVcView's
        // own listener reacts to taps.
        entryView.setOnClickListener(null);

        // Hidden by default and shown only when the parameter reports a meeting. The entry view is
        // then told a meeting is in progress.
        mEntryWrapper.setVisibility(View.GONE);
        initEntryClickListener();

        if (mParameter.isHasMeeting()) {
            mEntryWrapper.setVisibility(View.VISIBLE);
            mVcEntryView.updateMeetingInfo(true);
        }
    }

    /**
     * Changes padding only when the bar holds exactly two actions. The first gets 10dp on each
     * side and the second gets 10dp left and 16dp right. Any other count leaves padding untouched.
     */
    public static void adjustTitlePadding(CommonTitleBar mTitleBar) {
        if (PatchProxy.proxy(new Object[]{mTitleBar}, null, changeQuickRedirect, true, 29802).isSupported) {
            return;
        }
        if (mTitleBar.getActionCount() == 2) {
            View actionView1 = mTitleBar.getActionView(0);
            View actionView2 = mTitleBar.getActionView(1);
            actionView1.setPadding(VCCommonUtils.dp2px(10.0), 0, VCCommonUtils.dp2px(10.0), 0);
            actionView2.setPadding(VCCommonUtils.dp2px(10.0), 0, VCCommonUtils.dp2px(16.0), 0);
        }
    }

    private void relateGroupProperty(TitleBarVcEntryView mVcEntryView) {
        if (PatchProxy.proxy(new Object[]{mVcEntryView}, this, changeQuickRedirect, false, 29803).isSupported) {
            return;
        }
        // Secret mode is always cleared. An empty group id or the literal "0" counts as no group,
        // and posting is allowed.
        mVcEntryView.setSecret(false);
        String chatId = mParameter.getGroupId();
        if (TextUtils.isEmpty(chatId) || chatId.equals("0")) {
            mVcEntryView.setPostPermission(true);
        } else {
            // Asynchronous lookup. Until it answers, the view keeps its existing permission. A
            // null chat or an error falls back to allowing posts, so only a found chat can deny
            // it.
            VideoChatModuleDependency.getChatDependency().getChatById(chatId, new IGetDataCallback<OpenChat>() {
                @Override
                public void onSuccess(OpenChat openChat) {
                    if (PatchProxy.proxy(new Object[]{openChat}, this, changeQuickRedirect, false, 29807).isSupported) {
                        return;
                    }
                    Logger.i(TAG, "[relateGroupProperty] onSuccess");
                    if (openChat == null) {
                        mVcEntryView.setPostPermission(true);
                    } else {
                        mVcEntryView.setPostPermission(openChat.isAllowPost());
                    }
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 29808).isSupported) {
                        return;
                    }
                    Logger.i(TAG, "[relateGroupProperty] onError");
                    mVcEntryView.setPostPermission(true);
                }
            });

        }

    }

    public void updatePostPermission(boolean isAllow) {
        // The boolean is boxed as byte 1 or 0 for the proxy call only; the method body uses the
        // original value.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAllow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29804).isSupported) {
            return;
        }
        Logger.i(TAG, "[updatePostPermission]isAllow=" + isAllow);
        mVcEntryView.setPostPermission(isAllow);
    }

    private void initMeetingStatusListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29805).isSupported) {
            return;
        }
        Logger.i(TAG, "[initMeetingStatusListener]addPushVideoChatStatusListener");
    }

    private void initEntryClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29806).isSupported) {
            return;
        }
        mVcView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29809).isSupported) {
                    return;
                }
                // Disabled at once so repeated taps cannot start overlapping checks. Each tap gets
                // a fresh UUID that is passed to localCheck with the "meeting_space_banner"
                // source. When the check fails, the view is enabled again so the user can retry.
                mVcView.setEnabled(false);
                final String uuid = UUID.randomUUID().toString();
                if (!MeetingCheckUtils.localCheck(mActivity, "meeting_space_banner", uuid)) {
                    mVcView.setEnabled(true);
                    return;
                }
            }
        });
    }
}
