/*
 * Supplies the user list for a reaction list from a ReactionDetailViewModel set through
 * setViewModel. Until a view model is set, getUserInfos returns a new empty list instead of
 * failing.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.support.annotation.NonNull;

import com.ss.android.lark.reaction.widget.detailwindow.bean.DetailUserInfo;
import com.ss.android.lark.reaction.widget.detailwindow.bean.ReactionDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReactionListModel implements IReactionListModel{

    private ReactionDetailViewModel detailViewModel;

    public void setViewModel(@NonNull ReactionDetailViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
    }

    public List<DetailUserInfo> getUserInfos() {
        // Each call without a view model creates a new empty list; with one, it returns whatever
        // the view model returns.
        return detailViewModel == null ? new ArrayList<>() : detailViewModel.getUserInfoList();
    }
}
