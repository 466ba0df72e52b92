/*
 * Keeps the picked items' page's own copy of the picks, so drops stay local until they are handed
 * back. delete moves the first item with a matching id from the remaining list to the dropped list
 * and, for a group, lowers the group count. getDeletedItems and getGroupCount are what save hands
 * back.
 */
package com.ss.android.vc.meeting.module.share.selected;

import android.text.TextUtils;

import com.ss.android.mvp.BaseModel;
import com.ss.android.vc.meeting.module.share.VideoChatShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked items as the page opened, those still picked and those dropped; a dropped group
 * lowers the group count.
 */
public class VideoChatShareSelectedModel extends BaseModel implements IVideoChatShareSelectedContract.IModel {
    private final List<VideoChatShareItem> mRemainItems;
    private final List<VideoChatShareItem> mDeletedItems = new ArrayList<>();
    private int mGroupCount;
    private final boolean mFromInvite;

    public VideoChatShareSelectedModel(List<VideoChatShareItem> selectedData, int groupCount, boolean fromInvite) {
        // A copy, so dropping here leaves the caller's list as it was, which is why cancel needs
        // no undo.
        mRemainItems = new ArrayList<>(selectedData);
        mGroupCount = groupCount;
        mFromInvite = fromInvite;
    }

    @Override
    public List<VideoChatShareItem> getRemainItems() {
        return mRemainItems;
    }

    @Override
    public void delete(VideoChatShareItem item) {
        // Only the first match is dropped; an id that matches no item changes nothing.
        for (int i = 0; i < mRemainItems.size(); i++) {
            if (TextUtils.equals(mRemainItems.get(i).getId(), item.getId())) {
                mRemainItems.remove(i);
                mDeletedItems.add(item);
                // The count never goes below zero, even if the count passed in was lower than the
                // number of picked groups.
                if (item.isGroup() && mGroupCount > 0) {
                    mGroupCount--;
                }
                return;
            }
        }
    }

    @Override
    public VideoChatShareItem[] getDeletedItems() {
        // A new array on each call, so later drops do not change one already handed out.
        return mDeletedItems.toArray(new VideoChatShareItem[0]);
    }

    @Override
    public int getGroupCount() {
        return mGroupCount;
    }

    @Override
    public boolean isFromInvite() {
        return mFromInvite;
    }
}
