/*
 * Builds list dialogs from lists of DialogItem. The static helpers go through
 * createMenuDialogWithTitle, which makes a ListDialogController, applies cancel visibility and the
 * optional cancel listener, and returns its Dialog. The show methods then hand that dialog to
 * AnimationUtil.showDialogFromBottom. Tapping a row calls that item's DialogItemClickListener and
 * then dismisses the dialog. Tapping cancel calls the cancel listener, if one is set, and then
 * dismisses. MenuAdapter asks each DialogItem to build its own row view.
 */
package com.ss.android.lark.widget.menu;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.lark.ui.BaseDialog;
import com.ss.android.lark.utils.dialog.AnimationUtil;
import com.ss.android.lark.widgets.R;
import com.ss.android.util.UIUtils;

import java.util.List;

/**
 * 列表类的Dialog辅助生成类
 */

public class MenuUtils {

    /**
     * Passes a null title, so no header is shown and MenuAdapter uses its untitled background set.
     */
    public static Dialog createMenuDialog(Context context, List<DialogItem> items, boolean showCancel) {
        return createMenuDialogWithTitle(context, items, null, showCancel, null);
    }

    private static Dialog createMenuDialogWithTitle(Context context, List<DialogItem> items,
            String titleString, boolean showCancel, View.OnClickListener clickListener) {
        // setCancelVisible runs before setCancelListener, yet the listener still fires, because
        // the cancel handler reads the cancelListener field at click time rather than when it is
        // attached.
        return new ListDialogController(context, items, titleString)
                .setCancelVisible(showCancel)
                .setCancelListener(clickListener)
                .getDialog();
    }

    /**
     * 展示菜单
     */
    public static Dialog showBottomMenu(Context context, List<DialogItem> items, boolean showCancel) {
        Dialog dialog = createMenuDialog(context, items, showCancel);
        // The dialog is returned so callers can keep a reference and dismiss it later.
        AnimationUtil.showDialogFromBottom(context, dialog);
        return dialog;
    }

    /**
     * 带系统取消事件的展示菜单
     */
    public static Dialog showBottomMenuWithListener(Context context, List<DialogItem> items,
            boolean showCancel, View.OnClickListener listener) {
        // Like showBottomMenu, but listener runs when cancel is tapped; with showCancel false no
        // cancel handler is attached, so listener never runs.
        Dialog dialog = createMenuDialogWithTitle(context, items, null, showCancel, listener);
        AnimationUtil.showDialogFromBottom(context, dialog);
        return dialog;
    }

    /**
     * 列表类型的Dialog 真正的显示 控件
     */
    public static class ListDialogController {
        /**
         * 系统对话框
         */
        private Dialog dialog;

        /**
         * 显示的条目信息的适配器
         */
        private MenuAdapter adapter;

        /**
         * 取消的View
         */
        private View cancelView;

        /**
         * 对取消事件外部Listener的持有
         */
        private View.OnClickListener cancelListener;

        /**
         * All views are built here, so cancelView is non-null by the time the chained setters run.
         */
        public ListDialogController(Context context, List<DialogItem> items, String titleString) {
            initView(context, items, titleString);
        }

        /**
         * 设置取消按钮的显示
         */
        public ListDialogController setCancelVisible(boolean showCancel) {
            if (showCancel) {
                cancelView.setVisibility(View.VISIBLE);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The external listener runs while the dialog is still showing; dismissal
                        // follows whether or not a listener was set.
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                cancelView.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * 设置取消事件的Listener
         */
        public ListDialogController setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 初始化View视图
         */
        private void initView(Context context, List<DialogItem> items, String titleString) {
            //系统的Dialog对象
            dialog = new BaseDialog(context, R.style.PopDialog);
            //内容布局View
            View view = LayoutInflater.from(context).inflate(R.layout.global_dialog_list, null);
            //ListView控件
            ListView listDialog = (ListView) view.findViewById(R.id.list_dialog);
            //取消Item
            cancelView = view.findViewById(R.id.menu_cancel_item);
            //Adapter 实例化
            adapter = new MenuAdapter(context, items);
            //是否有标题
            if (!TextUtils.isEmpty(titleString)) {
                // A non-empty title switches MenuAdapter to its titled backgrounds and shows the
                // title and its divider; a null or empty title skips all of this.
                adapter.setHasTitle(true);
                TextView title = (TextView) view.findViewById(R.id.title_dialog);
                title.setText(titleString);
                title.setVisibility(View.VISIBLE);
                view.findViewById(R.id.divider_title).setVisibility(View.VISIBLE);
            }
            listDialog.setAdapter(adapter);

            //对每个Item的点击事件，回调外部后关闭Dialog
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the items list directly, which lines up because no header
                    // views are added to the ListView; the dialog closes only after the callback
                    // returns.
                    items.get(position).clickListener.onMenuItemClick();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            //Dialog 对象的内容视图
            dialog.setContentView(view);

            //点击外部区域可以关闭
            dialog.setCanceledOnTouchOutside(true);
        }

        public Dialog getDialog() {
            return dialog;
        }
    }

    /**
     * Dialog的每个条目的内部Item
     */
    public static class DialogItem {

        /*数据本身*/
        public int itemId;
        public String text;
        public DialogItemClickListener clickListener;

        //背景
        public int backgroundRes = -1;// 背景
        /**
         * Like backgroundRes, each of these uses -1 for unset; getView skips an unset attribute,
         * except text color, which falls back to lkui_N900.
         */
        public int textColorRes = -1; //文字颜色
        public int textSizeRes = -1;// 字体大小
        public int dividerBackgroundRes = -1; //分割线背景
        public int extraRes = -1;
        public boolean showHeaderDivider = false;  //列表Item顶部是否有分割线

        public boolean enabled = true;// 是否可点击
        public boolean selected = false; // 是否被选中


        public DialogItem(int itemId, String text, DialogItemClickListener clickListener) {
            this.itemId = itemId;
            this.text = text;
            this.clickListener = clickListener;
        }

        /**
         * Leaves itemId at 0 and text null; CustomDialogItem uses it and then fills those fields
         * from its Builder.
         */
        public DialogItem(DialogItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public DialogItem setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public DialogItem setDividerBackgroundRes(int dividerBackgroundRes) {
            this.dividerBackgroundRes = dividerBackgroundRes;
            return this;
        }

        public View getView(BaseAdapter adapter, Context context, int position, View convertView, ViewGroup parent) {

            // 复用
            DialogItem.ViewHolder holder;
            // A recycled row is reused only when its tag is this class's holder; rows from
            // CustomDialogItem carry another holder type and force a fresh inflate.
            if (convertView != null && convertView.getTag() instanceof MenuUtils.DialogItem.ViewHolder) {
                holder = (MenuUtils.DialogItem.ViewHolder) convertView.getTag();
            } else {
                holder = new MenuUtils.DialogItem.ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.global_dialog_list_item, parent, false);
                holder.rootView = convertView;
                holder.dividerView = convertView.findViewById(R.id.divider);
                holder.textView = (TextView) convertView.findViewById(R.id.text_menu);
                holder.contentView = convertView.findViewById(R.id.content);
                holder.headerDividerView = convertView.findViewById(R.id.header_divider);
                convertView.setTag(holder);
            }
            holder.textView.setText(text);

            // Only the last row hides its bottom divider: with 2 items, position 1 hides it and
            // position 0 shows it.
            if (position == adapter.getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            if (textSizeRes != -1) {
                holder.textView.setTextSize(UIUtils.pxToDp(context, context.getResources().getDimension(textSizeRes)));
            }

            if (textColorRes != -1) {
                holder.textView.setTextColor(context.getResources().getColor(textColorRes));
            } else {
                // An explicit default is set so that a recycled row does not keep the color of the
                // item it showed before.
                holder.textView.setTextColor(context.getResources().getColor(R.color.lkui_N900));
            }

            if (backgroundRes != -1) {
                convertView.setBackgroundResource(backgroundRes);
            }

            if (dividerBackgroundRes != -1) {
                holder.dividerView.setBackgroundResource(dividerBackgroundRes);
            }
            // Visibility is set on every bind, in both directions, so a recycled row never keeps
            // another item's header divider.
            holder.headerDividerView.setVisibility(showHeaderDivider ? View.VISIBLE : View.GONE);
            return convertView;
        }

        public static class ViewHolder {
            TextView textView;
            View dividerView;
            View headerDividerView;
            View contentView;
            View rootView;

            private ViewHolder() {
            }
        }
    }

    /**
     * 菜单点击后调用的监听器
     */
    public interface DialogItemClickListener {
        /**
         * Takes no arguments, so each item needs its own listener instance to know which row was
         * tapped; both row-click paths call it before dismissing.
         */
        void onMenuItemClick();
    }

    /**
     * 表情回复的监听器
     */
    public interface ReactionClickListener {

    }

}
