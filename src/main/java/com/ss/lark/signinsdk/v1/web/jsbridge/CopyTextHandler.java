/*
 * Handles a web page's copy-text request: the raw payload is logged, parsed into Model, and its
 * text field is placed on the clipboard of the activity given at construction.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.lark.signinsdk.util.log.LogUpload;

/**
 * 复制文本对应的JsBridge
 */
public class CopyTextHandler extends BaseBridgeHandler {

    private Activity mActivity;

    public CopyTextHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String name() {
        return JSProtocol.JsBridge.ACCOUNT_CREATE_TEAM_COPY_TEXT;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        LogUpload.i(TAG, String.format("%s : %s", this.getClass().getSimpleName(), data), null);

        Model model = FastJsonUtil.fromJson(data, Model.class);

        Activity activity = mActivity;
        // Returns quietly, without using the callback, when no activity was given or parsing gave
        // no model.
        if (activity == null || model == null) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setText(model.text);
        }
    }


    /**
     * Payload shape: the JSON key text fills this field.
     */
    public static class Model extends BaseJSModel {

        public String text;
    }
}
