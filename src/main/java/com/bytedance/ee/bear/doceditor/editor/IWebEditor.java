package com.bytedance.ee.bear.doceditor.editor;

import android.webkit.ValueCallback;

/**
 * Commands of the web editor, shared by the pooled web view and the wrapper handed to callers.
 */
public interface IWebEditor {
    void clear();

    void setCustomStyle(WebEditorStyle style);

    void setPlaceHolder(String placeHolder);

    void bindEditorToolbar(WebEditorToolbar editorToolbar);

    void setOnUrlLoadingCallback(OnUrlLoadingCallback callback);

    void setContent(String content);

    void getText(ValueCallback<String> callback);

    void getHtmlText(ValueCallback<String> callback);

    void setData(String data);

    void getData(ValueCallback<String> callback);

    void hasModify(ValueCallback<Boolean> callback);

    void setEditable(boolean editable);
}
