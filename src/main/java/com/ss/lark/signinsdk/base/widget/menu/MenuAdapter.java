/*
 * Adapts a list of IMenuAction entries into tappable rows of a vertical RecyclerView menu. Each
 * row is styled from the entry's MenuItem, with -1 meaning "use the default" for color and size
 * and "keep the position background" for background. The row's position picks a rounded-corner
 * selector, so first, middle, last and lone rows look different. Clicks are reported through an
 * optional OnItemClickListener set after construction. Every public and private method first asks
 * PatchProxy whether a patch supplies the result, and runs its own body only when it does not.
 */
package com.ss.lark.signinsdk.base.widget.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.UIUtils;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method integer, so
     * the proxy can decide whether a patch replaces that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference and read on every bind and count, so its size must match what the
     * RecyclerView was last told.
     */
    private List<IMenuAction> items;
    private OnItemClickListener clickListener;

    /**
     * Used when the item's text color is -1, the Builder's unset value.
     */
    private static int DEFAULT_TEXT_COLOR_RES = R.color.lkui_N900;
    /**
     * Used when the item's text size is -1. TextView.setTextSize(int) treats it as scaled pixels
     * (sp).
     */
    private static int DEFAULT_TEXT_SIZE_IN_SP = 17;

    public MenuAdapter(Context context, List<IMenuAction> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the proxy reports isSupported, its result is returned as is and the inflation below
        // is skipped; the same pattern guards each method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 35759);
        if (result.isSupported) {
            return (MenuViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.signin_sdk_menu_list_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 35760).isSupported) {
            return;
        }
        // Runs before the item's own backgroundRes is applied, so an explicit background set at
        // the end of binding replaces the position selector.
        setItemBackground(holder, position);
        final IMenuAction action = getItem(position);
        // An entry with no MenuItem keeps only its position background. Text, colors, dividers and
        // the click listener are not set for it.
        if (action.getMenuItem() == null)
            return;
        holder.mMenuText.setText(action.getMenuItem().getText());

        int textColor = action.getMenuItem().getTextColor();
        if (textColor == -1)
            textColor = UIUtils.getColor(context, DEFAULT_TEXT_COLOR_RES);
        holder.mMenuText.setTextColor(textColor);

        int textSize = action.getMenuItem().getTextSize();
        if (textSize == -1)
            textSize = DEFAULT_TEXT_SIZE_IN_SP;
        holder.mMenuText.setTextSize(textSize);

        int backgroundRes = action.getMenuItem().getBackgroundRes();
        // -1 keeps the selector chosen by setItemBackground.
        if (backgroundRes != -1)
            holder.mMenuText.setBackgroundResource(backgroundRes);
        // The lower divider is always hidden. Only the header divider varies, shown when the item
        // was built with isSeparated(true).
        holder.mDivider.setVisibility(View.GONE);
        holder.mHeaderDivider.setVisibility(action.getMenuItem().isSeparated() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35764).isSupported) {
                    return;
                }
                if (clickListener != null) {
                    // Reports the position captured at bind time and its action. Without a
                    // listener the tap does nothing.
                    clickListener.onItemClick(position, action);
                }
            }
        });
    }

    private IMenuAction getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35761);
        if (result.isSupported) {
            return (IMenuAction) result.result;
        }
        // An out-of-range position throws from List.get.
        return items.get(position);
    }

    private void setItemBackground(MenuViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 35762).isSupported) {
            return;
        }
        View menuView = holder.mMenuText;
        // Chooses by position and count: with 1 item the lone selector is used; with 3 items,
        // position 0 gets top, 1 gets center and 2 gets bottom. The count-of-one check comes first
        // so a single row is not treated as top.
        if (getItemCount() == 1) {
            menuView.setBackground(context.getResources()
                    .getDrawable(R.drawable.signin_sdk_menu_list_onlyone_item_selector));
        } else if (position == 0) {
            menuView.setBackground(context.getResources()
                    .getDrawable(R.drawable.signin_sdk_menu_list_top_item_selector));
        } else if (getItemCount() - 1 == position) {
            menuView.setBackground(context.getResources()
                    .getDrawable(R.drawable.signin_sdk_menu_list_bottom_item_selector));
        } else {
            menuView.setBackground(context.getResources()
                    .getDrawable(R.drawable.signin_sdk_menu_list_center_item_selector));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35763);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The live list size, so items added to or removed from the shared list change the count.
        return items.size();
    }

    /**
     * Receives the adapter position and the entry behind the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, IMenuAction item);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView mMenuText;
        View mHeaderDivider;
        View mDivider;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder from the inflated row layout and reused on every
            // bind.
            mMenuText = itemView.findViewById(R.id.text_menu);
            mHeaderDivider = itemView.findViewById(R.id.header_divider);
            mDivider = itemView.findViewById(R.id.divider);
        }
    }
}
