/*
 * Serves a list whose position 0 is a header, with subtitle lines at positions 1 and up, mapped to
 * list index position minus 1. The header carries the history-open click listener, which is set
 * through setHisOpenListener. VH binds text and avatar and supplies the add and remove animations
 * that MessageAnimator runs.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.vc.R;

import java.util.List;

/**
 * The live subtitle lines under a header at position 0; the header holds the button that opens the
 * subtitle history. A line comes in from below and fades in, and fades out when it is dropped.
 */
public class SubtitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type depends only on position: 0 is the header and every other position is a line.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<SubtitleModel> mList;
    private final int mLayoutId;
    private View.OnClickListener mHisOpenListener;

    public SubtitleAdapter(List<SubtitleModel> list, int layoutId) {
        mList = list;
        mLayoutId = layoutId;
    }

    public void setHisOpenListener(View.OnClickListener listener) {
        mHisOpenListener = listener;
        // Rebinds the header so the new listener takes effect on a header that is already shown.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderVH(inflater.inflate(R.layout.subtitle_header_item, parent, false));
        }
        return new VH(inflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderVH) {
            ((HeaderVH) holder).mHisOpen.setOnClickListener(mHisOpenListener);
            return;
        }
        ((VH) holder).bind(mList.get(position - 1));
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header. An empty list gives a count of 1, and a list of 3 gives
        // positions 1 to 3 for indexes 0 to 2.
        return mList.size() + 1;
    }

    static class HeaderVH extends RecyclerView.ViewHolder {
        View mHisOpen;

        HeaderVH(View itemView) {
            super(itemView);
            // The header layout's button that opens the history.
            mHisOpen = itemView.findViewById(R.id.subtile_his_open);
        }
    }

    public static class VH extends RecyclerView.ViewHolder implements AnimateViewHolder {
        public TextView mTarget;
        public ImageView mAvatar;
        /**
         * bind does not touch mName; HisSubtitleAdapter fills it in.
         */
        public TextView mName;

        public VH(View itemView) {
            super(itemView);
            mTarget = itemView.findViewById(R.id.subtitle_target);
            mAvatar = itemView.findViewById(R.id.subtitle_avatar);
            mName = itemView.findViewById(R.id.subtitle_name);
        }

        /**
         * A missing avatar clears the image so a recycled holder does not keep the previous line's
         * bitmap.
         */
        void bind(SubtitleModel model) {
            mTarget.setText(model.mTarget);
            if (model.mAvatar != null) {
                mAvatar.setImageBitmap(model.mAvatar);
            } else {
                mAvatar.setImageDrawable(null);
            }
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // Starts one item height below its place and fully transparent; animateAddImpl brings
            // it to 0 and alpha 1 over 200 ms.
            ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight());
            ViewCompat.setAlpha(holder.itemView, 0);
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(holder.itemView).translationY(0).alpha(1).setDuration(200)
                    .setListener(listener).start();
        }

        /**
         * Removal starts from the view's current state, so nothing is prepared.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            // Fades to transparent over 200 ms and leaves the position unchanged.
            ViewCompat.animate(holder.itemView).alpha(0).setDuration(200).setListener(listener).start();
        }
    }
}
