/*
 * Tracks the selected rows of a SelectableAdapter by key, so a selection stays with a row's key
 * rather than its position. The constructor registers the selector with the adapter, which hands
 * it to each row holder it creates; holders then ask isSelected for their own position. Every
 * change refreshes the adapter and tells an optional SelectListener.
 */
package com.norriren.component.ui.dialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Keeps which rows of a SelectableAdapter are selected, by their selection keys.
 * Choice mode 0 selects nothing, 1 keeps at most one row, 2 keeps any number.
 */
public class MultiSelector<K> {
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;

    /**
     * Keeps insertion order and no duplicates, so selecting the same key twice leaves one entry.
     */
    private final LinkedHashSet<K> selectedKeys = new LinkedHashSet<>();
    private final SelectableAdapter<?, K> adapter;
    private int choiceMode = CHOICE_MODE_NONE;
    @Nullable
    private SelectListener selectListener;

    public MultiSelector(@NonNull SelectableAdapter<?, K> adapter) {
        this.adapter = adapter;
        // Holders created before this call get a null selector and always read as unselected.
        adapter.setMultiSelector(this);
    }

    public void setSelectListener(@Nullable SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Changing the mode to none or single clears the selection; multiple keeps it.
     */
    public void setChoiceMode(int choiceMode) {
        if (this.choiceMode == choiceMode) {
            return;
        }
        this.choiceMode = choiceMode;
        if (choiceMode != CHOICE_MODE_MULTIPLE && !selectedKeys.isEmpty()) {
            selectedKeys.clear();
            // Refreshes every row, since the cleared keys are not tied to known positions.
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isSelectionEnabled() {
        return choiceMode != CHOICE_MODE_NONE;
    }

    public void setSelected(int position, boolean selected) {
        if (choiceMode == CHOICE_MODE_NONE) {
            return;
        }
        K key = adapter.getSelectionKey(position);
        if (choiceMode == CHOICE_MODE_SINGLE) {
            // Clearing first means selecting a row drops the previous one and deselecting leaves
            // none; all rows refresh because the old row's position is not known.
            selectedKeys.clear();
            if (selected) {
                selectedKeys.add(key);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (selected) {
                selectedKeys.add(key);
            } else {
                selectedKeys.remove(key);
            }
            // In multiple mode only the touched row changes.
            adapter.notifyItemChanged(position);
        }
        // onSelectionChanged fires on every call, even when the key was already in that state;
        // onItemSelected fires only for selected = true.
        if (selectListener != null) {
            if (selected) {
                selectListener.onItemSelected(position);
            }
            selectListener.onSelectionChanged();
        }
    }

    public boolean isSelected(int position) {
        // Positions out of range, such as -1 for a holder that is not laid out, count as
        // unselected.
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        return selectedKeys.contains(adapter.getSelectionKey(position));
    }

    /**
     * Replaces the selection with the rows at these positions.
     */
    public void setSelectedPositions(@NonNull List<Integer> positions) {
        // Works regardless of the choice mode, so several positions stay selected even in single
        // mode.
        selectedKeys.clear();
        for (Integer position : positions) {
            selectedKeys.add(adapter.getSelectionKey(position));
        }
        adapter.notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelectionChanged();
        }
    }

    public interface SelectListener {
        void onItemSelected(int index);

        void onSelectionChanged();
    }
}
