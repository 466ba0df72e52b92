/*
 * Abstract row holder for the meeting tab list; subclasses implement bindData to show a row model
 * and send that row's taps to the click listener.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

public abstract class AbstractVcViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "AbstractVcViewHolder";

    public AbstractVcViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bindData(VcMainTabItemModel model, IVcTabMainRvClickListener listener);

    /**
     * The default recycle only logs; subclasses may override it to release their own resources.
     */
    public void recycle() {
        Logger.d(TAG, "recycle");
    }
}
