/*
 * Contract for tracking obtained wrappers and reclaiming editors from them, implemented by
 * EditorHistory.
 */
package com.bytedance.ee.bear.doceditor.pool;

public interface IHistory {
    void addHistory(WebEditorWrapper wrapper);

    EditorPool.EditorItem recycleEditor();

    WebEditorWrapper findRecycleEditor();

    void clearTop(WebEditorWrapper wrapper);
}
