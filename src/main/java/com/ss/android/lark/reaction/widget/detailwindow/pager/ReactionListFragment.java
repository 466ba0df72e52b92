/*
 * Shows the people who gave one reaction as a vertical list. The view model may arrive before or
 * after the view exists, so it is kept in a ReactionListModel. The adapter is filled from that
 * model when the view is built and again on every later setViewModel. Row taps go through a lambda
 * that looks up the listener at tap time.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.reaction.widget.detailwindow.bean.ReactionDetailViewModel;

/**
 * A page of the reaction detail window: the people who gave one reaction.
 */
public class ReactionListFragment extends Fragment {
    private final ReactionListModel model = new ReactionListModel();
    private ReactionListAdapter.IOnItemClickListener itemClickListener;
    private ReactionListAdapter adapter;

    public void setViewModel(@NonNull ReactionDetailViewModel viewModel) {
        model.setViewModel(viewModel);
        // Before onCreateView the adapter is null; the stored model is applied once the view is
        // built.
        if (adapter != null) {
            adapter.setItems(model.getUserInfos());
        }
    }

    public void setOnItemClickListener(ReactionListAdapter.IOnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The lambda reads itemClickListener when a row is tapped, so a listener set after the
        // view exists still works. With no listener, taps are ignored.
        adapter = new ReactionListAdapter(new ReactionListItemBinder(inflater.getContext(), userId -> {
            if (itemClickListener != null) {
                itemClickListener.click(userId);
            }
        }));
        adapter.setItems(model.getUserInfos());
        list.setAdapter(adapter);
        return list;
    }
}
