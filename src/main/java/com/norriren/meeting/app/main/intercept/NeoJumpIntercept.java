/*
 * Wraps a click listener so that each click is first checked against an IJumpInterceptDependency.
 * A blocked click goes to blockClick, an interceptable one goes to interceptClick, and any other
 * click runs the wrapped listener. With no dependency, every click reaches the wrapped listener.
 */
package com.norriren.meeting.app.main.intercept;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NeoJumpIntercept implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener listener;
    private IJumpInterceptDependency dependency;

    public NeoJumpIntercept(View.OnClickListener listener, IJumpInterceptDependency dependency) {
        this.listener = listener;
        this.dependency = dependency;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8115).isSupported) {
            return;
        }
        if (dependency != null) {
            // Blocking is checked before interception, so it wins when both hold. These two
            // branches hand over only the listener, not the clicked view.
            if (dependency.isClickBlocked()) {
                dependency.blockClick(listener);
            } else if (dependency.isInterceptEnabled()) {
                dependency.interceptClick(listener);
            } else {
                if (listener != null) {
                    listener.onClick(v);
                }
            }

        } else {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public interface IJumpInterceptDependency {

        boolean isClickBlocked();

        void interceptClick(View.OnClickListener listener);

        void blockClick(View.OnClickListener listener);

        boolean isInterceptEnabled();
    }
}
