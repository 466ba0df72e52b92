/*
 * Builds a dialog whose message area is a RecyclerView list of LKUIListItemData rows, each drawn
 * by an item binder. Titles passed to setItems become data objects that carry the configured text
 * color and style. They are stored until bindMessage runs. bindMessage finds the RecyclerView in
 * the decor, builds a MenuDialogAdapter from the stored items, and wraps that adapter in a
 * MultiSelector. Row clicks are routed to the item click listener with the row position. Items set
 * after binding are pushed into the existing adapter. The nested holder, adapter and centering
 * scroller support that list.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.ee.android.cmui.recycleview.DividerDecoration;
import com.bytedance.ee.android.cmui.recycleview.ItemClickSupport;
import com.bytedance.ee.android.cmui.recycleview.MultiSelector;
import com.bytedance.ee.android.cmui.recycleview.SelectableAdapter;
import com.bytedance.ee.android.cmui.recycleview.SelectableViewHolder;
import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹框的基类，用于展示每行的选项内容
 */
public abstract class BaseLKUIListDialogBuilder<T extends BaseLKUIListDialogBuilder> extends LKUIDialogBuilder<T> {
    /**
     * Robust hot-fix hook: when a patch supplies a method, PatchProxy.proxy reports it as
     * supported, and each guarded method returns the patched result early instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 选项选择器
     */
    protected MultiSelector multiSelector;
    /**
     * 选项适配器
     */
    protected SelectableAdapter adapter;
    /**
     * 选项点击事件
     */
    private DialogInterface.OnClickListener itemClickListener;
    /**
     * 选项
     */
    private List<? extends LKUIListItemData> items;
    /**
     * 自定义绑定item，用于更新数据
     */
    private LKUIListDialogItemBinder<? extends LKUIListItemData> itemBinder;
    /**
     * 分割线的颜色
     */
    @ColorRes
    private int dividerColorRes = R.color.lkui_N300;
    /**
     * 分割线高度
     */
    private int dividerSize;
    /**
     * 选项布局
     */
    @LayoutRes
    private int itemLayoutRes = R.layout.lkui_dialog_default_content_item_layout;
    /**
     * 选项高度（dp），转换为像素后用作选项的高度
     */
    private int itemWidth;
    /**
     * 文字样式
     */
    private int itemTextStyle;
    /**
     * 文字颜色
     */
    @ColorRes
    private int itemTextColorRes;
    /**
     * 内容选项视图
     */
    RecyclerView recyclerView;

    public BaseLKUIListDialogBuilder(Context context) {
        super(context);
        // Starts with the menu header and list content layouts. Both are marked as default, so
        // bindTitle may hide an empty header and the list RecyclerView id is expected inside the
        // content.
        setTitleLayout(R.layout.lkui_dialog_default_menu_header_layout);
        setMessageLayout(R.layout.lkui_dialog_default_content_list_layout);
        useDefaultTitle = true;
        useDefaultMessage = true;
    }

    /**
     * 设置item标题
     *
     * @param items 选项标题
     * @return the builder
     */
    @Deprecated
    public final T setItems(CharSequence... items) {
        // Each title becomes an item that already carries the current text color and style. Before
        // an adapter exists, this only stores the list for applyWindowLayout; afterwards it
        // replaces the adapter's data. A null array stores null.
        this.items = createItems(items);
        updateAdapter(this.items);
        return (T) this;
    }

    /**
     * 设置选项文字颜色
     */
    public final T setItemTextColor(@ColorRes int itemTextColorRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemTextColorRes)}, this,
                changeQuickRedirect, false, 3597);
        if (result.isSupported) {
            return (T) result.result;
        }

        this.itemTextColorRes = itemTextColorRes;
        // Recolors items that are already stored; items created later get the color through
        // createItems. With no items yet, only the field changes.
        applyItemColor(this.items);
        return (T) this;
    }

    /**
     * 设置选项点击事件
     *
     * @param listener click listener
     * @return the builder
     */
    public final T setOnItemClickListener(DialogInterface.OnClickListener listener) {
        // Stored only; onItemClick reads it at click time, so it may be set before or after the
        // dialog is built.
        this.itemClickListener = listener;
        return (T) this;
    }

    @Override
    public void bindTitle(Context context, ViewGroup decor) {
        if (PatchProxy.proxy(new Object[]{context, decor}, this, changeQuickRedirect,
                false, 3600).isSupported) {
            return;
        }

        super.bindTitle(context, decor);
        // Hides the header container only when the default header layout is in use and no title
        // was set.
        if (useDefaultTitle && !hasTitle()) {
            decor.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindMessage(Context context, ViewGroup decor) {
        if (PatchProxy.proxy(new Object[]{context, decor}, this, changeQuickRedirect,
                false, 3601).isSupported) {
            return;
        }

        super.bindMessage(context, decor);
        // The RecyclerView must exist before the adapter is attached. The MultiSelector wraps the
        // same adapter instance the list shows, so selection changes reach the displayed rows.
        recyclerView = createRecyclerView(context, decor);
        SelectableAdapter adapter = applyWindowLayout();
        multiSelector = new MultiSelector(adapter);
        recyclerView.setAdapter(adapter);
        // Clicks go through onItemClick, so subclasses can override click handling.
        ItemClickSupport.attachTo(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, int position, View v) {
                        if (PatchProxy.proxy(new Object[]{parent, new Integer(position), v},
                                this, changeQuickRedirect, false, 3610).isSupported) {
                            return;
                        }

                        BaseLKUIListDialogBuilder.this.onItemClick(v, position);
                    }
                });

        // The separator under the header appears only when list dividers are on and something sits
        // above the list. Otherwise it keeps the visibility set by the layout.
        if (dividerSize > 0 && (hasTitle() || hasMessage())) {
            View v = decor.findViewById(R.id.lkui_dialog_list_top_divider);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    public RecyclerView createRecyclerView(Context context, @NonNull ViewGroup decor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, decor}, this, changeQuickRedirect,
                false, 3602);
        if (result.isSupported) {
            return (RecyclerView) result.result;
        }

        RecyclerView rv = decor.findViewById(R.id.lkui_dialog_list_rv);
        // A custom message layout without the list id makes building fail with
        // IllegalStateException.
        if (rv == null) {
            throw new IllegalStateException("recyclerview not found, creae content fail");
        }
        // dividerSize defaults to 0, which adds no decoration. A positive value draws lines of
        // that height in dividerColorRes between rows.
        if (dividerSize > 0) {
            rv.addItemDecoration(new DividerDecoration.Builder(context)
                    .setColorRes(dividerColorRes).setHeight(dividerSize).build());
        }
        rv.setLayoutManager(new LinearLayoutManager(context));
        return rv;
    }

    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect,
                false, 3603).isSupported) {
            return;
        }

        // The dialog itself is passed as the DialogInterface, and the adapter position as the
        // which argument. The clicked view is not forwarded, and with no listener set, clicks are
        // ignored.
        if (itemClickListener != null) {
            itemClickListener.onClick(dialog, position);
        }
    }

    public SelectableAdapter applyWindowLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3604);
        if (result.isSupported) {
            return (SelectableAdapter) result.result;
        }

        // Falls back to the default binder when none was supplied, and keeps it for later calls.
        if (itemBinder == null) {
            itemBinder = new DefaultLKUIListDialogItemBinder<>();
        }
        // A new adapter is made only when items exist; otherwise the previous adapter, or null if
        // none was built, is returned. itemWidth is converted from dp and passed as the row
        // height.
        if (this.items != null) {
            int w = (int) LKUIUtils.dpToPx(context, itemWidth);

            adapter = new MenuDialogAdapter(this.items, itemBinder, itemLayoutRes, w);
        }
        return adapter;
    }

    /**
     * 初始化选项颜色
     *
     * @param items 选项
     */
    private void applyItemColor(List<? extends LKUIListItemData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this,
                changeQuickRedirect, false, 3605).isSupported) {
            return;
        }

        // Null-safe, so it can run before any items are set.
        if (items == null) {
            return;
        }
        for (LKUIListItemData item : items) {
            item.setTextColorRes(itemTextColorRes);
        }
    }

    /**
     * 初始化选项颜色和文字样式
     *
     * @param items 选项
     */
    private void applyItemStyle(List<? extends LKUIListItemData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this,
                changeQuickRedirect, false, 3606).isSupported) {
            return;
        }

        if (items == null) {
            return;
        }
        // Mutates each item in place; the same objects are held by the adapter list.
        for (LKUIListItemData item : items) {
            item.setTextColorRes(itemTextColorRes);
            item.setTextStyle(itemTextStyle);
        }
    }

    /**
     * 根据选项标题列表创建选项列表数据
     *
     * @param items item数组
     * @return list items list
     */
    @SuppressWarnings("unchecked")
    private List<LKUIListItemData> createItems(CharSequence[] items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, this,
                changeQuickRedirect, false, 3607);
        if (result.isSupported) {
            return (List<LKUIListItemData>) result.result;
        }

        // A null array yields a null list, which the adapter shows as no rows. An empty array
        // yields an empty list.
        if (items == null) {
            return null;
        }
        List<LKUIListItemData> itemList = new ArrayList<>(items.length);
        for (CharSequence title : items) {
            LKUIListItemData data = new LKUIListItemData();
            data.setTitle(title);
            itemList.add(data);
        }
        // Items reflect the builder settings at the moment setItems is called; applyItemStyle sets
        // the color again together with the style.
        this.applyItemColor(itemList);
        this.applyItemStyle(itemList);
        return itemList;
    }

    /**
     * 更新适配器的内容
     */
    @SuppressWarnings("unchecked")
    private void updateAdapter(List<? extends LKUIListItemData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this,
                changeQuickRedirect, false, 3608).isSupported) {
            return;
        }

        // Before bindMessage the adapter field is null, so nothing happens. An adapter that is not
        // a MenuDialogAdapter is left untouched.
        if (adapter != null && adapter instanceof MenuDialogAdapter) {
            MenuDialogAdapter adapter = (MenuDialogAdapter) this.adapter;
            adapter.setItems(items);
        }
    }

    /**
     * 让滚动目标居中显示的LinearSmoothScroller
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance that brings the view's center onto the box's center, ignoring
            // snapPreference. Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 400 dpi each pixel takes 0.25 ms, so a 1000 px scroll
            // lasts about 250 ms.
            return 100f / displayMetrics.densityDpi;
        }

        /**
         * LinearSmoothScroller reads display metrics from its context's resources while it is
         * constructed. This wrapper answers getResources with system resources, so no real context
         * is needed; no other Context method is overridden.
         */
        protected CenterSmoothScroller() {
            super(new ContextWrapper(null) {
                @Override
                public Resources getResources() {
                    return Resources.getSystem();
                }
            });
        }
    }

    public static class MenuItemViewHolder extends SelectableViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nullable
        CheckBox checkBox;
        @Nullable
        TextView titleView;

        /**
         * 选项视图及其所有子视图
         */
        @NonNull
        List<View> childViews = new ArrayList<>();

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up by id and stay null when the row layout lacks them.
            this.checkBox = itemView.findViewById(R.id.lkui_dialog_content_item_cb);
            this.titleView = itemView.findViewById(R.id.lkui_dialog_content_item_tv);
            // The root comes first, then every descendant in depth-first pre-order. The list is
            // filled once and is not refreshed if the row hierarchy changes later.
            this.childViews.add(itemView);
            if (itemView instanceof ViewGroup) {
                collectChildViews((ViewGroup) itemView, childViews);
            }
        }

        private void collectChildViews(ViewGroup group, List<View> childList) {
            if (PatchProxy.proxy(new Object[]{group, childList}, this,
                    changeQuickRedirect, false, 3616).isSupported) {
                return;
            }

            // Recurses into a nested group before moving on to its next sibling. For a root
            // holding [A containing A1, B], the list after the root is A, A1, B.
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                childList.add(child);
                if (child instanceof ViewGroup) {
                    collectChildViews((ViewGroup) child, childList);
                }
            }
        }
    }

    /**
     * Keeps the given list by reference rather than copying it, so in-place changes to items show
     * up on their next bind.
     */
    public static class MenuDialogAdapter<D extends LKUIListItemData> extends SelectableAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 选项列表
         */
        private List<D> items;
        /**
         * 选项绑定器，用于定制选项布局
         */
        private LKUIListDialogItemBinder<D> itemBinder;
        /**
         * 选项布局id
         */
        @LayoutRes
        private int itemLayoutRes;
        /**
         * 选项高度
         */
        private int itemHeight;

        /**
         * itemHeight is in pixels; 0 or less keeps the height from the inflated layout.
         */
        public MenuDialogAdapter(List<D> items, LKUIListDialogItemBinder<D> itemBinder,
                                 @LayoutRes int itemLayoutRes, int itemHeight) {
            this.items = items;
            this.itemBinder = itemBinder;
            this.itemLayoutRes = itemLayoutRes;
            this.itemHeight = itemHeight;
        }

        public void setItems(List<D> items) {
            if (PatchProxy.proxy(new Object[]{items}, this,
                    changeQuickRedirect, false, 3611).isSupported) {
                return;
            }

            // Replaces the list reference and redraws every row; a null list shows no rows.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int index) {
            // Yields the position boxed as an Integer, not the data object, because getItemAt maps
            // each index to itself.
            return getItemAt(index);
        }

        @Override
        public SelectableViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return createMenuItemHolder(parent, viewType);
        }

        public MenuItemViewHolder createMenuItemHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, 3612);
            if (result.isSupported) {
                return (MenuItemViewHolder) result.result;
            }

            // Inflating against the parent without attaching still gives the root layout params of
            // the parent's type, which the height override below needs.
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
            // Only a positive height replaces the layout's own height.
            if (itemHeight > 0) {
                view.getLayoutParams().height = itemHeight;
            }
            return new MenuItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holders come from createMenuItemHolder, so this cast holds unless a subclass creates
            // other holder types.
            bindItem((MenuItemViewHolder) holder, position);
        }

        public void bindItem(@NonNull MenuItemViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,
                    changeQuickRedirect, false, 3613).isSupported) {
                return;
            }

            // Selection state is copied from the holder into the item before binding, so the
            // binder sees whether the row is selectable and selected.
            D item = items.get(position);
            item.setSelectionEnabled(holder.isSelectionEnabled());
            item.setSelected(holder.isSelected());
            // Without a binder, the item state is still updated but the row views stay as
            // inflated.
            if (itemBinder == null || items == null) {
                return;
            }
            itemBinder.bind(holder.itemView, item);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3615);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        public Integer getItemAt(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this,
                    changeQuickRedirect, false, 3614);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            return index;
        }
    }
}
