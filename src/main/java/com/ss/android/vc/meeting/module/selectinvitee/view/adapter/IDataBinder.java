/*
 * Contract for filling a view holder from one data bean.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.support.v7.widget.RecyclerView;

public interface IDataBinder<D, VH extends RecyclerView.ViewHolder> {
    void bindData(VH holder, D bean);
}
