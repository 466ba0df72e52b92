/*
 * Keeps one inflated main_fragment_layout in a process-wide singleton, so it can be inflated ahead
 * of time and then reused by the activity it was built for.
 */
package com.norriren.meeting.app.main.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.main.R;

/**
 * 主导航页面布局缓存
 */
public class MainLayoutCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read and written only under this instance's lock; the layout stays tied to the context it
     * was inflated with.
     */
    private ViewGroup cachedLayout;

    public static MainLayoutCache getInstance() {
        return InstanceHolder.instance;
    }

    public View inflate(Activity activity, boolean release) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(release ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7585);
        if (result.isSupported) {
            return (View) result.result;
        }

        synchronized (this) {
            // A layout is reused only when it was inflated with this same activity; otherwise a
            // new one replaces it, inflated with no parent. With release true the caller takes the
            // layout and the next call inflates afresh.
            if (cachedLayout == null || cachedLayout.getContext() != activity) {
                cachedLayout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.main_fragment_layout,
                        null);
            }
            ViewGroup layout = cachedLayout;
            if (release) {
                cachedLayout = null;
            }
            return layout;
        }
    }

    public void clear() {
        synchronized (this) {
            cachedLayout = null;
        }
    }

    public static class InstanceHolder {
        /**
         * Created on the first getInstance call, when the holder class is initialized.
         */
        static MainLayoutCache instance = new MainLayoutCache();

        private InstanceHolder() {}
    }
}
