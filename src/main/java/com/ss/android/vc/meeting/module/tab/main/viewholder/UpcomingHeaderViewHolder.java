/*
 * Binds the upcoming section header. An empty list shows the empty tip and hides the show-all
 * button, otherwise the reverse, and a tap on show-all is logged and forwarded to the listener.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.view.View;

import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabHeaderModel;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

/**
 * 即将到来列表头部
 */

public class UpcomingHeaderViewHolder extends AbstractVcViewHolder {
    private static final String TAG = "UpcomingHeaderViewHolde";


    private View mShowAllView;
    private View mEmptyTipsTv;

    public UpcomingHeaderViewHolder(View itemView) {
        super(itemView);
        mShowAllView = itemView.findViewById(R.id.btn_show_more);
        mEmptyTipsTv = itemView.findViewById(R.id.tv_empty_tips);
    }

    @Override
    public void bindData(VcMainTabItemModel model, IVcTabMainRvClickListener listener) {
        // The cast requires a VcMainTabHeaderModel for this row type; any other model throws
        // ClassCastException.
        VcMainTabHeaderModel headerModel = (VcMainTabHeaderModel) model;
        if (headerModel.isListEmpty()) {
            mEmptyTipsTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the header
            // keeps its size when the list is empty.
            mShowAllView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyTipsTv.setVisibility(View.GONE);
            mShowAllView.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each bind so a reused holder calls the current listener;
        // with a null listener a tap only logs.
        mShowAllView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Logger.i(TAG, "Show upcoming all");
                if (listener != null) {
                    listener.onUpComingShowAllClicked();
                }
            }
        });
    }
}
