/*
 * Contract for a source of free editor items, implemented by EditorPool.
 */
package com.bytedance.ee.bear.doceditor.pool;

public interface IPool {

    EditorPool.EditorItem getAvailableEditor();

    boolean shouldPreRecycle();
}
