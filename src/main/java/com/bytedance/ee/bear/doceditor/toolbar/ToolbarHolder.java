package com.bytedance.ee.bear.doceditor.toolbar;

import com.bytedance.ee.bear.doceditor.editor.WebEditorToolbar;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeWebView;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;

/**
 * Keeps the toolbar bound to one editor web view and the last items the page sent, so a toolbar
 * bound later still gets them.
 */
public class ToolbarHolder {
    private WebEditorToolbar toolbar;
    private String items;
    private CallBackFunction onItemClick;

    public ToolbarHolder(BridgeWebView webView) {
    }

    public void setToolbar(WebEditorToolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null && items != null) {
            toolbar.setToolbarItems(items, onItemClick);
        }
    }

    void setItems(String items, CallBackFunction onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
        if (toolbar != null) {
            toolbar.setToolbarItems(items, onItemClick);
        }
    }

    public void reset() {
        items = null;
        onItemClick = null;
    }
}
