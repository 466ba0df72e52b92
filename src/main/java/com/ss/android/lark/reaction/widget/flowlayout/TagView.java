/*
 * Wraps one tag child in a checkable frame whose checked flag becomes an extra drawable state, so
 * state-list drawables on the frame follow selection; setChecked and toggle both end in one
 * refresh path.
 */
package com.ss.android.lark.reaction.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TagView extends FrameLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean checked;
    private static final int[] CHECKED_STATE_SET = new int[]{16842912};

    public TagView(Context context) {
        super(context);
    }

    /**
     * Expects the tag view as child 0; returns null when the frame has no children.
     */
    public View getTagView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14997);
        return proxy.isSupported ? (View) proxy.result : this.getChildAt(0);
    }

    public int[] onCreateDrawableState(int extraSpace) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(extraSpace)}, this, changeQuickRedirect, false, 14998);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        } else {
            // Asking for extraSpace + 1 slots leaves room for the one checked state merged in
            // below.
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (this.isChecked()) {
                mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            }

            return drawableState;
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (checked ? 1 : 0))}, this, changeQuickRedirect, false, 14999).isSupported) {
            // An unchanged value skips the refresh; refreshDrawableState rebuilds the state
            // through onCreateDrawableState, which reads the new flag.
            if (this.checked != checked) {
                this.checked = checked;
                this.refreshDrawableState();
            }

        }
    }

    public void toggle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15000).isSupported) {
            // Goes through setChecked so the unchanged-value rule above applies.
            this.setChecked(!this.checked);
        }
    }
}
