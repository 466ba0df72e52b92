/*
 * Plain holder for a panel menu entry's label, icon resource id and checked flag.
 */
package com.ss.android.lark.reaction.widget.panel;

import com.meituan.robust.ChangeQuickRedirect;

public class ReactionPanelMenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;
    public int iconResId;
    public boolean checked;

    public interface DialogItemClickListener {
    }
}
