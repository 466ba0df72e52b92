/*
 * Keeps its own copy of the people to show and passes each row's binding, with its position, to a
 * ReactionListItemBinder. Click handling belongs to that binder. setItems replaces the whole list
 * and redraws every row.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.lark.reaction.R;
import com.ss.android.lark.reaction.widget.detailwindow.bean.DetailUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The people who gave one reaction, a row each, bound by ReactionListItemBinder.
 */
public class ReactionListAdapter extends RecyclerView.Adapter<ReactionListItemViewHolder> {
    /**
     * Told the id of the person whose row was tapped.
     */
    public interface IOnItemClickListener {
        void click(String userId);
    }

    private final ReactionListItemBinder binder;
    /**
     * A private copy, so later changes to the caller's list don't show until setItems is called
     * again.
     */
    private final List<DetailUserInfo> items = new ArrayList<>();

    public ReactionListAdapter(ReactionListItemBinder binder) {
        this.binder = binder;
    }

    public void setItems(List<DetailUserInfo> userInfos) {
        // Clearing and then adding all replaces the contents. Passing null throws
        // NullPointerException at addAll.
        items.clear();
        items.addAll(userInfos);
        notifyDataSetChanged();
    }

    @Override
    public ReactionListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReactionListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reaction_detail_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ReactionListItemViewHolder holder, int position) {
        binder.bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
