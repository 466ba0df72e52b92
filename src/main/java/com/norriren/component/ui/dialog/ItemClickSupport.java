/*
 * Sends clicks on a RecyclerView's item views to a listener as adapter positions. attachTo keeps
 * one instance per RecyclerView by storing it in a view tag. The constructor registers a child
 * attach listener that puts the shared click and long-click handlers on each child as it attaches.
 * A handler goes onto a child only if its listener is already set at that moment, so listeners
 * must be set before children attach.
 */
package com.norriren.component.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norriren.component.ui.suiteui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 接管ItemView 的 ClickEvent 快速设置事件listener
 */
public class ItemClickSupport {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.lkui_tag_key_item_click_support, this);
        // Field initializers run before this body, so attachStateListener, declared further down,
        // is already built here.
        this.recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static ItemClickSupport attachTo(RecyclerView view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 6962);
        if (proxy.isSupported) {
            return (ItemClickSupport) proxy.result;
        }

        // Returns the instance found in the tag, so repeated calls share it and a new listener
        // replaces the old one.
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.lkui_tag_key_item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6965).isSupported){
                return;
            }
            if (itemClickListener != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION, -1, while the adapter has
                // changes not yet laid out.
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6966);
            if (proxy.isSupported){
                return (Boolean)proxy.result;
            }
            if (itemLongClickListener != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachStateListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if( PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6967).isSupported){
                return;
            }
            // Handlers are added only on attach and are never removed, not even on detach; the
            // click handler still checks for a null listener at click time.
            if (null != itemClickListener) {
                view.setOnClickListener(clickListener);
            }
            if(null != itemLongClickListener){
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, int position, View v);
    }

}
