/*
 * Turns taps and long presses on RecyclerView item views into callbacks that carry the adapter
 * position. attachTo keeps one instance per RecyclerView by storing it in a view tag, and the
 * instance listens for children being attached. On attach it installs the shared click and
 * long-click listeners on the child, but only while the matching item listener is set. On a click,
 * the listener looks up the child's ViewHolder and forwards the RecyclerView, adapter position and
 * view.
 */
package com.bytedance.ee.android.cmui.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.ee.android.larkui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ItemClickSupport {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * One listener object serves every child; the clicked view itself identifies which item was
     * hit.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3498).isSupported) {
                return;
            }
            // Checked again at click time because the item listener can be set to null after the
            // view was given this listener.
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter update
                // is pending, so receivers may see -1.
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3499);
            if (result.isSupported) {
                return (Boolean) result.result;
            }


            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // The result tells the framework whether the long press was consumed; without a
                // listener it is false and the press goes on to normal handling.
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3500).isSupported) {
                return;
            }
            // Listeners are installed only as children attach, so setOnItemClickListener should be
            // called before items appear; views already on screen get the listener only when
            // attached again.
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        // Nothing is removed on detach, so a view keeps whatever listeners were put on it.
        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag lets attachTo find this instance again, so repeated attachTo calls on one
        // RecyclerView reuse it rather than registering another attach listener.
        this.recyclerView.setTag(R.id.lkui_tag_key_item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static ItemClickSupport attachTo(RecyclerView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 3495);
        if (result.isSupported) {
            return (ItemClickSupport) result.result;
        }

        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.lkui_tag_key_item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Returns this for chaining; passing null stops forwarding, although views keep the shared
        // click listener.
        this.itemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

}
