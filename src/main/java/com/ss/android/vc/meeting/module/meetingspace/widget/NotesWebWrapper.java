package com.ss.android.vc.meeting.module.meetingspace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame layout that reports each of its own size changes to one optional listener.
 */
public class NotesWebWrapper extends FrameLayout {
    private OnSizeChanged onSizeChangedListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public NotesWebWrapper(Context context) {
        super(context);
    }

    public NotesWebWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotesWebWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSizeChanged {
        /**
         * This is called during layout when the size of this view has changed. If
         * you were just added to the view hierarchy, you're called with the old
         * values of 0.
         *
         * @param w Current width of this view.
         * @param h Current height of this view.
         * @param oldW Old width of this view.
         * @param oldH Old height of this view.
         */
        void onSizeChanged(int w, int h, final int oldW, final int oldH);
    }

    /**
     * Only one listener is kept, so a new call replaces the old one and null stops the callbacks.
     */
    public void setOnSizeChangedListener(OnSizeChanged onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // When a patch handles this method, isSupported is true and neither the superclass nor the
        // listener runs.
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldW), new Integer(oldH)}, this,
                changeQuickRedirect, false, 29867).isSupported) {
            return;
        }
        // The superclass runs first, so the listener is called after the framework has taken the
        // new size.
        super.onSizeChanged(w, h, oldW, oldH);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldW, oldH);
        }
    }
}
