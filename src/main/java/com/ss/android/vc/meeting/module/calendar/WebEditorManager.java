package com.ss.android.vc.meeting.module.calendar;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.pool.DefaultWebEditorPool;
import com.bytedance.ee.bear.doceditor.pool.WebEditorWrapper;

import java.util.ArrayDeque;

/**
 * Hands out the rich-text web editors that show calendar descriptions and meeting notes, from
 * one pool set up on first use.
 */
public class WebEditorManager {
    private static final WebEditorManager INSTANCE = new WebEditorManager();

    private final DefaultWebEditorPool mPool = new DefaultWebEditorPool();

    /**
     * The editors handed out, latest on top: a later holder may take the editor of an earlier one.
     */
    private final ArrayDeque<WebEditorWrapper> mObtained = new ArrayDeque<>();

    public static WebEditorManager getInstance() {
        return INSTANCE;
    }

    public synchronized WebEditorWrapper obtain(Context context, boolean editable) {
        mPool.init(context);
        WebEditorWrapper wrapper = mPool.obtain();
        if (wrapper != null) {
            wrapper.setEditable(editable);
            mObtained.push(wrapper);
        }
        return wrapper;
    }

    /**
     * The latest holder is done: its editor goes back to the pool, and the holder before it gets
     * an editor again with the content it had.
     */
    public synchronized void recovery() {
        WebEditorWrapper done = mObtained.poll();
        if (done != null) {
            done.recycle();
        }
        WebEditorWrapper previous = mObtained.peek();
        if (previous != null) {
            previous.restore();
        }
    }
}
