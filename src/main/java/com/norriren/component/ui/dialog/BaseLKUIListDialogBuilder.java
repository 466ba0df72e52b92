/*
 * Builds a dialog whose content is a vertical RecyclerView list of LKUIListItemData, with fluent
 * setters that return this builder as T. onCreateContent reads the stored settings to find the
 * RecyclerView and build the adapter through createAdapter. It then wraps the adapter in a
 * MultiSelector and routes item clicks through ItemClickSupport to onItemClick and the click
 * listener. Items, item layout and divider settings are read only there, so they must be set
 * before it; setItemsText alone also pushes its list into an existing adapter. Several methods
 * first offer the call to PatchProxy, returning that result when reported supported.
 */
package com.norriren.component.ui.dialog;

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

import com.norriren.component.ui.suiteui.R;
import com.norriren.component.ui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 *
 * LKUIDialog 显示 RecyclerView 类型的列表的基类
 */
@SuppressWarnings("unchecked")
public abstract class BaseLKUIListDialogBuilder<T extends BaseLKUIListDialogBuilder> extends LKUIDialogBuilder<T> {

    /**
     * Hook handed to PatchProxy.proxy by this class's own methods and by the anonymous click
     * listener in onCreateContent.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // ListDialog 相关字段
    private List<? extends LKUIListItemData> items;
    /**
     * createAdapter fills this with DefaultLKUIListDialogItemBinder when it is still null.
     */
    private LKUIListDialogItemBinder<? extends LKUIListItemData> itemBinder;
    private DialogInterface.OnClickListener itemClickListener;
    /**
     * In dp; createAdapter converts it with LKUIUtils.dp2px and passes it to the adapter as item
     * height, so the default 0 leaves each row's layout height untouched.
     */
    private int itemPadding = 0;
    /**
     * Set only by createAdapter, and only when items is non-null; until then updateAdapterItems
     * does nothing.
     */
    protected SelectableAdapter adapter;
    protected MultiSelector multiSelector;
    RecyclerView recyclerView;
    /**
     * Divider thickness; at 0 or below, createRecyclerView adds no DividerDecoration and
     * onCreateContent does not show the top divider.
     */
    private int dividerSize;
    @ColorRes
    private int dividerColorRes = R.color.lkui_N300;
    private int itemTextColor;
    @ColorRes
    private int itemIconColor;
    @LayoutRes
    private int itemLayoutRes = R.layout.lkui_dialog_default_content_item_layout;

    /**
     * @hide
     * @param colorRes R.color
     * @return Builder
     */
    @Override
    public LKUIDialogBuilder dividerColor(@ColorRes int colorRes) {
        // Same as setDividerColorRes, which stores the color for createRecyclerView to apply.
        return setDividerColorRes(colorRes);
    }

    public BaseLKUIListDialogBuilder(Context context) {
        super(context);
        // The default content layout holds the RecyclerView with id lkui_dialog_list_rv that
        // createRecyclerView looks up.
        headerLayoutRes(R.layout.lkui_dialog_default_menu_header_layout);
        contentLayoutRes(R.layout.lkui_dialog_default_content_list_layout);
        // Marking the layouts as defaults lets onCreateHeader hide the header when there is no
        // title.
        mIsDefaultHeaderLayout = true;
        mIsDefaultContentLayout = true;
    }

    /**
     * 设置数据源。
     *
     * @param items 数据源（主要是bean层）
     * @return T (Builder)
     */
    public final T setItems(List<? extends LKUIListItemData> items) {
        // Stores the reference only and, unlike setItemsText, does not push it into an adapter
        // already built by onCreateContent.
        this.items = items;
        // Unchecked cast to the subclass type, so chained calls keep the subclass's own setters.
        return (T) this;
    }

    /**
     * Item 分割线的颜色
     *
     * @param colorRes ColorRes
     * @return Builder
     */
    public final T setDividerColorRes(@ColorRes int colorRes) {
        this.dividerColorRes = colorRes;
        return (T) this;
    }

    /**
     * 手动设置 文本数据源
     *
     * @param texts String... 数据
     * @return T(Builder)
     * @deprecated 使用 setItems
     */
    @Deprecated
    public final T setItemsText(CharSequence... texts) {
        // createItems wraps each text in a new LKUIListItemData and returns null for null texts.
        this.items = createItems(texts);
        // Pushes the new list into an existing MenuDialogAdapter; before onCreateContent this does
        // nothing, and the list waits for createAdapter.
        updateAdapterItems(items);
        return (T) this;
    }

    /**
     * 设置每行布局文件
     *
     * @param layoutRes 用于每个Item的布局文件
     * @return T(Builder)
     */
    public final T setItemLayoutRes(@LayoutRes int layoutRes) {
        this.itemLayoutRes = layoutRes;
        return (T) this;
    }

    /**
     * 设置点击回调
     *
     * @param listener DialogInterface.OnClickListener
     * @return T(Builder)
     */
    public final T setOnItemClickListener(@SuppressWarnings("NullableProblems") DialogInterface.OnClickListener listener) {
        // Read at click time by onItemClick, so unlike items it can be set after the content is
        // created.
        this.itemClickListener = listener;
        return (T) this;
    }

    /**
     * hide
     * @param context context
     * @param header Header(提供者 ViewGroup)
     */
    @Override
    public void onCreateHeader(Context context, ViewGroup header) {
        if (PatchProxy.proxy(new Object[]{context, header}, this, changeQuickRedirect, false, 6934).isSupported) {
            return;
        }
        super.onCreateHeader(context, header);
        // Only the default header is hidden, and only when there is no title; a custom header
        // layout stays as inflated.
        if (mIsDefaultHeaderLayout && !hasTitle()) {
            header.setVisibility(View.GONE);
        }
    }

    /**
     * hide
     * @param context Context
     * @param content Content(提供者 ViewGroup)
     */
    @Override
    public void onCreateContent(Context context, ViewGroup content) {
        if (PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 6935).isSupported) {
            return;
        }
        super.onCreateContent(context, content);
        // The RecyclerView is found and configured first, then the adapter is built; MultiSelector
        // wraps the adapter before it is attached.
        recyclerView = createRecyclerView(context, content);
        // createAdapter returns the adapter field, so this local refers to the same object as the
        // field.
        SelectableAdapter adapter = createAdapter();
        multiSelector = new MultiSelector(adapter);
        recyclerView.setAdapter(adapter);
        // attachTo reuses any ItemClickSupport already tagged on this RecyclerView, so a repeated
        // call replaces the listener instead of adding a second one.
        final ItemClickSupport itemClickSupport = ItemClickSupport.attachTo(recyclerView);
        itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(position), v}, this, changeQuickRedirect, false, 6944).isSupported) {
                    return;
                }
                // Goes through the overridable onItemClick, so a subclass override decides whether
                // the click listener runs.
                BaseLKUIListDialogBuilder.this.onItemClick(v, position);
            }
        });
        // The top divider is shown only when dividers are on and a title or message sits above the
        // list; the null check covers content layouts without that view.
        if (dividerSize > 0 && (hasTitle() || hasMessage())) {
            View top_divider = content.findViewById(R.id.lkui_dialog_list_top_divider);
            if (top_divider != null) {
                top_divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     *
     * @param context Context
     * @param contentParent 当前布局的最外层Layout
     * @return RecyclerView
     */
    @NonNull
    public RecyclerView createRecyclerView(Context context, @NonNull ViewGroup contentParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contentParent}, this, changeQuickRedirect, false, 6936);
        if(proxyResult.isSupported){
            return (RecyclerView) proxyResult.result;
        }
        RecyclerView recyclerView = contentParent.findViewById(R.id.lkui_dialog_list_rv);
        // A custom content layout without a RecyclerView of id lkui_dialog_list_rv fails here with
        // IllegalStateException.
        if (recyclerView == null) {
            throw new IllegalStateException("recyclerview not found, creae content fail");
        }
        if (dividerSize > 0) {
            recyclerView.addItemDecoration(new DividerDecoration.Builder(context).setColorRes(dividerColorRes).setSize(dividerSize).build());
        }
        // A LinearLayoutManager built this way lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    /**
     * 点击后回调
     *
     * @param itemView 当前Item的视图
     * @param position 所点击 item 的位置
     */
    public void onItemClick(View itemView, int position) {
        if (PatchProxy.proxy(new Object[]{itemView, new Integer(position)}, this, changeQuickRedirect, false, 6937).isSupported) {
            return;
        }
        if (itemClickListener != null) {
            // Reports the dialog as the DialogInterface and the clicked adapter position as the
            // which argument.
            itemClickListener.onClick(mLKUIDialog, position);
        }
    }

    /**
     * Adapter 元素与选项选中交互，可进行扩展
     *
     * @return SelectableAdapter
     */
    public SelectableAdapter createAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6938);
        if(proxyResult.isSupported){
            return (SelectableAdapter) proxyResult.result;
        }
        if (itemBinder == null) {
            // Once filled, the same binder is reused by later calls.
            itemBinder = new DefaultLKUIListDialogItemBinder();
        }
        // Without items, no new adapter is made and the previous adapter field, possibly null, is
        // returned.
        if (items != null) {
            int padding = (int) LKUIUtils.dp2px(mContext, itemPadding);
            adapter = new MenuDialogAdapter(items, itemBinder, itemLayoutRes, padding);
        }
        return adapter;
    }

    private void applyIconColor(List<? extends LKUIListItemData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6939).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        // Sets every item's text color res to itemIconColor, overwriting what the item held.
        for (LKUIListItemData itemData : items) {
            itemData.setTextColorRes(itemIconColor);
        }
    }

    //具备处理color逻辑
    private void applyColors(List<? extends LKUIListItemData> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6940).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        for (LKUIListItemData itemData : items) {
            itemData.setTextColorRes(itemIconColor);
            itemData.setTextSize(itemTextColor);
        }
    }

    /**
     * 产生列表的文本数据bean层数据
     *
     * @param texts string数组
     * @return Data
     */
    private List<LKUIListItemData> createItems(CharSequence[] texts) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{texts}, this, changeQuickRedirect, false, 6941);
        if(proxyResult.isSupported){
            return (List<LKUIListItemData>) proxyResult.result;
        }
        // Null texts give null and an empty array gives an empty list; otherwise there is one item
        // per text, in the same order, with colors applied afterwards.
        List<LKUIListItemData> data = null;
        if (texts != null) {
            data = new ArrayList<>(texts.length);
            for (CharSequence text : texts) {
                LKUIListItemData lkuiListItemData = new LKUIListItemData();
                lkuiListItemData.setText(text);
                data.add(lkuiListItemData);
            }
            applyIconColor(data);
            applyColors(data);
        }
        return data;
    }

    /**
     * 做更新有效性的处理
     *
     * @param items Items
     */
    private void updateAdapterItems(List<? extends LKUIListItemData> items) {
        if(PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6942).isSupported){
            return;
        }
        if (adapter == null) {
            return;
        }
        // Only MenuDialogAdapter can take new items; an adapter of another type from an overridden
        // createAdapter keeps its data.
        if (adapter instanceof MenuDialogAdapter) {
            ((MenuDialogAdapter) adapter).updateItems(items);
        }
    }

    /**
     * @param <D> LKUIListItemData的子类，用于显示内容。
     */
    public static class MenuDialogAdapter<D extends LKUIListItemData> extends SelectableAdapter<MenuItemViewHolder, Integer> {
        /**
         * Adapter over a list of items that inflates itemLayoutRes per row, optionally forces its
         * height and hands binding to the item binder. Its selection keys are the row positions.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<D> items;
        private LKUIListDialogItemBinder<D> itemBinder;
        @LayoutRes
        private int itemLayoutRes;
        private int itemHeight;

        public MenuDialogAdapter(List<D> items, LKUIListDialogItemBinder<D> itemBinder, @LayoutRes int itemLayoutRes, int itemHeight) {
            this.items = items;
            this.itemBinder = itemBinder;
            this.itemLayoutRes = itemLayoutRes;
            this.itemHeight = itemHeight;
        }

        public void updateItems(List<D> items) {
            if(PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6945).isSupported){
                return;
            }
            this.items = items;
            // The whole list is rebound, since the old and new lists are not compared.
            notifyDataSetChanged();
        }

        @Override
        public Integer getSelectionKey(int position) {
            // Keys are positions, so after updateItems a key names whatever item now sits at that
            // index.
            return boxPosition(position);
        }

        @Override
        public MenuItemViewHolder onCreateSelectableViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public MenuItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6946);
            if(proxyResult.isSupported){
                return (MenuItemViewHolder) proxyResult.result;
            }
            // Passing the parent with attachToRoot false gives the view layout params from the
            // parent, which the height override below relies on.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
            // Only a positive height overrides the layout; 0, the builder's default, keeps the
            // inflated height.
            if (itemHeight > 0) {
                itemView.getLayoutParams().height = itemHeight;
            }
            return new MenuItemViewHolder(itemView);
        }

        public void bindItem(@NonNull MenuItemViewHolder holder, int position) {
            if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 6947).isSupported){
                return;
            }
            D item = items.get(position);
            // The holder's text color res and size overwrite the item's before binding, so the
            // binder sees the holder's values.
            item.setTextColorRes(holder.getTextColorRes());
            item.setTextSize(holder.getTextSize());
            if (itemBinder != null && items != null) {
                itemBinder.bindItem(holder.itemView, item);
            }
        }

        public Integer boxPosition(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6948);
            if(proxyResult.isSupported){
                return (Integer)proxyResult.result;
            }
            return position;
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6949);
            if(proxyResult.isSupported){
                return (Integer) proxyResult.result;
            }
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }

    /**
     * 列表项的ViewHolder，收集 itemView 及其所有子 View
     */
    public static class MenuItemViewHolder extends SelectableViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        List<View> childViews = new ArrayList<>();

        @Nullable
        CheckBox checkBox;
        @Nullable
        TextView titleView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);

            // Either lookup gives null when the row layout lacks that id.
            checkBox = itemView.findViewById(R.id.lkui_dialog_content_item_cb);
            titleView = itemView.findViewById(R.id.lkui_dialog_content_item_tv);

            // childViews starts with itemView, then all descendants in depth-first order. For an
            // itemView holding group A with child a1, then view B, the list becomes itemView, A,
            // a1, B.
            childViews.add(itemView);
            if (itemView instanceof ViewGroup) {
                collectChildViews((ViewGroup) itemView, childViews);
            }
        }


        private void collectChildViews(ViewGroup parent, List<View> childViews) {
            if(PatchProxy.proxy(new Object[]{parent, childViews}, this, changeQuickRedirect, false, 6950).isSupported){
                return;
            }
            for (int i=0, num=parent.getChildCount();i<num;++i) {
                View child = parent.getChildAt(i);
                childViews.add(child);
                if (child instanceof ViewGroup) {
                    collectChildViews((ViewGroup) child, childViews);
                }
            }
        }
    }

    /**
     * Smooth scroller that centers the target view in the RecyclerView rather than aligning one of
     * its edges.
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected CenterSmoothScroller() {
            // The wrapper's base is null, and it answers getResources with the system resources,
            // from which LinearSmoothScroller's constructor reads display metrics for its speed.
            super(new ContextWrapper(null) {
                @Override
                public Resources getResources() {
                    return Resources.getSystem();
                }
            });
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance that puts the view's center on the box's center, ignoring snapPreference. A
            // box from 0 to 1000 and a view from 100 to 300 give 500 minus 200, a result of 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so at 480 dpi each pixel takes about 0.21 ms; denser screens
            // cover more pixels per millisecond.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
