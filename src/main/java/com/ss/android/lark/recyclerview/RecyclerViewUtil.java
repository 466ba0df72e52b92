/*
 * Two RecyclerView helpers: a bottom-reached test based on vertical scroll extent, offset and
 * range, and a switch that turns off item animations. Both return without acting on a null list.
 */
package com.ss.android.lark.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecyclerViewUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView}, null, changeQuickRedirect, true, 15110);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (recyclerView == null) {
            return false;
        }
        // Extent is the visible height, offset is how far the list has scrolled and range is the
        // total content height. For example, extent 800 plus offset 1200 reaching a range of 2000
        // counts as the bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public static void disableItemAnimations(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, null, changeQuickRedirect, true, 15111).isSupported || recyclerView == null) {
            return;
        }
        // Zero durations make add, change, move and remove animations finish at once. This assumes
        // the list has an item animator and that it is a SimpleItemAnimator, because of the cast
        // below.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
