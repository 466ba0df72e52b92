/*
 * Keeps wrappers in the order they were obtained and decides which ones give up their editors.
 * addHistory appends a wrapper and hooks its detach callback, so a detached wrapper is recycled
 * and dropped. findRecycleEditor and recycleEditor pick the oldest wrapper that reports
 * canRecycle. clearTop recycles and removes every wrapper after a given one.
 */
package com.bytedance.ee.bear.doceditor.pool;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class EditorHistory implements IHistory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DocHistory_pools";
    private List<WebEditorWrapper> mHistory = new ArrayList<>();

    EditorHistory() {

    }

    @Override
    public void addHistory(WebEditorWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 4067).isSupported) {
            return;
        }
        mHistory.add(wrapper);
        // The callback clears itself, recycles the wrapper and removes it from history. remove
        // returns false when clearTop already took the wrapper out, and then nothing is logged.
        wrapper.setDetachCallback(() -> {
            if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 4071).isSupported) {
                return;
            }
            wrapper.setDetachCallback(null);
            wrapper.recycle();
            if (mHistory.remove(wrapper)) {
                Log.i(TAG, "remove history, current history is" + mHistory);
            }
        });
        Log.i(TAG, "addHistory: current history is " + mHistory);
    }

    @Override
    public EditorPool.EditorItem recycleEditor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4068);
        if (proxy.isSupported) {
            return (EditorPool.EditorItem) proxy.result;
        }

        WebEditorWrapper wrapper = findRecycleEditor();
        EditorPool.EditorItem editorItem = null;
        if (wrapper != null) {
            // The editor is read before recycle() runs on the wrapper; the wrapper itself stays in
            // history.
            editorItem = wrapper.getEditor();
            wrapper.recycle();
        }
        return editorItem;
    }

    @Override
    public WebEditorWrapper findRecycleEditor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4069);
        if (proxy.isSupported) {
            return (WebEditorWrapper) proxy.result;
        }

        WebEditorWrapper recycleEditor = null;
        // Scans from the oldest entry, so the earliest obtained recyclable wrapper is chosen. The
        // result is null when history is empty or no entry can be recycled.
        for (WebEditorWrapper wrapper : mHistory) {
            if (wrapper.canRecycle()) {
                recycleEditor = wrapper;
                break;
            }
        }
        if (recycleEditor == null) {
            Log.w(TAG, "findRecycleEditor: there is no editor can be recycled");
        }
        return recycleEditor;
    }

    // recycles every wrapper added after the given one, so history only keeps the entries up to it
    @Override
    public void clearTop(WebEditorWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 4070).isSupported) {
            return;
        }
        Log.i(TAG, "clearTop: start");
        boolean clear = false;
        // Example with history [A, B, C, D] and wrapper B: B sets clear at i = 1, then C and D are
        // each removed at i = 2 with i stepped back, leaving [A, B]. When wrapper is not in
        // history, nothing is removed.
        for (int i = 0; i < mHistory.size(); i++) {
            if (clear) {
                mHistory.remove(i).recycle();
                --i;
            }
            if (!clear && mHistory.get(i) == wrapper) {
                clear = true;
            }
        }
        Log.i(TAG, "clearTop: current history is " + mHistory);
    }
}
