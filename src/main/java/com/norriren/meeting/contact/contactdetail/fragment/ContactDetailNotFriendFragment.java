/*
 * Shows a non-friend's avatar and name from the shared ContactDetailViewModel and offers a button
 * to add them as a contact. onCreateView runs initView, which binds and fills the views, before
 * setListener, which needs those views. The close action posts the CLOSE page to the view model.
 * The add action sends the contact's user id to addContacts and records a statistics event.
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

import java.util.LinkedList;
import java.util.List;

/**
 * 非好友展示信息 fragment
 */
public class ContactDetailNotFriendFragment extends ContactDetailBaseFragment {
    private final static String TAG = "ContactDetailNotFriendFragment";
    /***********************
     * View
     *************************/
    private CommonTitleBar mCommonTitleBar;
    // 非好友头像
    private ImageView mAvatarIv;
    // 非好友姓名
    private TextView mUsernameTv;
    //  add to contact
    private TextView mAddToContactTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_contact_detail_not_friend, container, false);
        initView(rootView);
        setListener();
        return rootView;
    }

    private void initView(View rootView) {
        mCommonTitleBar = rootView.findViewById(R.id.view_not_friend_title_bar);
        mAvatarIv = rootView.findViewById(R.id.iv_contact_detail_not_friend_avatar);
        mUsernameTv = rootView.findViewById(R.id.tv_contact_detail_not_friend_name);
        mAddToContactTv = rootView.findViewById(R.id.tv_contact_detail_add_to_contact);
        // 头像
        if (mDetailViewModel.getNeoContact() != null){
            // The contact is read again from the view model on each use; with none set, the avatar
            // and name keep their layout defaults.
            NeoAvatarService.loadAvatar(mDetailViewModel.getNeoContact().getAvatarKey(), mAvatarIv, NeoAvatarUtils.avatarSize,
                    NeoAvatarUtils.avatarThumbSize);
            // 用户名
            mUsernameTv.setText(mDetailViewModel.getNeoContact().getName());
        }
    }

    private void setListener() {
        // 关闭页面
        mCommonTitleBar.setLeftClickListener(v -> {
            NLog.i(TAG, "[Click] close");
            mDetailViewModel.setCurrentPageLiveData(ContactDetailViewModel.Page.CLOSE);
        });

        NeoContact neoContact = mDetailViewModel.getNeoContact();
        // Resolved once at setup: the user id, or an empty string when there is no contact or its
        // id is empty.
        String contactUuid = neoContact != null && !TextUtils.isEmpty(neoContact.getUserId())
                ? neoContact.getUserId() : "";
        mAddToContactTv.setOnClickListener(new AbsThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Without a contact the click does nothing, not even the event.
                if (mDetailViewModel.getNeoContact() != null){
                    NLog.i(TAG, "[Click] Add to contact: "+mDetailViewModel.getNeoContact().getUserId());
                    List<String> addList = new LinkedList<>();
                    // addContacts takes a list; here it holds exactly the one id read at click
                    // time.
                    addList.add(mDetailViewModel.getNeoContact().getUserId());
                    mDetailViewModel.addContacts(addList);
                    // The event uses the id captured at setup, while the add request used the
                    // contact read at click time.
                    NeoHitPointEvent.create().setActionName("addition").put("to_uuid",contactUuid).send("vc_contact_profile_page");
                }
            }
        });
    }

}
