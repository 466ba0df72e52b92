package com.bytedance.ee.android.larkui.dialog;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.ee.android.larkui.R;

/**
 * Binds the default item layout: the title, its colour and style, and a check box that shows
 * only while selection is enabled. Views missing from a custom layout are skipped.
 */
public class DefaultLKUIListDialogItemBinder<D extends LKUIListItemData> implements LKUIListDialogItemBinder<D> {

    @Override
    public void bind(View itemView, D item) {
        TextView titleView = itemView.findViewById(R.id.lkui_dialog_content_item_tv);
        CheckBox checkBox = itemView.findViewById(R.id.lkui_dialog_content_item_cb);
        if (titleView != null) {
            titleView.setText(item.getTitle());
            if (item.getTextColorRes() != 0) {
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), item.getTextColorRes()));
            }
            titleView.setTypeface(Typeface.defaultFromStyle(item.getTextStyle()));
            titleView.setSelected(item.isSelected());
        }
        if (checkBox != null) {
            checkBox.setVisibility(item.isSelectionEnabled() ? View.VISIBLE : View.GONE);
            checkBox.setChecked(item.isSelected());
        }
    }
}
