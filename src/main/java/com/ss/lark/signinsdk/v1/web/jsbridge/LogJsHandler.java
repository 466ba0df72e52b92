/*
 * Forwards a web page's log line into the native H5 log: the payload is parsed into Model, and its
 * level and message are passed to LogUpload.h5.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import com.ss.android.lark.http.util.FastJsonUtil;
import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.lark.signinsdk.util.log.LogUpload;

/**
 * JSBridge : 上报H5日志
 */
public class LogJsHandler extends BaseBridgeHandler {

    @Override
    public String name() {
        return JSProtocol.JsBridge.ACCOUNT_LOG;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        Model model = FastJsonUtil.fromJson(data, Model.class);
        // Payloads that parse to null are dropped without any log entry.
        if (model != null) {
            LogUpload.h5(model.level, model.msg);
        }
    }

    public static class Model extends BaseJSModel {

        public String level;
        public String msg;
    }
}
