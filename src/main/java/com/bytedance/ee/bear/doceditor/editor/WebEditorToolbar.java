package com.bytedance.ee.bear.doceditor.editor;

import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;

/**
 * Native toolbar of an editor. The page sends its toolbar items (biz.navigation.setToolBar) as
 * JSON; a tap on an item is answered through the given function.
 */
public interface WebEditorToolbar {
    void setToolbarItems(String items, CallBackFunction onItemClick);
}
