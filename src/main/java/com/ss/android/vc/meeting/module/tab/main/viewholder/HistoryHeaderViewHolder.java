/*
 * Binds a history section header: it shows the empty-list tip when the section has no items, sends
 * taps on the whole header to the listener, and picks the title text from the model's history
 * type.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabHeaderModel;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

public class HistoryHeaderViewHolder extends AbstractVcViewHolder {

    private TextView mHistoryTitleTv;
    private View mEmptyTipsTv;

    public HistoryHeaderViewHolder(View itemView) {
        super(itemView);
        mHistoryTitleTv = itemView.findViewById(R.id.tv_title);
        mEmptyTipsTv = itemView.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Hides the empty tip without reading any model, so the tip stays hidden even when the list is
     * empty, unlike after bindData.
     */
    public void updateForHeaderStickView() {
        mEmptyTipsTv.setVisibility(View.GONE);
    }

    @Override
    public void bindData(VcMainTabItemModel model, IVcTabMainRvClickListener listener) {
        // The cast requires that this row type is always bound with a VcMainTabHeaderModel; any
        // other model throws ClassCastException.
        VcMainTabHeaderModel headerModel = (VcMainTabHeaderModel) model;

        // Both branches set the visibility because a reused holder keeps whatever visibility its
        // previous bind left.
        if (headerModel.isListEmpty()) {
            mEmptyTipsTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTipsTv.setVisibility(View.GONE);
        }

        // Each bind replaces the previous click listener; a null listener makes taps do nothing.
        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onHistotyHeaderClicked();
                }
            }
        });

        switch (headerModel.getHistoryType()) {
            case CALL:
                mHistoryTitleTv.setText(R.string.View_T_Calls);
                break;
            case MEETING:
                mHistoryTitleTv.setText(R.string.View_T_InstantMeetings);
                break;
            case EVENT:
                mHistoryTitleTv.setText(R.string.View_T_ScheduledMeetings);
                break;
            // Any other history type gets the generic history title.
            default:
                mHistoryTitleTv.setText(R.string.View_T_History);
                break;
        }
    }
}
