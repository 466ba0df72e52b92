/*
 * Backs a list or grid with one cell per reaction key plus a trailing more cell, and reuses
 * inflated cells through a view holder kept in each cell's tag. Reaction cells load their icon by
 * key and report that key on click; the extra cell shows a fixed more icon and reports the clicked
 * view instead. Both kinds of click go to an optional menu listener, which is read only when a
 * click happens.
 */
package com.ss.android.lark.reaction.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.reaction.R;
import com.ss.android.lark.reaction.loader.ReactionLoaderManager;

import java.util.List;

public class ReactionFirstLineAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Reaction keys in display order; getCount and getView read its size, so it must be non-null
     * before the adapter is used.
     */
    private List<String> reactions;
    /**
     * May be null, in which case cell clicks do nothing.
     */
    private ReactionFirstLineAdapter.IReactionMenuClickListener menuClickListener;

    public ReactionFirstLineAdapter() {
    }

    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15012);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The extra slot is the more cell: three reactions give a count of 4, with position 3 as
        // more.
        return this.reactions.size() + 1;
    }

    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15013);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The more slot has no key, so a new placeholder object stands in rather than null.
        return position < this.reactions.size() ? this.reactions.get(position) : new Object();
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15014);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            ReactionFirstLineAdapter.ReactionViewHolder holder;
            // New cells are inflated against parent without being attached, and the holder is
            // stored as the tag so reuse skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_reaction_first_line, parent, false);
                holder = new ReactionFirstLineAdapter.ReactionViewHolder();
                holder.itemView = convertView;
                holder.icon = (ImageView) convertView.findViewById(R.id.reaction);
                convertView.setTag(holder);
            } else {
                holder = (ReactionFirstLineAdapter.ReactionViewHolder) convertView.getTag();
            }

            if (position < this.reactions.size()) {
                // Captured so the click reports the key this cell was bound to.
                final String reaction = this.reactions.get(position);
                ReactionLoaderManager.getInstance().loadReaction(holder.icon, reaction);
                // A fresh listener is set on each bind, replacing the one a recycled cell had for
                // its old position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15015).isSupported) {
                            if (ReactionFirstLineAdapter.this.menuClickListener != null) {
                                ReactionFirstLineAdapter.this.menuClickListener.onReactionClick(reaction);
                            }

                        }
                    }
                });
            } else {
                holder.icon.setImageResource(R.drawable.icon_reaction_more);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15016).isSupported) {
                            if (ReactionFirstLineAdapter.this.menuClickListener != null) {
                                // More clicks pass the cell view instead of a key.
                                ReactionFirstLineAdapter.this.menuClickListener.onMoreClick(v);
                            }

                        }
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Caches the cell root and icon for reuse.
     */
    public static class ReactionViewHolder {
        public View itemView;
        public ImageView icon;

        public ReactionViewHolder() {
        }
    }

    public interface IReactionMenuClickListener {
        void onMoreClick(View view);

        void onReactionClick(String reaction);
    }
}
