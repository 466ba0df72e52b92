/*
 * Messages flow in a loop. The injected script calls _LarkBridge.send on WebView's own interface
 * thread, and send posts the JSON to the main thread. handleMessages then parses it into messages
 * and runs the matching handler, and dispatchMessage sends the handler's answer back through
 * evaluateJavascript. A message with an empty handler name goes to the default handler, and an
 * unknown name is answered with a failure response.
 */
package com.ss.android.lark.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web view with a JS bridge. The page's bridge script (asset TO_LOAD_JS) hands its message queue
 * to the Java object "_LarkBridge" as JSON; each message names a handler registered here, and the
 * handler's answer goes back to the page through LarkWebViewJavascriptBridge._handleMessageFromNative.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "LarkBridgeWebView";
    public static final String TO_LOAD_JS = "lark_WebViewJavascriptBridge.js";

    /**
     * Looked up on the main thread, because send posts there before any handler runs; registering
     * a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean injected;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        setWebChromeClient(new BridgeWebChromeClient(this));
        addJavascriptInterface(new Bridge(), "_LarkBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, so registerHandler cannot be used to remove a name.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Injects the bridge script once per page. A page that is still loading (pageStarting) only
     * clears the mark, since its document will be replaced; force injects again.
     */
    public void tryInjectJsBridge(boolean pageStarting, boolean force) {
        if (pageStarting) {
            injected = false;
            return;
        }
        if (injected && !force) {
            return;
        }
        String script = readAsset(TO_LOAD_JS);
        // If the asset cannot be read, injected stays false, so the next call tries again.
        if (script != null) {
            evaluateJavascript(script, null);
            injected = true;
        }
    }

    private String readAsset(String name) {
        try (InputStream in = getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoded only after the whole asset has been read, so a multi-byte UTF-8 character
            // split across two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "read " + name, e);
            return null;
        }
    }

    void handleMessages(String json) {
        List<Message> list = Message.parseList(json);
        for (Message m : list) {
            // Captured per message, so each callback answers its own message; a message without a
            // callbackId gets no answer at all, not even the failure response.
            final String callbackId = m.getCallbackId();
            CallBackFunction function = data -> {
                if (!TextUtils.isEmpty(callbackId)) {
                    Message resp = new Message();
                    resp.setResponseId(callbackId);
                    resp.setResponseData(data);
                    dispatchMessage(resp);
                }
            };
            BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName())
                    ? defaultHandler : messageHandlers.get(m.getHandlerName());
            if (handler != null) {
                handler.handle(m.getData(), function);
            } else {
                function.onCallBack(Message.wrapResponse(false, "no handler: " + m.getHandlerName()));
            }
        }
    }

    void dispatchMessage(Message message) {
        // Backslashes are doubled before quotes are escaped, so the JSON survives inside a
        // single-quoted JS string; escaping quotes first would double the backslashes that
        // escaping had just added.
        String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'");
        evaluateJavascript("LarkWebViewJavascriptBridge._handleMessageFromNative('" + json + "');", null);
    }

    class Bridge {
        @JavascriptInterface
        public void send(final String json) {
            // WebView calls such as evaluateJavascript must run on the UI thread, so the work is
            // moved off the interface thread before any handler runs.
            mainHandler.post(() -> handleMessages(json));
        }
    }
}
