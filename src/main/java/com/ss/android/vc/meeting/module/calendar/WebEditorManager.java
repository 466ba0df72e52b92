package com.ss.android.vc.meeting.module.calendar;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.pool.DefaultWebEditorPool;
import com.bytedance.ee.bear.doceditor.pool.WebEditorWrapper;

/**
 * Hands out the rich-text web editors that show calendar descriptions and meeting notes, from
 * one pool set up on first use.
 */
public class WebEditorManager {
    private static final WebEditorManager INSTANCE = new WebEditorManager();

    private final DefaultWebEditorPool mPool = new DefaultWebEditorPool();

    public static WebEditorManager getInstance() {
        return INSTANCE;
    }

    public synchronized WebEditorWrapper obtain(Context context, boolean editable) {
        mPool.init(context);
        WebEditorWrapper wrapper = mPool.obtain();
        if (wrapper != null) {
            wrapper.setEditable(editable);
        }
        return wrapper;
    }
}
