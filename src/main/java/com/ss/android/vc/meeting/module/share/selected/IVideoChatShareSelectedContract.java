package com.ss.android.vc.meeting.module.share.selected;

import com.ss.android.vc.meeting.module.share.VideoChatShareItem;

import java.util.List;

/**
 * The picked items on their own page: each can be dropped; save hands back the dropped ones and
 * the groups left, cancel drops nothing.
 */
public interface IVideoChatShareSelectedContract {

    interface IModel extends com.ss.android.mvp.IModel {
        List<VideoChatShareItem> getRemainItems();

        void delete(VideoChatShareItem item);

        VideoChatShareItem[] getDeletedItems();

        int getGroupCount();

        boolean isFromInvite();
    }

    interface IView extends com.ss.android.mvp.IView<IView.Delegate> {
        void showItems(List<VideoChatShareItem> items, boolean fromInvite);

        void onItemDeleted(int position, int remainCount);

        boolean isReachListTop();

        boolean isReachListBottom();

        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {
            void onDelete(VideoChatShareItem item, int position);

            void onSave();

            void onCancel();
        }
    }
}
