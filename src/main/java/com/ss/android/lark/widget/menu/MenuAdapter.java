package com.ss.android.lark.widget.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ss.android.lark.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表类的Dialog数据适配器
 */
public class MenuAdapter extends BaseAdapter {
    /**
     * Set when a title is shown. The first row then takes the center background instead of the top
     * one.
     */
    private boolean hasTitle;
    private List<MenuUtils.DialogItem> items = new ArrayList<>();
    private Context context;

    public MenuAdapter(Context context, List<MenuUtils.DialogItem> items) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to it appear after
        // notifyDataSetChanged.
        this.items = items;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    /**
     * Returns the number of items in the data set
     * held by the adapter.
     *
     * @return The count of items.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Get the data item associated with the specified
     * position in the data set.
     *
     * @param position Position of the item whose data we want
     *                 within the adapter's data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {

        return getDialogItem(position);
    }

    public MenuUtils.DialogItem getDialogItem(int position) {
        return items.get(position);
    }


    /**
     * Get the row id associated with the specified position
     * in the list.
     *
     * @param position The position of the item within the adapter's
     *                 data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when the list changes.
        return position;
    }

    /**
     * Get a View that displays the data at the specified
     * position in the data set.
     *
     * @param position    The position of the item within the
     *                    adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item inflates or recycles the row. The background chosen below replaces any
        // backgroundRes the item applied.
        convertView = getDialogItem(position).getView(this, context, position, convertView, parent);
        if (hasTitle) {
            // Example with 3 rows and no title: top, center, bottom. With a title: center, center,
            // bottom. A single row gets bottom with a title and onlyone without.
            if (getCount() == 1) {
                //一个
                convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_bottom_item_selector));
            } else {
                if (position == 0) {
                    //最上面 一个
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_center_item_selector));
                } else {
                    if (getCount() - 1 == position) {
                        convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_bottom_item_selector));
                    } else {
                        convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_center_item_selector));
                    }
                }
            }
        } else {
            //无标题
            if (getCount() == 1) {
                convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_onlyone_item_selector));
            } else {
                if (position == 0) {
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_top_item_selector));
                } else {
                    if (getCount() - 1 == position) {
                        convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_bottom_item_selector));
                    } else {
                        convertView.setBackground(context.getResources().getDrawable(R.drawable.dialog_list_center_item_selector));
                    }
                }
            }
        }
        return convertView;
    }
}
