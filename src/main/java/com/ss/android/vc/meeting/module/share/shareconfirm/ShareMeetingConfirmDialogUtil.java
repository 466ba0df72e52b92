/*
 * Builds and shows a dialog that confirms forwarding a meeting share to picked chats. When the
 * user confirms, it splits the picked items into user ids and group ids and passes them to a
 * forwarder supplied by the caller. showForwardPickDialog inflates the layout and shows either one
 * avatar and name for a single pick or a five-column grid for several. The click listener passed
 * to VCDialogUtils.showForwardPick reads the note field and calls forwardTo, which filters the
 * items and hands two id lists plus the note to MeetingMessageForwarder. Each method body first
 * offers its call to PatchProxy and skips its own work when the proxy reports it as supported.
 */
package com.ss.android.vc.meeting.module.share.shareconfirm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.TextUtil;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.UIUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.module.share.VideoChatShareItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareMeetingConfirmDialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback that does the actual forwarding: forwardTo hands it the user ids, the group ids and
     * the note typed in the dialog.
     */
    public interface MeetingMessageForwarder {
        void forwardToChat(ArrayList<String> userIds, ArrayList<String> groupIds, String additionText);
    }

    public static Dialog showForwardPickDialog(
            @Nullable Context context,
            @NotNull final ArrayList<VideoChatShareItem> itemList,
            MeetingMessageForwarder meetingMessageForwarder) {
        // When PatchProxy reports the call as supported, its result is returned as the dialog and
        // nothing below runs; the same check opens every method in this file.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, itemList, meetingMessageForwarder}, null, changeQuickRedirect, true, 31285);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        View forwardPickView = LayoutInflater.from(context).inflate(R.layout.videochat_share_confirm_dialog, null, false);
        forwardPickView.setBackgroundColor(UIHelper.getColor(R.color.lkui_N800));
        View singlePickContainer = forwardPickView.findViewById(R.id.single_pick_container);
        ImageView singlePickAvatar = (ImageView) forwardPickView.findViewById(R.id.single_pick_avatar);
        TextView singlePickName = (TextView) forwardPickView.findViewById(R.id.single_pick_name);
        RecyclerView multiPickRv = (RecyclerView) forwardPickView.findViewById(R.id.multi_pick_rv);
        final EditText noteText = (EditText) forwardPickView.findViewById(R.id.addition_text);

        // Exactly one pick shows the avatar and name row. Zero picks or more than one fall to the
        // grid branch, so an empty list still gets a dialog, with an empty grid.
        if (itemList.size() == 1) {
            VideoChatShareItem shareItem = itemList.get(0);
            if (shareItem != null) {
                multiPickRv.setVisibility(View.GONE);
                singlePickContainer.setVisibility(View.VISIBLE);
                VCImageUtils.loadAvatar(shareItem.getImageKey(), ParticipantType.LARK_USER, singlePickAvatar, 40, 40);
                singlePickName.setText(shareItem.getName());
            } else {
                // A single null entry gives no dialog at all, so callers must handle a null
                // return.
                return null;
            }
        } else {
            multiPickRv.setVisibility(View.VISIBLE);
            singlePickContainer.setVisibility(View.GONE);
            // The grid has five columns, so seven picks, for example, lay out as a row of five and
            // a row of two.
            multiPickRv.setLayoutManager(new GridLayoutManager(context, 5));
            ForwardPickedAdapter forwardPickedAdapter = new ForwardPickedAdapter();
            multiPickRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 31288).isSupported) {
                                return;
                            }
                            super.getItemOffsets(outRect, view, parent, state);
                            // Adds 10 dp below every grid cell to space the rows apart; the other
                            // offsets keep what the superclass set.
                            outRect.bottom = UIUtils.dpToPx(context, 10.0f);
                        }
                    });
            forwardPickedAdapter.addAll(itemList);
            multiPickRv.setAdapter(forwardPickedAdapter);
        }

        return VCDialogUtils.showForwardPick(context, forwardPickView, new DialogInterface.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 31289).isSupported) {
                    return;
                }
                // The note is read when the button is clicked, not when the dialog is built, so
                // the text typed last is forwarded along with the full item list.
                forwardTo(itemList, noteText.getText().toString(), meetingMessageForwarder);
            }
        });
    }

    private static void forwardTo(@NotNull ArrayList<VideoChatShareItem> pickUserAndGroupIds,
                                  String additionText, MeetingMessageForwarder meetingMessageForwarder) {
        if (PatchProxy.proxy(new Object[]{pickUserAndGroupIds, additionText, meetingMessageForwarder}, null, changeQuickRedirect, true, 31286).isSupported) {
            return;
        }
        // Without a list or a forwarder there is nowhere to send ids, so the call ends quietly.
        if (pickUserAndGroupIds == null || meetingMessageForwarder == null) {
            return;
        }
        ArrayList<String> userIds = new ArrayList<String>();
        ArrayList<String> groupIds = new ArrayList<String>();
        for (VideoChatShareItem item : pickUserAndGroupIds) {
            // Null items and items with a blank id are dropped; duplicate ids are kept in the
            // order they come.
            if (item != null && !TextUtil.isBlank(item.getId())) {
                // Secret items are routed with groups: picks of user A, group B and secret C give
                // userIds [A] and groupIds [B, C].
                if (item.isGroup() || item.isSecret()) {
                    groupIds.add(item.getId());
                } else {
                    userIds.add(item.getId());
                }
            }
        }
        // Called even when both lists end up empty, for example when every picked id was blank.
        meetingMessageForwarder.forwardToChat(userIds, groupIds, additionText);
    }

}
