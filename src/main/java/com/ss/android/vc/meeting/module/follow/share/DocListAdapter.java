/*
 * Lists the documents ShareDocView hands over through resetAll and turns a tap on a row into a
 * share. shareDoc builds a FollowInfo for this user and device with default follow on and the
 * current force setting, stores the doc token in FollowConfig, has FollowControl open the document
 * page, starts recording through FollowService and closes ShareDocView. shareMutex lets only the
 * first accepted tap through.
 */
package com.ss.android.vc.meeting.module.follow.share;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.FollowInfo;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.service.FollowService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The documents found in ShareDocView. A tap shares the document in the meeting: this device
 * becomes the presenter, the document page opens and its actions are recorded for the followers.
 */
public class DocListAdapter extends RecyclerView.Adapter<DocListAdapter.DocViewHolder> {
    private static final String TAG = "FollowLog_DocListAdapter";

    private final ShareDocView shareDocView;
    private final Activity activity;
    private final Meeting meeting;
    /**
     * The adapter's own list; resetAll replaces its contents.
     */
    private final List<VcDoc> docList = new ArrayList<>();
    private String searchKey;

    /**
     * Set by the first tap, so a quick second tap cannot share two documents.
     */
    private final AtomicBoolean shareMutex = new AtomicBoolean(false);

    DocListAdapter(ShareDocView shareDocView, Activity activity, Meeting meeting) {
        this.shareDocView = shareDocView;
        this.activity = activity;
        this.meeting = meeting;
    }

    @NonNull
    @Override
    public DocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.follow_doc_list_item, parent, false);
        return new DocViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DocViewHolder holder, int position) {
        VcDoc doc = docList.get(position);
        if (doc == null) {
            return;
        }
        String title = doc.getDocTitle();
        // A null or empty title falls back to the untitled string.
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.View_VM_UntitledDocument);
        }
        holder.docTitle.setText(title);
        // Shows the name of the type constant, or nothing when the type is null.
        holder.docType.setText(doc.getDocType() == null ? "" : doc.getDocType().name());
        // The listener captures this row's doc, so it is set again on every bind as holders are
        // reused.
        holder.itemView.setOnClickListener(v -> shareDoc(doc));
    }

    private void shareDoc(VcDoc doc) {
        // A doc without url is skipped before the mutex is touched; getAndSet lets only the first
        // tap that gets this far pass.
        if (TextUtils.isEmpty(doc.getDocUrl()) || shareMutex.getAndSet(true)) {
            return;
        }
        FollowControl followControl = meeting == null ? null : meeting.getFollowControl();
        if (followControl == null) {
            // Released when there is no FollowControl, so a later tap can try again.
            shareMutex.set(false);
            return;
        }
        Logger.i(TAG, "[shareDoc] " + doc.getDocToken());
        FollowInfo info = new FollowInfo();
        info.setUrl(doc.getDocUrl());
        info.setUserId(VideoChatModuleDependency.getUserId());
        info.setDeviceId(VideoChatModuleDependency.getDeviceId());
        FollowInfo.Options options = new FollowInfo.Options();
        options.setDefaultFollow(true);
        // The new share keeps the meeting's current force-follow setting.
        options.setForceFollow(followControl.getFollowConfig().isForceFollow);
        info.setOptions(options);
        // FollowControl.onFollow later sends actions under this token.
        followControl.getFollowConfig().docToken = doc.getDocToken();
        // setupDocPage can return early, e.g. without overlay permission; recording and closing
        // the view still follow here.
        followControl.setupDocPage(info, activity);
        FollowService.getInstance().startRecord();
        shareDocView.hideKeyBoard();
        shareDocView.dismiss();
    }

    @Override
    public int getItemCount() {
        return docList.size();
    }

    /**
     * A null list just empties the adapter.
     */
    public void resetAll(List<VcDoc> docs) {
        docList.clear();
        if (docs != null) {
            docList.addAll(docs);
        }
        notifyDataSetChanged();
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    static class DocViewHolder extends RecyclerView.ViewHolder {
        TextView docTitle;
        TextView docType;

        DocViewHolder(View itemView) {
            super(itemView);
            docTitle = itemView.findViewById(R.id.follow_doc_title);
            docType = itemView.findViewById(R.id.follow_doc_type);
        }
    }
}
