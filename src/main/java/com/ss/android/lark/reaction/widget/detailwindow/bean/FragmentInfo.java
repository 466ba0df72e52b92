/*
 * Pairs one reaction list fragment with the title and count shown for it, held in plain public
 * fields that callers can change.
 */
package com.ss.android.lark.reaction.widget.detailwindow.bean;

import com.ss.android.lark.reaction.widget.detailwindow.pager.ReactionListFragment;

public class FragmentInfo {
    public ReactionListFragment fragment;
    public String title;
    public int count;

    public FragmentInfo(ReactionListFragment fragment, String title, int count) {
        this.fragment = fragment;
        this.title = title;
        this.count = count;
    }
}
