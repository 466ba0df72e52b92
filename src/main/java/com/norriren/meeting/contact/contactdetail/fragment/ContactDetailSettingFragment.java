/*
 * Settings page for a friend contact, with a block switch and a delete action. The switch starts
 * from the contact's block type, is made non-clickable, and is driven by a touch listener. Turning
 * blocking on needs confirmation in a dialog, while turning it off happens at once. Each change
 * calls the view model's blockContact and then sets the switch state directly. Delete also asks
 * for confirmation before passing the user id to deleteContacts.
 */
package com.norriren.meeting.contact.contactdetail.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.component.ui.button.LKUISwitchButton;
import com.norriren.component.ui.dialog.LKUIListItemData;
import com.norriren.component.ui.dialog.LKUIMenuDialogBuilder;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.contactdetail.ContactDetailViewModel;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.ui.CommonTitleBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 好友联系人设置页的 Fragment
 */
public class ContactDetailSettingFragment extends ContactDetailBaseFragment {
    private final static String TAG = "ContactDetailSettingFragment";
    /***********************
     * View
     *************************/
    // title bar
    private CommonTitleBar mCommonTitleBar;
    // block contact
    private LKUISwitchButton mBlockContactBt;
    // delete contact
    private TextView mDeleteContactTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_detail_setting, container, false);
        // initView must run first because setListener uses the bound views.
        initView(rootView);
        setListener();
        return rootView;
    }

    private void initView(View rootView) {
        mCommonTitleBar = rootView.findViewById(R.id.view_detail_setting_title_bar);
        mBlockContactBt = rootView.findViewById(R.id.bt_block_contact);
        mDeleteContactTv = rootView.findViewById(R.id.tv_contact_detail_delete_contact);
    }

    private void setListener() {
        // 关闭页面
        mCommonTitleBar.setLeftClickListener(v -> {
            NLog.i(TAG, "close");
            // Posts BACK rather than CLOSE, so leaving settings is a different page request from
            // closing the whole detail page.
            mDetailViewModel.setCurrentPageLiveData(ContactDetailViewModel.Page.BACK);
        });
        if (mDetailViewModel.getNeoContact() != null) {
            // Checked only for CALL_FORBIDDEN; any other block type shows the switch off, and with
            // no contact it keeps its layout state.
            blockStateUiUpdate(mDetailViewModel.getNeoContact().getBlockType() == Contact.BlockType.CALL_FORBIDDEN);
        }
        // 需要处理按钮的显示之后，让按钮不处理点击
        mBlockContactBt.setClickable(false);
        // Only ACTION_DOWN is consumed; other actions return false. The switch state is read
        // before any change, so the press alone decides the direction.
        mBlockContactBt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Off means the user wants to block: a one-item menu dialog asks for
                    // confirmation, and the switch stays off until it is confirmed.
                    if (!mBlockContactBt.isChecked()) {
                        NLog.i(TAG, "try to turn mBlockContactBt on");
                        LKUIListItemData itemData = new LKUIListItemData(getResources().getString(R.string.View_G_ConfirmButton));
                        List<LKUIListItemData> data = new ArrayList<>();
                        data.add(itemData);
                        new LKUIMenuDialogBuilder(getContext())
                                .title(R.string.View_N_BlockContactDescription)
                                .setItems(data)
                                .setOnItemClickListener(this::confirmBlock)
                                .addActionButton(R.id.lkui_dialog_btn_cancel, R.string.View_N_Cancel,null)
                                .show();
                    } else {
                        // On means unblock, done without confirmation: the event is sent, then the
                        // request, then the switch is turned off.
                        NeoHitPointEvent.create().setActionName("un_block_contact")
                                .put("to_uuid", mDetailViewModel.getNeoContact().getUserId())
                                .send("vc_contact_setting_page");

                        blockContact(false);
                        // The switch is updated right after the request, without waiting for its
                        // outcome.
                        blockStateUiUpdate(false);
                    }
                    return true;
                }
                return false;
            }

            private void confirmBlock(DialogInterface dialog, int which) {
                // Index 0 is the only item, the confirm entry, so only it blocks.
                if (which == 0) {
                    NLog.i(TAG, "user confirmed block contact");
                    blockContact(true);
                    blockStateUiUpdate(true);
                }
            }
        });

        // Same confirm-dialog pattern as blocking; only item 0 deletes.
        mDeleteContactTv.setOnClickListener(v -> {
            LKUIListItemData itemData = new LKUIListItemData(getResources().getString(R.string.View_G_ConfirmButton));
            List<LKUIListItemData> data = new ArrayList<>();
            data.add(itemData);
            new LKUIMenuDialogBuilder(getContext())
                    .title(R.string.View_N_DeleteContactDescription)
                    .setItems(data)
                    .setOnItemClickListener((dialog, which) -> {
                        if (which == 0) {
                            NLog.i(TAG, "user confirmed delete contact");
                            deleteContact();
                        }
                    })
                    .addActionButton(R.id.lkui_dialog_btn_cancel, R.string.View_N_Cancel,null)
                    .show();
        });
    }

    /**
     * Only changes the switch; with clicks disabled, this is the sole way its checked state
     * changes in this class.
     */
    private void blockStateUiUpdate(boolean isBlock) {
        mBlockContactBt.setChecked(isBlock);
    }

    /**
     * Does nothing when no contact is set, although callers still update the switch afterward.
     */
    private void blockContact(boolean isBlock) {
        if (mDetailViewModel.getNeoContact() != null) {
            NLog.i(TAG, "blockContact: " + mDetailViewModel.getNeoContact().getUserId());
            mDetailViewModel.blockContact(mDetailViewModel.getNeoContact().getUserId(), isBlock);
        }
    }

    private void deleteContact() {
        if (mDetailViewModel.getNeoContact() != null) {
            NLog.i(TAG, "delete contact: " + mDetailViewModel.getNeoContact().getUserId());
            // deleteContacts takes a list, which here holds just this contact's id. No navigation
            // follows here.
            List<String> deleteList = new LinkedList<>();
            deleteList.add(mDetailViewModel.getNeoContact().getUserId());
            mDetailViewModel.deleteContacts(deleteList);
        }
    }

}
