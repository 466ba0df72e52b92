/*
 * Binds meeting files from a search to RecyclerView rows showing a type icon, title, abstract,
 * owner name, an added marker and a lock icon. resetAll() replaces the whole list with a
 * de-duplicated copy of the new one, updateAddedFile() flips the added flag on rows with a
 * matching token, and setSearchKey() decides whether titles are highlighted. Owner names come from
 * UserInfoService and are cached by owner id, so later binds for that owner skip the lookup.
 * Tapping a row whose file is already added shows a toast; other taps go to sendFileAddRequest().
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ee.bear.util.UIHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.net.service.UserInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MeetingFileAdapter extends RecyclerView.Adapter<MeetingFileAdapter.MeetingFileViewHolder> {

    private static final String TAG = "MeetingFileAdapter";

    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private Meeting meeting;
    private String mMeetingSpaceId;
    private String searchKey;
    private List<MeetingFile> fileList;
    // 文件所有者名称缓存
    private HashMap<String, String> mOwnerNameMap;

    /**
     * Guards the row click handler against re-entry. A tap that arrives while the flag is set is
     * ignored, and each path that returns normally clears the flag again.
     */
    private AtomicBoolean addMutex = new AtomicBoolean(false);

    MeetingFileAdapter(Activity activity,
                       Meeting meeting,
                       String mMeetingSpaceId) {
        this.activity = activity;
        this.meeting = meeting;
        this.mMeetingSpaceId = mMeetingSpaceId;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29721).isSupported) {
            return;
        }
        fileList = new ArrayList<>();
        mOwnerNameMap = new HashMap<>();
    }

    @NonNull
    @Override
    public MeetingFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 29722);
        if (proxyResult.isSupported) {
            return (MeetingFileViewHolder) proxyResult.result;
        }
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.meeting_file_list_item, parent, false);
        return new MeetingFileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingFileViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 29723).isSupported) {
            return;
        }
        MeetingFile file = fileList.get(position);
        if (file == null) {
            return;
        }
        holder.fileType.setImageResource(MeetingFileSearchUtils.getTypeIcon(file.getFileType()));

        // With a search key, the highlight title is used; with a null or empty key, the plain
        // title replaces it. Either way, an empty result falls back to a default title chosen by
        // file type. For example, key "plan" with an empty highlight title gives that type's
        // default title, which is then passed through getHighlightText().
        String fileTitle = file.getFileHighlightTitle();
        if (TextUtils.isEmpty(searchKey)) {
            fileTitle = file.getFileTitle();
        }
        if (TextUtils.isEmpty(fileTitle)) {
            fileTitle = VCCommonUtils.getString(MeetingFileSearchUtils.getDefaultTitle(file.getFileType()));
        }
        if (TextUtils.isEmpty(searchKey)) {
            holder.fileTitle.setText(fileTitle);
        } else {
            holder.fileTitle.setText(MeetingFileSearchUtils.getHighlightText(fileTitle));
        }

        // An empty abstract hides the view, so a recycled row does not keep a previous file's
        // abstract.
        if (TextUtils.isEmpty(file.getFileAbstract())) {
            holder.fileAbstract.setVisibility(View.GONE);
        } else {
            holder.fileAbstract.setText(MeetingFileSearchUtils.getHighlightText(file.getFileAbstract()));
            holder.fileAbstract.setVisibility(View.VISIBLE);
        }

        // Tagging the owner view with the file lets the user lookup callback check that the holder
        // still shows this file, not a recycled one, before it writes the name.
        holder.fileOwner.setTag(file);
        if (mOwnerNameMap.get(file.getFileOwnerId()) != null) {
            holder.fileOwner.setText(UIHelper.mustacheFormat(VcContextDeps.getAppContext(), R.string.View_G_OwnerOwnerNameBraces, "ownerName", mOwnerNameMap.get(file.getFileOwnerId())));
        } else {
            UserInfoService.getUserInfoById(file.getFileOwnerId(), ParticipantType.LARK_USER, (user) -> {
                if (PatchProxy.proxy(new Object[]{holder, file, user}, this, changeQuickRedirect, false, 29728).isSupported) {
                    return;
                }
                if (holder.fileOwner.getTag() == file) {
                    holder.fileOwner.setText(UIHelper.mustacheFormat(VcContextDeps.getAppContext(), R.string.View_G_OwnerOwnerNameBraces, "ownerName", user.getName()));
                }
                // The name is cached even when the holder has moved on, so the next bind for that
                // owner reads it from the map.
                mOwnerNameMap.put(file.getFileOwnerId(), user.getName());
            });
        }

        // Both branches set visibility, because recycled holders keep whatever state they had
        // before.
        if (file.isFileAdded()) {
            holder.fileAdded.setVisibility(View.VISIBLE);
        } else {
            holder.fileAdded.setVisibility(View.GONE);
        }

        // Only FULLY_SHARE and PARTIAL_SHARE hide the lock; every other share status shows it.
        switch (file.getShareStatus()) {
            case FULLY_SHARE:
            case PARTIAL_SHARE:
                holder.fileLock.setVisibility(View.GONE);
                break;
            default:
                holder.fileLock.setVisibility(View.VISIBLE);
                break;
        }

        holder.itemLayout.setOnClickListener((v) -> {
            if (PatchProxy.proxy(new Object[]{file, v}, this, changeQuickRedirect, false, 29727).isSupported) {
                return;
            }
            if (addMutex.get()) {
                return;
            }
            addMutex.set(true);
            // An already-added file is not sent again: the user sees a toast, and the flag is
            // released before returning so the next tap is handled.
            if (file.isFileAdded()) {
                VCToastUtils.showToast(R.string.View_S_FileAdded);
                addMutex.set(false);
                return;
            }
            sendFileAddRequest(file);
            addMutex.set(false);
        });
    }

    private void sendFileAddRequest(MeetingFile file) {
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29724);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return fileList.size();
    }

    /**
     * Clears before adding, so rows from an earlier search never mix with the new list; the list
     * goes through getUniqueList() first.
     */
    public void resetAll(List<MeetingFile> newFileList) {
        if (PatchProxy.proxy(new Object[]{newFileList}, this, changeQuickRedirect, false, 29725).isSupported) {
            return;
        }
        fileList.clear();
        fileList.addAll(MeetingFileSearchUtils.getUniqueList(newFileList));
        notifyDataSetChanged();
    }


    /**
     * Walks the list in order and, for each file whose token equals fileToken, sets the added flag
     * and refreshes only that row. An empty fileToken returns before the scan. The walk ends at
     * the first null entry or the first entry without a token.
     */
    public void updateAddedFile(String fileToken, boolean isAdded) {
        if (PatchProxy.proxy(new Object[]{fileToken, new Byte(isAdded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29726).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(fileToken)) {
            return;
        }
        for (int i = 0; i < fileList.size(); i++) {
            MeetingFile file = fileList.get(i);
            if (file == null) {
                break;
            }
            String itemFileToken = file.getFileToken();
            if (TextUtils.isEmpty(itemFileToken)) {
                break;
            }
            if (TextUtils.equals(itemFileToken, fileToken)) {
                file.setFileAdded(isAdded);
                fileList.set(i, file);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their title style until they
     * are rebound.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Finds the row's child views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class MeetingFileViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        TextView fileTitle;
        TextView fileAbstract;
        TextView fileOwner;
        TextView fileAdded;
        ImageView fileType;
        ImageView fileLock;

        MeetingFileViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.meeting_file_item_layout);
            fileTitle = itemView.findViewById(R.id.meeting_file_title);
            fileAbstract = itemView.findViewById(R.id.meeting_file_abstract);
            fileOwner = itemView.findViewById(R.id.meeting_file_owner);
            fileAdded = itemView.findViewById(R.id.meeting_file_added);
            fileType = itemView.findViewById(R.id.meeting_file_type);
            fileLock = itemView.findViewById(R.id.meeting_file_lock);
        }
    }
}
