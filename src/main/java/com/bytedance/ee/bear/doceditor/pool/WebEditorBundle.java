/*
 * Holds an editor's settings and one pending piece of content so they can be replayed onto a
 * pooled web view when it is restored. bindEditor takes an EditorPool.EditorItem, loads the stored
 * content into its editorWebView first, then pushes placeholder, style, toolbar, URL-loading
 * callback and editable flag. The content is read by type: TYPE_DATA goes through setData,
 * TYPE_CONTENT and TYPE_HTML both go through setContent, and a null value clears the view.
 */
package com.bytedance.ee.bear.doceditor.pool;

import com.bytedance.ee.bear.doceditor.editor.OnUrlLoadingCallback;
import com.bytedance.ee.bear.doceditor.editor.WebEditorStyle;
import com.bytedance.ee.bear.doceditor.editor.WebEditorToolbar;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
 * 1. just timely rebind data when restore
 * 2. do not save some webView type, eg: ctx、renderCallback
 */
public class WebEditorBundle {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "WebEditorBundle_pools";

    WebEditorBundle() {

    }

    //----------optional data----------
    boolean editable;// setEditable
    WebEditorToolbar toolbar;// bindEditorToolbar
    OnUrlLoadingCallback urlLoadingCallback;// setOnUrlLoadingCallback
    WebEditorStyle style;// setCustomStyle
    String placeHolder;// setPlaceHolder

    //----------once data----------
    String data;
    static final int TYPE_DATA = 0;
    static final int TYPE_CONTENT = 1;
    static final int TYPE_HTML = 2;
    /**
     * Selects how data is replayed in bindData; left unset it is 0, so the data is treated as
     * TYPE_DATA.
     */
    int type;

    void bindEditor(EditorPool.EditorItem editorItem) {
        if (PatchProxy.proxy(new Object[]{editorItem}, this, changeQuickRedirect, false, 4077).isSupported) {
            return;
        }
        // A null item is ignored and nothing is replayed.
        if (editorItem == null) {
            return;
        }
        Log.info(TAG, "restore: rebind data");
        WebEditorWebView webView = editorItem.editorWebView;

        //bind data
        bindData(webView);

        webView.setPlaceHolder(placeHolder);
        webView.setCustomStyle(style);
        webView.bindEditorToolbar(toolbar);
        webView.setOnUrlLoadingCallback(urlLoadingCallback);
        webView.setEditable(editable);
    }

    private void bindData(WebEditorWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 4078).isSupported) {
            return;
        }
        // With no stored data the view is cleared rather than left showing a previous user's
        // content.
        if (data == null) {
            webView.clear();
        } else {
            switch (type) {
                case TYPE_DATA:
                    webView.setData(data);
                    break;
                case TYPE_CONTENT:
                case TYPE_HTML:
                    webView.setContent(data);
                    break;
                // Any other type leaves the view's content untouched, so non-null data with an
                // unknown type is dropped.
                default:
                    break;
            }
        }
    }
}
