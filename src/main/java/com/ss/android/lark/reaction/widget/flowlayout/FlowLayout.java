/*
 * Rebuilds all its children from a TagAdapter. Each item's view is wrapped in a new TagView, which
 * is checked when the adapter reports the item selected. The adapter's checked positions are reset
 * to match the rebuilt tags.
 */
package com.ss.android.lark.reaction.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The flow layout of the reaction panel: lines of tags that wrap, built from a reaction
 * TagAdapter; each tag is wrapped in a checkable TagView.
 */
public class FlowLayout extends com.ss.android.lark.widget.flowlayout.FlowLayout {
    private TagAdapter reactionAdapter;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.reactionAdapter = adapter;
        removeAllViews();
        // Checked positions are cleared first, so they list only the items selected in this pass.
        // Setting the same adapter again rebuilds from scratch.
        adapter.getCheckedPositions().clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            TagView tagView = new TagView(getContext());
            tagView.addView(tag);
            if (adapter.isSelected(i, item)) {
                tagView.setChecked(true);
                // Position i is added only when the item is selected, so the set matches the
                // checked TagViews.
                adapter.getCheckedPositions().add(i);
            }
            // Each tag is given wrap-content width and height.
            addView(tagView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public TagAdapter getReactionAdapter() {
        return reactionAdapter;
    }
}
