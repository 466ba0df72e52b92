/*
 * Hands out WebEditorWrapper objects, each bound to a pooled editor WebView. init builds an
 * EditorPool and an EditorHistory once. obtain then takes a free editor from the pool, or reclaims
 * one from the oldest recyclable wrapper in history when none is free, and records the new wrapper
 * in history. When a wrapper is restored, onRestore rebinds an editor if the wrapper lost its own,
 * then trims history back to that wrapper.
 */
package com.bytedance.ee.bear.doceditor.pool;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultWebEditorPool implements IWebEditorPool, WebEditorWrapper.OnRestoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DefaultDocEditorPool_pools";
    private static final int DEFAULT_SIZE = 2;
    private IHistory mHistory;
    private IPool mPool;
    private Context mApplicationContext;
    /**
     * Set by the first init call. Any later init call is ignored, so the buffer size cannot be
     * changed afterwards.
     */
    private boolean mHasInit;

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4053).isSupported) {
            return;
        }
        init(context, DEFAULT_SIZE);
    }

    @Override
    public void init(Context context, int bufferSize) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(bufferSize)}, this, changeQuickRedirect, false, 4054).isSupported) {
            return;
        }
        if (!mHasInit) {
            this.mApplicationContext = context.getApplicationContext();
            mHistory = new EditorHistory();
            // The pool, and every wrapper created later in obtain, receive the application
            // context, not the caller's context.
            mPool = new EditorPool(mApplicationContext, bufferSize);
            mHasInit = true;
        }
    }

    @Override
    public WebEditorWrapper obtain() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4055);
        if (proxy.isSupported) {
            return (WebEditorWrapper) proxy.result;
        }

        if (!mHasInit) {
            Log.w(TAG, "WebEditor hasn't init");
            return null;
        }
        WebEditorWrapper wrapper = new WebEditorWrapper(mApplicationContext);
        EditorPool.EditorItem editorItem = getEditor();
        // editorItem is null when neither the pool nor history has an editor to give. The wrapper
        // is then bound to null, and onRestore rebinds it later if it is still null.
        if (editorItem != null) {
            editorItem.editorWebView.resumeTimers();
        }
        wrapper.setEditor(editorItem);
        // Registering this pool as the restore listener is what lets onRestore rebind the editor
        // and trim history for this wrapper.
        wrapper.setOnRestoreListener(this);
        mHistory.addHistory(wrapper);
        return wrapper;
    }

    private void checkPreRecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4056).isSupported) {
            return;
        }
        // pre-recycle a history editor only when no editor in the pool is available
        if (mPool.shouldPreRecycle()) {
            WebEditorWrapper wrapper = mHistory.findRecycleEditor();
            if (wrapper != null) {
                Log.i(TAG, "preRecycled: " + wrapper);
                wrapper.preRecycle();
            }
        }
    }

    @Override
    public void onRestore(WebEditorWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 4057).isSupported) {
            return;
        }
        // Only a wrapper whose editor was taken away is rebound, using the same pool-then-history
        // order as obtain. clearTop then recycles every wrapper obtained after this one.
        if (wrapper.getEditor() == null) {
            wrapper.setEditor(getEditor());
            Log.i(TAG, "restore: rebind editor");
        }
        mHistory.clearTop(wrapper);
    }

    private EditorPool.EditorItem getEditor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4058);
        if (proxy.isSupported) {
            return (EditorPool.EditorItem) proxy.result;
        }

        EditorPool.EditorItem item = mPool.getAvailableEditor();
        if (item == null) {
            Log.i(TAG, "getEditor: there is no available editor in pool, so recycle in " +
                    "history");
            item = mHistory.recycleEditor();
        } else {
            Log.i(TAG, "getEditor: obtain editor in pool");
        }
        return item;
    }

}
