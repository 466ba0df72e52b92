/*
 * Shows a friend's profile and call actions, reading everything from the shared
 * ContactDetailViewModel. onCreateView inflates the layout, then initView binds the views and
 * fills in the avatar, the name, the optional phone and email rows and a blocked-status label.
 * setListener then wires up the title bar and the two call buttons. Navigation is never done here
 * directly: the close and settings actions post a Page value to the view model, and the call
 * buttons hand off to its startMeeting.
 */
package com.norriren.meeting.contact.contactdetail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.component.avatar.NeoAvatarService;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.contactdetail.ContactDetailViewModel;
import com.norriren.meeting.contact.model.NeoContact;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoAvatarUtils;
import com.norriren.meeting.utils.throttle.AbsThrottleClickListener;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.ui.IActionTitlebar;

/**
 * 好友联系人详情页的 Fragment
 */
public class ContactDetailFriendFragment extends ContactDetailBaseFragment {
    private final static String TAG = "ContactDetailFriendFragment";
    /***********************
     * View
     *************************/
    private CommonTitleBar mCommonTitleBar;
    // 头像
    private ImageView mAvatarIv;
    // 好友名称
    private TextView mUsernameTv;
    // 语音通话和视频通话按钮
    private ViewGroup mVoiceCallBt;
    private ViewGroup mVideoCallBt;
    // 显示好友电话号码
    private ViewGroup mPhoneContainerVg;
    private TextView mPhoneTv;
    // 显示好友邮箱
    private ViewGroup mEmailContainerVg;
    private TextView mEmailTv;
    // 好友的状态
    private TextView mFriendStatusTv;
    // 好友的电话号码和邮箱的分割线
    private View mDivider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_contact_detail_friend, container, false);
        // Must run before setListener, which uses the view fields assigned here.
        initView(rootView);
        setListener();
        return rootView;
    }

    private void initView(View rootView) {
        mCommonTitleBar = rootView.findViewById(R.id.view_friend_title_bar);
        mAvatarIv = rootView.findViewById(R.id.iv_contact_detail_friend_avatar);
        mUsernameTv = rootView.findViewById(R.id.tv_contact_detail_friend_name);
        mVoiceCallBt = rootView.findViewById(R.id.vg_contact_voice_call_bt);
        mVideoCallBt = rootView.findViewById(R.id.vg_contact_video_call_bt);
        mPhoneContainerVg = rootView.findViewById(R.id.vg_contact_detail_phone_container);
        mEmailContainerVg = rootView.findViewById(R.id.vg_contact_detail_email_container);
        mPhoneTv = rootView.findViewById(R.id.tv_contact_detail_phone);
        mEmailTv = rootView.findViewById(R.id.tv_contact_detail_email);
        mFriendStatusTv = rootView.findViewById(R.id.tv_friend_status);
        mDivider = rootView.findViewById(R.id.v_bottom_divider);
        // When no contact is set, every view keeps its layout defaults and no observer is
        // registered.
        NeoContact contact = mDetailViewModel.getNeoContact();
        if (contact != null) {
            // 头像
            NeoAvatarService.loadAvatar(contact.getAvatarKey(), mAvatarIv, NeoAvatarUtils.avatarSize,
                    NeoAvatarUtils.avatarThumbSize);
            // 用户名
            mUsernameTv.setText(contact.getName());
            // 电话和邮箱
            if (!TextUtils.isEmpty(contact.getPhoneNumber())) {
                // The phone row is only ever made visible here; with an empty number it keeps
                // whatever visibility the layout gives it, and the email row below works the same
                // way.
                mPhoneContainerVg.setVisibility(View.VISIBLE);
                mPhoneTv.setText(contact.getPhoneNumber());
            }
            if (!TextUtils.isEmpty(contact.getEmail())) {
                mEmailContainerVg.setVisibility(View.VISIBLE);
                mEmailTv.setText(contact.getEmail());
            }
            // The divider shows if either value is present (for example, email only gives VISIBLE)
            // and is GONE when both are empty.
            if (!TextUtils.isEmpty(contact.getPhoneNumber()) || !TextUtils.isEmpty(contact.getEmail())) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.GONE);
            }
            // Observed with the activity as lifecycle owner, so the callback runs with the current
            // value and on each change. A null value leaves the label untouched, true shows the
            // blocked text and false hides it.
            mDetailViewModel.getIsCallForbidden().observe(requireActivity(), isCallForbidden -> {
                if (isCallForbidden != null){
                    if (isCallForbidden){
                        mFriendStatusTv.setVisibility(View.VISIBLE);
                        mFriendStatusTv.setText(R.string.View_N_BlockedStatus);
                        // The icon goes on the left side; the zeros mean no top, right or bottom
                        // drawable.
                        mFriendStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_block,0,0,0);
                    } else {
                        mFriendStatusTv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setListener() {
        NeoContact neoContact = mDetailViewModel.getNeoContact();
        String contactUuid = "";
        if (neoContact != null && !TextUtils.isEmpty(neoContact.getUserId())) {
            contactUuid = neoContact.getUserId();
        }
        // 关闭页面
        mCommonTitleBar.setLeftClickListener(v -> {
            NLog.i(TAG, "close");
            mDetailViewModel.setCurrentPageLiveData(ContactDetailViewModel.Page.CLOSE);
        });

        // Title bar action whose tap requests the SETTING page the same way.
        mCommonTitleBar.addAction(new IActionTitlebar.ImageAction(com.norriren.meeting.contact.R.drawable.setting_more) {
            @Override
            public void performAction(View view) {
                NLog.i(TAG, "go setting");
                mDetailViewModel.setCurrentPageLiveData(ContactDetailViewModel.Page.SETTING);
            }
        });

        // 语音和视频开始会议
        mVoiceCallBt.setOnClickListener(new AbsThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // meeting data
                NeoHitPointEvent.create().setActionName("voice_call")
                        .put("from_source", "user_profile")
                        .put("user_type", "host")
                        .put("env_id", "123456")
                        .send("vc_meeting_neo_entry");
                // true requests a voice-only meeting.
                startMeeting(true);
            }
        });
        mVideoCallBt.setOnClickListener(new AbsThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // meeting data
                NeoHitPointEvent.create().setActionName("video_call")
                        .put("from_source", "user_profile")
                        .put("user_type", "host")
                        .put("env_id", "123456")
                        .send("vc_meeting_neo_entry");
                // false requests a video meeting.
                startMeeting(false);
            }
        });

    }

    /**
     * Thin pass-through so both buttons share one entry into the view model's startMeeting.
     */
    private void startMeeting(boolean isAudio) {
        mDetailViewModel.startMeeting(isAudio);
    }

}
