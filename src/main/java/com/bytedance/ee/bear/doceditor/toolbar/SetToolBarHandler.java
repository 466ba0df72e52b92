/*
 * Forwards the toolbar item JSON that the page sends, with the reply function for item taps, to a
 * ToolbarHolder, which shows the items now or when a toolbar binds.
 */
package com.bytedance.ee.bear.doceditor.toolbar;

import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;

/**
 * biz.navigation.setToolBar: hands the page's toolbar items to the holder.
 */
public class SetToolBarHandler implements BridgeHandler {
    private final ToolbarHolder holder;

    public SetToolBarHandler(ToolbarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        holder.setItems(data, function);
    }
}
