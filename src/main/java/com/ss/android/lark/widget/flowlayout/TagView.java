/*
 * Wraps a single tag view in a FrameLayout that can be checked, and reports that state as android
 * state_checked in its drawable state so state-list backgrounds and colors can follow it.
 * setChecked and toggle change the flag and then refresh the drawable state, which calls
 * onCreateDrawableState again.
 */
package com.ss.android.lark.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TagView extends FrameLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by onCreateDrawableState. Change it only through setChecked so that the drawable state
     * is refreshed.
     */
    private boolean checked;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17349);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The wrapped tag is the first child; getChildAt returns null when no child has been added
        // yet.
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(extraSpace)}, this, changeQuickRedirect, false, 17350);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // Asks for one extra slot so that mergeDrawableStates has room to add state_checked when
        // the view is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17351).isSupported) {
            return;
        }
        // Only a real change refreshes the drawable state, so setting the same value again does no
        // redraw work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17352).isSupported) {
            return;
        }
        setChecked(!checked);
    }
}
