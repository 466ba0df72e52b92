/*
 * Contract for a context-initialised pool, optionally given a capacity, that hands out
 * WebEditorWrapper objects.
 */
package com.bytedance.ee.bear.doceditor.pool;

import android.content.Context;

public interface IWebEditorPool {
    void init(Context context);
    void init(Context context, int capacity);
    WebEditorWrapper obtain();
}
