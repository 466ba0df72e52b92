/*
 * Fixed-capacity array of editor items, each wrapping an initialised WebEditorWebView.
 * Construction creates INIT_COUNT editors up front and registers the pool as their render
 * callback. Each render-finish notification then adds one more editor until the array is full,
 * after which the pool unregisters from every editor. getAvailableEditor and shouldPreRecycle scan
 * only the first mSize slots for an item marked available.
 */
package com.bytedance.ee.bear.doceditor.pool;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.bridgestatus.RenderReadyHandler;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

public class EditorPool implements RenderReadyHandler.RenderCallback, IPool {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DocPool_pools";
    private static final int INIT_COUNT = 2;

    private EditorItem[] mEditorPool;
    // actual size of pool
    private int mSize = 0;
    // max size of pool
    private int mMaxSize;
    private Context mApplicationContext;

    EditorPool(Context context, int maxSize) {
        this.mApplicationContext = context;
        // Capacity is never below INIT_COUNT, so the eager init loop always fits. With maxSize 2
        // the array holds 2 editors and none is added later.
        this.mMaxSize = Math.max(maxSize, INIT_COUNT);
        mEditorPool = new EditorItem[mMaxSize];
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4072).isSupported) {
            return;
        }
        Log.i(TAG, "monitor: start init pool");
        for (int i = 0; i < INIT_COUNT; i++) {
            WebEditorWebView webView = new WebEditorWebView(mApplicationContext);
            webView.init();
            webView.registerRenderCallback(this);
            mEditorPool[i] = new EditorItem(webView);
            ++mSize;
        }
        Log.i(TAG, "monitor: end init pool, pool = " + Arrays.toString(mEditorPool));
    }

    @Override
    public void onRenderFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4073).isSupported) {
            return;
        }
        // Example with mMaxSize 4: 2 editors exist after init, the first render finish adds a
        // third, the second adds a fourth, and the third call unregisters the callback from all
        // four. Each new editor also registers this pool.
        if (mSize < mMaxSize) {
            Log.i(TAG, "onRenderFinish: create docEditorWebView");
            WebEditorWebView webView = new WebEditorWebView(mApplicationContext);
            webView.init();
            webView.registerRenderCallback(this);
            mEditorPool[mSize] = new EditorItem(webView);
            ++mSize;
        } else {
            unregisterRenderCallback();
        }
    }

    private void unregisterRenderCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4074).isSupported) {
            return;
        }
        // Only reached when mSize equals mMaxSize, so every slot is filled and none is null.
        for (EditorItem item : mEditorPool) {
            item.editorWebView.unregisterRenderCallback(this);
        }
    }

    @Override
    public EditorItem getAvailableEditor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4075);
        if (proxy.isSupported) {
            return (EditorItem) proxy.result;
        }

        EditorItem item = null;
        // Returns the lowest-index available item, or null when none is available. The item is not
        // marked unavailable here.
        for (int i = 0; i < mSize; i++) {
            if (mEditorPool[i].isAvailable) {
                item = mEditorPool[i];
                Log.d(TAG, "getAvailableEditor: editor = " + item);
                break;
            }
        }
        return item;
    }

    @Override
    public boolean shouldPreRecycle() {
        // True only when no filled slot holds an available item, which is the same case in which
        // getAvailableEditor returns null.
        boolean shouldPreRecycle = true;
        for (int i = 0; i < mSize; i++) {
            if (mEditorPool[i].isAvailable) {
                shouldPreRecycle = false;
                break;
            }
        }
        return shouldPreRecycle;
    }

    public class EditorItem {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set to true on creation; nothing in this class clears it.
         */
        boolean isAvailable;
        WebEditorWebView editorWebView;

        private EditorItem(WebEditorWebView editorWebView) {
            this.editorWebView = editorWebView;
            isAvailable = true;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4076);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "[EditorItem: " + this.hashCode() + "]";
        }
    }
}
