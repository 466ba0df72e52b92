/*
 * Renders a menu row with an icon, title and bottom divider from global_custom_dialog_list_item,
 * as a DialogItem built through a Builder. The Builder collects text, click listener and resource
 * ids, and build() hands itself to the constructor. The constructor copies those values into the
 * inherited DialogItem fields and its own icon id. MenuAdapter calls getView for each row, and
 * getView skips any attribute whose resource id is -1.
 */
package com.ss.android.lark.widget.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.lark.widgets.R;
import com.ss.android.util.UIUtils;

/**
 * Dialog Item 子类对象，自定义的菜单样式
 */
public class CustomDialogItem extends MenuUtils.DialogItem {

    /**
     * The Builder's iconResId starts at 0, not -1, so an item built without setIconResId still
     * reaches setImageResource with 0.
     */
    private int iconResId = -1;

    public CustomDialogItem(Builder builder) {
        // The click listener has to reach the superclass constructor; every other value is copied
        // from the builder after it.
        super(builder.getClickListener());
        this.iconResId = builder.getIconResId();
        this.backgroundRes = builder.getBackgroundRes();
        this.itemId = builder.getItemId();
        this.text = builder.getText();
        this.backgroundRes = builder.getBackgroundRes();
        this.textColorRes = builder.getTextColorRes();
        this.textSizeRes = builder.getTextSizeRes();
        this.dividerBackgroundRes = builder.getDividerBackgroundRes();
        this.extraRes = builder.getExtraRes();
    }

    @Override
    public View getView(BaseAdapter adapter, Context context, int position, View convertView, ViewGroup parent) {
        CustomDialogItem.ViewHolder holder;

        // A recycled row is reused only when its tag is this class's ViewHolder; a row made by a
        // plain DialogItem in the same list has a different holder type and causes a fresh
        // inflate.
        if (convertView != null && convertView.getTag() instanceof CustomDialogItem.ViewHolder) {
            holder = (CustomDialogItem.ViewHolder) convertView.getTag();
        } else {
            holder = new CustomDialogItem.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.global_custom_dialog_list_item, parent, false);
            holder.dividerView = convertView.findViewById(R.id.divider);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_menu);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        holder.titleView.setText(text);

        // Only the last row hides its divider: with 4 items, position 3 equals getCount() - 1 and
        // gets GONE, while positions 0 to 2 show it.
        if (position == adapter.getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        if (textSizeRes != -1) {
            // getDimension returns pixels, and the value goes through UIUtils.pxToDp because
            // setTextSize(float) reads its argument as scaled pixels.
            holder.titleView.setTextSize(UIUtils.pxToDp(context, context.getResources().getDimension(textSizeRes)));
        }

        if (textColorRes != -1) {
            holder.titleView.setTextColor(context.getResources().getColor(textColorRes));
        }

        if (backgroundRes != -1) {
            convertView.setBackgroundResource(backgroundRes);
        }

        if (dividerBackgroundRes != -1) {
            holder.dividerView.setBackgroundResource(dividerBackgroundRes);
        }

        if (iconResId != -1) {
            holder.iconView.setImageResource(iconResId);
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView titleView;
        View dividerView;
        ImageView iconView;
        View rootView;

        private ViewHolder() {
        }
    }

    /**
     * CustomDialogItem 的构造器
     */
    public static class Builder {

        //view 属性字段
        private int itemId;
        private String text;
        private MenuUtils.DialogItemClickListener clickListener;
        private int iconResId;

        /**
         * textSizeRes and extraRes have no setters, so callers assign these public fields
         * directly; -1 leaves the attribute unset.
         */
        public int textSizeRes = -1;
        public int dividerBackgroundRes = -1;
        public int extraRes = -1;

        private int backgroundRes = -1;
        private int textColorRes = -1;

        public int getItemId() {
            return itemId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public String getText() {
            return text;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public MenuUtils.DialogItemClickListener getClickListener() {
            return clickListener;
        }

        public Builder setClickListener(MenuUtils.DialogItemClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getTextColorRes() {
            return textColorRes;
        }

        public Builder setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public int getTextSizeRes() {
            return textSizeRes;
        }

        public int getDividerBackgroundRes() {
            return dividerBackgroundRes;
        }

        public Builder setDividerBackgroundRes(int dividerBackgroundRes) {
            this.dividerBackgroundRes = dividerBackgroundRes;
            return this;
        }

        public int getExtraRes() {
            return extraRes;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items.
         */
        public CustomDialogItem build() {
            return new CustomDialogItem(this);
        }
    }
}
