/*
 * Runs the share flow over the meeting screen. show() builds the presenter from a model over
 * mShareVideoChatData and a view that reports back through mViewDependency. Until show, mPresenter
 * is null, which is why the forwarding methods check it. From mViewDependency, showSelected opens
 * a second dialog on a copy of the selection, and share opens the confirm dialog whose answer goes
 * to forward. forward turns user ids into one-to-one chat ids, then sendToChats sends the meeting
 * message, and a note when given, to each chat. It counts the answers so the toast appears only
 * once all have arrived.
 */
package com.ss.android.vc.meeting.module.share;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.IChatDependency;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.share.selected.VideoChatShareSelectedDialog;
import com.ss.android.vc.meeting.module.share.shareconfirm.ShareMeetingConfirmDialogUtil;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The meeting's "share to chats" page over the meeting screen: pick recent chats or people found
 * by search, then confirm (with a note) and the meeting is sent to each as a message. Set the
 * meeting's data with setShareVideoChatData before show.
 */
public class VideoChatShareDialog extends MeetingBaseDialog {
    private static final String TAG = "VideoChatShareDialog";

    private Activity mActivity;
    private View mRootView;
    private ShareVideoChatData mShareVideoChatData;
    private VideoChatSharePresenter mPresenter;

    public VideoChatShareDialog(Activity activity, Meeting meeting) {
        super(activity, meeting);
    }

    public VideoChatShareDialog setShareVideoChatData(ShareVideoChatData data) {
        mShareVideoChatData = data;
        return this;
    }

    @Override
    public View createContentView(Activity activity) {
        mActivity = activity;
        mRootView = View.inflate(activity, R.layout.dialog_video_chat_share, null);
        return mRootView;
    }

    @Override
    public void show() {
        super.show();
        // A new presenter, model and view are made on each show, after super.show().
        mPresenter = new VideoChatSharePresenter(new VideoChatShareModel(mShareVideoChatData),
                new VideoChatShareView(mRootView, mViewDependency));
        mPresenter.create();
    }

    public void updateUIByKeyboard(boolean keyboardShown, int keyboardHeight) {
        if (mPresenter != null) {
            mPresenter.updateByKeyboard(keyboardShown, keyboardHeight);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        if (mPresenter != null) {
            mPresenter.onOrientationChanged(isLandscape);
        }
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public boolean containEditText() {
        return true;
    }

    @Override
    public LinearLayout.LayoutParams getContentAddedParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean couldDialogInterceptTouchEvent(int direction, int y) {
        if (mPresenter == null) {
            return false;
        }
        // Direction 0 asks whether the list is at its bottom, and any other value whether it is at
        // its top. Before show nothing is intercepted.
        return direction == 0 ? mPresenter.isReachListBottom() : mPresenter.isReachListTop();
    }

    @Override
    public void beforeDialogDismiss() {
        if (mPresenter != null) {
            mPresenter.hideKeyBoard();
        }
    }

    @Override
    public void onDialogDismiss() {
        if (mPresenter != null) {
            mPresenter.onDialogDismiss();
        }
    }

    private final VideoChatShareView.ViewDependency mViewDependency = new VideoChatShareView.ViewDependency() {
        @Override
        public void finish() {
            dismiss();
        }

        @Override
        public void showSelected(ArrayList<VideoChatShareItem> selectedItems, int groupCount) {
            // There is no null check here because these callbacks come from the view, which exists
            // only after show has made the presenter.
            mPresenter.hideKeyBoard();
            // The second dialog edits a copy of the selection. Removals come back only through
            // onSave into handleDeletedActions.
            new VideoChatShareSelectedDialog(mActivity, getMeeting())
                    .setSelectedData(new ArrayList<>(selectedItems))
                    .setSelectedGroupCount(groupCount)
                    .setOnSaveListener(new VideoChatShareSelectedDialog.Companion.OnSaveListener() {
                        @Override
                        public void onSave(@NonNull VideoChatShareItem[] deletedArray, int groupCount) {
                            mPresenter.handleDeletedActions(deletedArray, groupCount);
                        }
                    })
                    .show();
        }

        @Override
        public void share(ArrayList<VideoChatShareItem> selectedItems) {
            mPresenter.hideKeyBoard();
            // The confirm dialog also gets a copy. Its user ids, group ids and note go straight to
            // forward.
            ShareMeetingConfirmDialogUtil.showForwardPickDialog(mActivity, new ArrayList<>(selectedItems),
                    (userIds, groupIds, note) -> forward(userIds, groupIds, note));
        }
    };

    /**
     * The message that carries the meeting: its topic and its number.
     */
    String getShareMessage() {
        VideoChat videoChat = getMeeting() == null ? null : getMeeting().getVideoChat();
        // A missing meeting, VideoChat or settings gives an empty topic.
        String topic = videoChat != null && videoChat.getVideoChatSettings() != null ? videoChat.getVideoChatSettings().getTopic() : "";
        // The meeting's own number is preferred, then the share data's meetingId, then "". For
        // example, with no number and meetingId "m1", the message carries "m1".
        String number = videoChat != null && !TextUtils.isEmpty(videoChat.getMeetNumber()) ? videoChat.getMeetNumber()
                : (mShareVideoChatData == null ? "" : mShareVideoChatData.meetingId);
        Map<String, String> values = new HashMap<>();
        // Null values become "" so the template always receives strings.
        values.put("topic", topic == null ? "" : topic);
        values.put("meetingNumber", number == null ? "" : number);
        return UIHelper.mustacheFormat(R.string.View_M_ShareMeetingMessageBraces, values);
    }

    /**
     * People get the message in their one-to-one chat (made when missing), groups in the group;
     * the note follows the meeting in each chat. One toast tells how it went, then the page closes.
     */
    void forward(List<String> userIds, List<String> groupIds, String note) {
        IChatDependency chatDependency = VideoChatModuleDependency.getChatDependency();
        final String message = getShareMessage();
        // The list starts as a copy of the group ids, and one-to-one chat ids are appended to it
        // later.
        final List<String> chatIds = new ArrayList<>(groupIds);
        // With no people picked, no chats need creating and the groups are sent to at once.
        if (userIds.isEmpty()) {
            sendToChats(chatDependency, chatIds, message, note);
            return;
        }
        chatDependency.createP2PChats(userIds, new IGetDataCallback<Map<String, ? extends OpenChat>>() {
            @Override
            public void onSuccess(Map<String, ? extends OpenChat> chats) {
                // A null map leaves only the group chats to receive the message.
                if (chats != null) {
                    for (OpenChat chat : chats.values()) {
                        chatIds.add(chat.getId());
                    }
                }
                sendToChats(chatDependency, chatIds, message, note);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Logger.i(TAG, "[forward] createP2PChats error=" + errorResult);
                // When chat creation fails, nothing is sent, not even to the groups, and the page
                // stays open.
                VCToastUtils.showToast(R.string.View_M_ShareFailed);
            }
        });
    }

    private void sendToChats(IChatDependency chatDependency, List<String> chatIds, String message, String note) {
        // A null or whitespace-only note is skipped; otherwise the note is sent untrimmed.
        final boolean withNote = !TextUtils.isEmpty(note == null ? null : note.trim());
        // One answer is expected per message sent: 3 chats with a note give 6, and 3 without one
        // give 3.
        final AtomicInteger pending = new AtomicInteger(chatIds.size() * (withNote ? 2 : 1));
        final AtomicInteger failed = new AtomicInteger(0);
        // No chats at all closes the page at once, without a toast.
        if (pending.get() == 0) {
            dismiss();
            return;
        }
        IGetDataCallback<String> callback = new IGetDataCallback<String>() {
            @Override
            public void onSuccess(String messageId) {
                done();
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Logger.i(TAG, "[sendToChats] error=" + errorResult);
                failed.incrementAndGet();
                done();
            }

            private void done() {
                // decrementAndGet lets exactly one answer, the last, reach zero and post the toast
                // once.
                if (pending.decrementAndGet() == 0) {
                    UICallbackExecutor.post(() -> {
                        VCToastUtils.showToast(failed.get() == 0 ? R.string.View_M_SharedToChats : R.string.View_M_ShareFailed);
                        // Any failed send keeps the page open with the failure toast; only a full
                        // success closes it.
                        if (failed.get() == 0) {
                            dismiss();
                        }
                    });
                }
            }
        };
        for (String chatId : chatIds) {
            // Every chat gets the meeting message, then the note. Both report to the same callback
            // and count toward pending.
            chatDependency.sendMessage(chatId, message, callback);
            if (withNote) {
                chatDependency.sendMessage(chatId, note, callback);
            }
        }
    }
}
