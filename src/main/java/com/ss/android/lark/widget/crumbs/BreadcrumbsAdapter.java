/*
 * Lays out breadcrumbs in a RecyclerView by interleaving a text cell for each BreadcrumbsItem with
 * an arrow cell between neighbours, so n items take 2n-1 positions. The view type is the layout
 * resource id, chosen by whether the position is odd or even, and onCreateHolder inflates that
 * layout into the matching holder. onBindHolder maps each position back to an index in items. A
 * click on a text cell reports the item at position/2, read from the owning
 * DepartmentBreadcrumbsView, to the listener.
 */
package com.ss.android.lark.widget.crumbs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.recyclerview.BaseRecyclerViewHolder;
import com.ss.android.lark.widgets.R;

import java.util.ArrayList;

public class BreadcrumbsAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owning view, which supplies the resources for text colors and the item list that click
     * handling indexes into.
     */
    private DepartmentBreadcrumbsView departmentView;
    private ArrayList<BreadcrumbsItem> items;
    /**
     * May be null; clicks are ignored until a listener is set.
     */
    private IBreadcrumbsListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public BreadcrumbsAdapter(DepartmentBreadcrumbsView departmentBreadcrumbsView) {
        // Starts with an empty list, so getItemCount returns 0 until items are set.
        this(departmentBreadcrumbsView, new ArrayList<BreadcrumbsItem>());
    }

    public BreadcrumbsAdapter(DepartmentBreadcrumbsView departmentBreadcrumbsView, ArrayList<BreadcrumbsItem> items) {
        departmentView = departmentBreadcrumbsView;
        this.items = items;
    }

    public ArrayList<BreadcrumbsItem> getItems() {
        return items;
    }

    /**
     * Only swaps the list reference; it calls no notify method itself.
     */
    public void setItems(ArrayList<BreadcrumbsItem> items) {
        this.items = items;
    }

    public IBreadcrumbsListener getListener() {
        return listener;
    }

    public void setListener(IBreadcrumbsListener listener) {
        this.listener = listener;
    }

    /**
     * viewType is a layout id from getItemViewType; any other value returns null.
     */
    public BaseRecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17132);
        if (result.isSupported) {
            return (BaseRecyclerViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == R.layout.breadcrumbs_view_item_arrow) {
            return new ArrowIconHolder(inflater.inflate(viewType, parent, false));
        } else if (viewType == R.layout.breadcrumbs_view_item_text) {
            return new BreadcrumbBaseRecyclerViewHolder(inflater.inflate(viewType, parent, false));
        }
        return null;
    }

    public void onBindHolder(BaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17133).isSupported) {
            return;
        }
        // text items sit at even positions, arrows between them at odd positions
        int itemType = getItemViewType(position);
        int itemPosition;
        if (itemType == R.layout.breadcrumbs_view_item_arrow) {
            // An arrow at odd position p binds the item to its right. For example, p = 3 gives
            // (3-1)/2+1 = 2, the same item as the text at position 4.
            itemPosition = (position - 1) / 2 + 1;
        } else {
            // Text at even position p binds item p/2, so positions 0, 2 and 4 map to items 0, 1
            // and 2.
            itemPosition = position / 2;
        }
        holder.bind(items.get(itemPosition));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17134);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null or empty list gives 0. Three items give 3*2-1 = 5 positions, laid out as text,
        // arrow, text, arrow, text.
        return items == null || items.isEmpty() ? 0 : (items.size() * 2 - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Odd positions are arrows and even positions are text, the layout that onBindHolder and
        // the click handler both rely on.
        return position % 2 == 1 ? R.layout.breadcrumbs_view_item_arrow : R.layout.breadcrumbs_view_item_text;
    }


    /**
     * Holder for a text cell; the inflated root view itself is the TextView.
     */
    public class BreadcrumbBaseRecyclerViewHolder extends BaseRecyclerViewHolder<BreadcrumbsItem, View> {
        public ChangeQuickRedirect changeQuickRedirect;
        TextView textView;

        BreadcrumbBaseRecyclerViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17137).isSupported) {
                        return;
                    }
                    // -1 is RecyclerView.NO_POSITION, which is returned while the holder has no
                    // adapter position.
                    if (listener != null && getAdapterPosition() != -1) {
                        // Halving the even position gives the item index, but the item is read
                        // from departmentView.getItems(), so that list must have the same order as
                        // this adapter's items.
                        int index = getAdapterPosition() / 2;
                        listener.onItemClick((BreadcrumbsItem) departmentView.getItems().get(index), index);
                    }
                }
            });
        }

        @Override
        public void bind(BreadcrumbsItem breadcrumbsItem) {
            if (PatchProxy.proxy(new Object[]{breadcrumbsItem}, this, changeQuickRedirect, false, 17136).isSupported) {
                return;
            }
            super.bind(breadcrumbsItem);
            // Selected items get lkui_N500 and all others get lkui_B500; the color is set on every
            // bind because holders are recycled.
            if (breadcrumbsItem.isSelected()) {
                textView.setTextColor(departmentView.getResources().getColor(R.color.lkui_N500));
            } else {
                textView.setTextColor(departmentView.getResources().getColor(R.color.lkui_B500));
            }
            textView.setText(breadcrumbsItem.getTitle());
        }
    }

    /**
     * Holder for the arrow cell; its bind only calls the base class bind and sets nothing on
     * iconView.
     */
    public class ArrowIconHolder extends BaseRecyclerViewHolder<BreadcrumbsItem, View> {
        public ChangeQuickRedirect changeQuickRedirect;
        LinearLayout iconView;

        ArrowIconHolder(View itemView) {
            super(itemView);
            iconView = (LinearLayout) itemView;
        }


        @Override
        public void bind(BreadcrumbsItem breadcrumbsItem) {
            if (PatchProxy.proxy(new Object[]{breadcrumbsItem}, this, changeQuickRedirect, false, 17135).isSupported) {
                return;
            }
            super.bind(breadcrumbsItem);
        }
    }
}
