/*
 * Backs a grid of emoji keys, one cell per list entry, reusing inflated cells through a tag-held
 * holder and forcing each new cell to itemHeight. A reserved placeholder key in the list renders
 * as the more icon turned -45 degrees instead of a loaded emoji. Every other key is loaded by key
 * through the reaction loader.
 */
package com.ss.android.lark.reaction.widget.panel.detail;

import android.content.Context;
import android.support.annotation.RequiresApi;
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
import java.util.Objects;

public class ReactionGridAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<String> emojis;
    /**
     * Height in pixels given to each newly inflated cell; reused cells keep the height set when
     * they were inflated.
     */
    private int itemHeight;

    public ReactionGridAdapter() {
    }

    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15048);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // No extra slot is added: a more cell appears only where the list holds the placeholder
        // key.
        return this.emojis.size();
    }

    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15049);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return this.emojis.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Objects.equals, used below, needs API 19.
     */
    @RequiresApi(
            api = 19
    )
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15050);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_reaction_detail_panel_gridview_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.emojiView = (ImageView) convertView.findViewById(R.id.itemEmoji);
                // Inflating against parent gives the cell layout params to resize before it is
                // laid out; with none, the layout's own height stays.
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = this.itemHeight;
                }

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String emoji = this.emojis.get(position);
            // A null key is not equal to the placeholder and goes to the loader.
            if (Objects.equals(emoji, "#android#reaction#show#more#holder")) {
                // Rotation is set in both branches because a recycled cell may still carry the -45
                // degree turn from a more cell.
                viewHolder.emojiView.setRotation(-45.0F);
                viewHolder.emojiView.setImageResource(R.drawable.icon_reaction_more);
            } else {
                viewHolder.emojiView.setRotation(0.0F);
                ReactionLoaderManager.getInstance().loadReaction(viewHolder.emojiView, emoji);
            }

            return convertView;
        }
    }

    public class ViewHolder {
        public ImageView emojiView;

        protected ViewHolder() {
        }
    }
}
