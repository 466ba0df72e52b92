/*
 * Binds subtitle history lines into the live adapter's VH holders, reusing its layout-free bind
 * for the text and avatar. When showName is set, it fetches each speaker's name asynchronously
 * from the user service.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.vc.net.service.UserInfoService;

import java.util.List;

/**
 * The lines of the subtitle history, newest at position 0. With showName each line also shows
 * its speaker's name.
 */
public class HisSubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.VH> {
    private final List<SubtitleModel> mList;
    private final int mLayoutId;
    private final boolean mShowName;

    public HisSubtitleAdapter(List<SubtitleModel> list, int layoutId, boolean showName) {
        mList = list;
        mLayoutId = layoutId;
        mShowName = showName;
    }

    @NonNull
    @Override
    public SubtitleAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubtitleAdapter.VH(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubtitleAdapter.VH holder, int position) {
        SubtitleModel model = mList.get(position);
        holder.bind(model);
        // A layout without a name view gets the text and avatar only.
        if (holder.mName == null) {
            return;
        }
        // Cleared first so a recycled holder does not show the previous line's name while the new
        // one loads.
        holder.mName.setText("");
        // The name is hidden when names are off, the speaker is missing, or the uid is empty.
        if (!mShowName || model.mSpeaker == null || TextUtils.isEmpty(model.mUid)) {
            holder.mName.setVisibility(View.GONE);
            return;
        }
        holder.mName.setVisibility(View.VISIBLE);
        // The tag records which model the holder now shows; the callback compares against it by
        // reference.
        holder.mName.setTag(model);
        UserInfoService.getUserInfoById(model.mUid, model.mSpeaker.getParticipantType(), user -> {
            // The holder may have been bound to another line by the time the name arrives.
            if (user != null && holder.mName.getTag() == model) {
                holder.mName.setText(user.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
