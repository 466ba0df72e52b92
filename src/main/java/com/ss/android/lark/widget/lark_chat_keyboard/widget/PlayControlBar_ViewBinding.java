/*
 * Looks up three child views of a PlayControlBar by resource id when it is constructed, and clears
 * them again in unbind. The target field also serves as the bound flag: unbind sets it to null, so
 * a second unbind call throws.
 */
package com.ss.android.lark.widget.lark_chat_keyboard.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widgets.R;

public class PlayControlBar_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlayControlBar target;

    @UiThread
    public PlayControlBar_ViewBinding(PlayControlBar target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so the layout must contain all three views with these types.
        target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", CheckBox.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.play_seekbar, "field 'mSeekBar'", SeekBar.class);
        target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17384).isSupported) {
            return;
        }
        PlayControlBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so that a later unbind sees null and fails fast.
        this.target = null;

        target.mPlayBtn = null;
        target.mSeekBar = null;
        target.mDurationTv = null;
    }
}
