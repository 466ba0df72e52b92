/*
 * Shows meeting history rows in a RecyclerView. The adapter holds a list of VcTabHistoryItemModel
 * and inflates one row layout per holder. VH.bind then fills in the date, time, duration and a
 * direction icon from a model, or shows only a placeholder for entries flagged for refresh.
 * setList swaps the list by reference and does not notify the view itself, so callers must do that
 * after changing it.
 */
package com.ss.android.vc.meeting.module.tab.chathistory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.UserAction;

import java.util.LinkedList;
import java.util.List;

public class VcTabHistoryAdapter extends RecyclerView.Adapter<VcTabHistoryAdapter.VH> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty so getItemCount works before setList is ever called.
     */
    private List<VcTabHistoryItemModel> mList = new LinkedList<>();

    /**
     * Keeps the caller's list, not a copy. The list must not be null, because getItemCount calls
     * size on it.
     */
    public void setList(List<VcTabHistoryItemModel> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)},this,changeQuickRedirect,false,31875);
        if(result.isSupported){
        return (VH) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new VH(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tab_his_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        if(PatchProxy.proxy(new Object[]{vh, new Integer(position)},this,changeQuickRedirect,false,31876).isSupported){
        return;
        }
        // Positions past the current list size leave the holder's previous content untouched.
        if (position < mList.size()) {
            vh.bind(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31877);
        if(result.isSupported){
        return (Integer) result.result;
        }
        return mList.size();
    }

    /**
     * Looks up the row's child views once per holder, so bind does no view lookups.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView mDate;
        public TextView mTime;
        public TextView mDuration;
        public ImageView mIcon;
        public View mPlaceHolder;

        public VH(View itemView) {
            super(itemView);

            mDate = (TextView) itemView.findViewById(R.id.tab_his_date);
            mTime = (TextView) itemView.findViewById(R.id.tab_his_time);
            mDuration = (TextView) itemView.findViewById(R.id.tab_his_call_duration);
            mIcon = (ImageView) itemView.findViewById(R.id.tab_his_icon);
            mPlaceHolder = itemView.findViewById(R.id.layout_placeholder);
        }

        public void bind(VcTabHistoryItemModel model) {
            if(PatchProxy.proxy(new Object[]{model},this,changeQuickRedirect,false,31878).isSupported){
            return;
            }
            // Refresh entries show only the placeholder and return early, leaving the other views
            // as a previous bind left them.
            if (model.isNeedRefresh) {
                mPlaceHolder.setVisibility(View.VISIBLE);
                return;
            }

            mPlaceHolder.setVisibility(View.GONE);
            // The duration text depends on the action. A left meeting shows the computed duration,
            // a not-accepted one shows the missed label and colors the date from a resource, and
            // any other action shows empty text.
            if (model.action == UserAction.USER_LEAVE) {
                mDate.setTextColor(0xFF212121);
                mDuration.setText(model.duration);

            } else if (model.action == UserAction.USER_NOTACCEPT) {
                mDate.setTextColor(VCCommonUtils.getColor(R.color.lkui_R500));
                mDuration.setText(VcContextDeps.getAppContext().getText(R.string.View_G_Missed));
            } else {
                mDate.setTextColor(0xFF212121);
                mDuration.setText("");
            }

            // Hosts get the call-out drawable; everyone else gets call-in.
            mIcon.setImageResource(model.isHost ? R.drawable.vc_ic_tab_call_out : R.drawable.vc_ic_tab_call_in);

            mDate.setText(model.date);
            mTime.setText(model.time);
        }
    }
}
