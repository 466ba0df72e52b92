/*
 * A HorizontalScrollView that does not handle touch events itself and tells one optional listener
 * about every scroll change. The listener gets no offsets and has to read the scroll position from
 * the view.
 */
package com.ss.android.vc.common.widget.insta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可监听滚动变化、且不响应触摸事件的 HorizontalScrollView
 */
public class ObservableHSView extends HorizontalScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ScrollChangedListener listener;

    public ObservableHSView(Context context) {
        super(context);
    }

    public ObservableHSView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines every touch, so touch handling falls back to the parent and
        // dragging does not scroll this view.
        return false;
    }

    /**
     * @param l Current horizontal scroll origin.
     * @param t Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A loaded Robust patch that reports isSupported replaces the whole body, including the
        // super call and the listener notification.
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 26115).isSupported) {
            return;
        }

        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is notified only after super has run, and only when one has been set.
        if (listener != null) {
            listener.onScrollChanged();
        }
    }

    public void setListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface ScrollChangedListener {
        void onScrollChanged();
    }
}
