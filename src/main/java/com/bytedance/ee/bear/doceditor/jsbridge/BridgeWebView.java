package com.bytedance.ee.bear.doceditor.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.ee.bear.doceditor.bridgestatus.BridgeReadyHandler;
import com.bytedance.ee.bear.doceditor.bridgestatus.RenderReadyHandler;
import com.bytedance.ee.bear.doceditor.editor.WebEditorWebViewClient;
import com.bytedance.ee.bear.doceditor.log.LoggerHandler;
import com.bytedance.ee.bear.doceditor.returndata.GetTextHandler;
import com.bytedance.ee.bear.doceditor.toolbar.SetToolBarHandler;
import com.bytedance.ee.bear.doceditor.toolbar.ToolbarHolder;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.jsbridge.Message;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";
    /**
     * Asset name that BridgeWebViewChromeClient and BridgeWebViewClient pass to
     * BridgeUtil.injectJs.
     */
    public static final String TO_LOAD_JS = "doceditor_DocsJSBridge.js";
    /**
     * loadUrl compares against this exact string to decide whether to redirect.
     */
    public static final String TEMPLATE = "file:///android_asset/doceditor_mobile_index.html";
    protected ToolbarHolder mToolbarHolder = new ToolbarHolder(this);
    /**
     * Callbacks keyed by responseId. Each one runs once and is then removed inside Bridge.prompt.
     */
    protected Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    /**
     * Handlers keyed by the handler name a message carries, filled by registerHandlers. A name
     * must match exactly, or the message is skipped.
     */
    protected Map<String, BridgeHandler> mMessageHandlers = new HashMap<>();
    protected GetTextHandler mGetTextHandler = new GetTextHandler();
    protected BridgeReadyHandler mReadyHandler = new BridgeReadyHandler(this);
    protected RenderReadyHandler mRenderReadyHandler = new RenderReadyHandler();
    protected WebEditorWebViewClient mWebViewClient;
    private static final String SP_NAME = "proxy";
    /**
     * The same preferences file and key that BridgeWebViewClient reads, so the view and the client
     * agree on the proxy flag.
     */
    private static final String KEY_PROXY = "needProxy";
    private boolean mIsNeedProxy;
    /**
     * Used only for messages whose handler name is empty.
     */
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    /**
     * Handler bound to the main looper. Bridge.prompt runs on a thread that WebView owns, so its
     * work is posted here before any handler or dispatchMessage runs.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeWebView(Context context) {
        super(context);
        Log.d(TAG, "monitor: webView default constructor finished, webView = " + hashCode());
        // init runs after the WebView constructor, so getSettings and getContext are ready to use.
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4019).isSupported) {
            return;
        }
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        initWebSettings();

        mWebViewClient = new WebEditorWebViewClient(getContext());
        this.setWebViewClient(mWebViewClient);
        // Script on the page reaches prompt under the global name _DocsBridge.
        this.addJavascriptInterface(new Bridge(), "_DocsBridge");
        // Handlers are registered before any page loads, so early messages such as
        // biz.notify.ready find their target.
        registerHandlers();
        // The flag is read once, so a later change in preferences takes effect only for a newly
        // built view.
        mIsNeedProxy = getContext().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE).getBoolean(KEY_PROXY, false);
    }

    private void initWebSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4020).isSupported) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The cache is bypassed, so every load of the editor page fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        setUserAgent(settings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setMixedContentMode(settings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void setUserAgent(WebSettings settings) {
        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 4021).isSupported) {
            return;
        }
        // The default UA arrives with non-printable characters already escaped. If it is empty, a
        // fixed UA string is used instead.
        String webkitUA = getUserAgent(getContext());
        String realUA;
        if (TextUtils.isEmpty(webkitUA)) {
            realUA = "Mozilla/5.0 (Linux; Android 7.0; FRD-AL00 Build/HUAWEIFRD-AL00; wv) AppleWebKit" +
                    "/537.36 (KHTML, like Gecko) Chrome/55.0.2883.91 Mobile Safari/537.36";
        } else {
            realUA = webkitUA;
        }
        // The suffix is appended with no space, so a UA ending in "x/1.0" becomes
        // "x/1.0DocEditorSdk".
        realUA += "DocEditorSdk";
        settings.setUserAgentString(realUA);
        Log.d(TAG, "setUserAgent: ua = " + settings.getUserAgentString());
    }

    /**
     * 获取webview的默认UA
     * <p>
     * 坑的部分：部分版本, systemweb的默认UA能包含特殊字符
     */
    private static String getUserAgent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4022);
        if (result.isSupported) {
            return (String) result.result;
        }
        String originUA;
        // From JELLY_BEAN_MR1 the WebView default UA is used, falling back to the http.agent
        // system property if that call throws. Earlier versions always use the property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                originUA = WebSettings.getDefaultUserAgent(context.getApplicationContext());
            } catch (Exception e) {
                originUA = System.getProperty("http.agent");
            }
        } else {
            originUA = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = originUA.length(); i < length; i++) {
            char c = originUA.charAt(i);
            // escape non-printable characters
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * @param mode {@link WebSettings#MIXED_CONTENT_ALWAYS_ALLOW},
     *             {@link WebSettings#MIXED_CONTENT_NEVER_ALLOW}
     *             and {@link WebSettings#MIXED_CONTENT_COMPATIBILITY_MODE}
     */
    private void setMixedContentMode(WebSettings webSetting, int mode) {
        if (PatchProxy.proxy(new Object[]{webSetting, mode}, this, changeQuickRedirect, false, 4023).isSupported) {
            return;
        }
        // Modes outside the range from MIXED_CONTENT_ALWAYS_ALLOW to
        // MIXED_CONTENT_COMPATIBILITY_MODE are ignored.
        if (mode < WebSettings.MIXED_CONTENT_ALWAYS_ALLOW || mode > WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(mode);
        } else {
            // Below Lollipop the setter is looked up by reflection. Any failure, including the
            // method being absent, is swallowed and the setting is left as it was.
            try {
                Method method = WebSettings.class.getMethod("setMixedContentMode", int.class);
                if (method == null) {
                    return;
                }
                method.setAccessible(true);
                method.invoke(webSetting, mode);
            } catch (Exception e) {
                // empty
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4024).isSupported) {
            return;
        }
        // When the stored proxy flag is set, only the exact TEMPLATE URL is sent to a fixed
        // network address. Every other URL loads unchanged, including the javascript: commands
        // from dispatchMessage.
        if (mIsNeedProxy && url.equals(TEMPLATE)) {
            super.loadUrl("http://10.94.12.137:8888");
        } else {
            super.loadUrl(url);
        }
    }

    public void registerHandlers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4025).isSupported) {
            return;
        }
        // Each key is the handlerName that the page script puts in a message. Bridge.prompt looks
        // handlers up with these exact strings.
        mMessageHandlers.put("biz.navigation.setToolBar", new SetToolBarHandler(mToolbarHolder));
        mMessageHandlers.put("biz.navigation.returnText", mGetTextHandler);
        mMessageHandlers.put("biz.notify.ready", mReadyHandler);
        mMessageHandlers.put("biz.util.logger", new LoggerHandler(this));
        mMessageHandlers.put("biz.notify.renderFinishCb", mRenderReadyHandler);

    }

    /**
     * 格式化消息并传递给js
     */
    void dispatchMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4026).isSupported) {
            return;
        }
        String messageJson = message.toJson();
        // A backslash followed by any character other than u, t, r or n becomes three backslashes
        // plus that character. For example, the JSON escape \" turns into \\\", which the
        // single-quoted JS literal decodes back to \".
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // A quote that doesn't follow a backslash gets one placed before it, so {"a":1} becomes
        // {\"a\":1}. Quotes handled by the step above are skipped because they already follow a
        // backslash.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // Single quotes are escaped last, because the JSON is wrapped in a single-quoted JS string
        // below.
        messageJson = messageJson.replaceAll("'", "\\\\'");

        String javascriptCommand = String.format("javascript:LkWebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // The command is sent only on the main thread; called from any other thread, the message
        // is dropped. The prompt path posts to mHandler first, so the replies it builds satisfy
        // this check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BridgeWebView.this.loadUrl(javascriptCommand);
        }
    }

    /**
     * The object exposed to page script as _DocsBridge. Its prompt method is the only entry point
     * for messages coming from the script.
     */
    public class Bridge {

        public ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void prompt(final String encoded) {
            if (PatchProxy.proxy(new Object[]{encoded}, this, changeQuickRedirect, false, 4027).isSupported) {
                return;
            }
            Log.d(TAG, "Bridge.prompt()");
            String decoded = null;
            try {
                decoded = URLDecoder.decode(encoded, "UTF-8");
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
            Log.d(TAG, "Bridge.prompt(), decoded message = ");
            // 如果是bear://return/前缀，说明是消息返回
            if (decoded != null && decoded.startsWith("bear://return/")) {
                Log.d(TAG, "___fetchQueue____ returnnnnnn");
                final String returnUrl = decoded;

                // The work moves to the main thread, where the handlers, the response callbacks
                // and dispatchMessage all run.
                mHandler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4028).isSupported) {
                            return;
                        }
                        // An anonymous callback is built and invoked at once with the payload that
                        // BridgeUtil.extractReturnData pulls out of the return URL.
                        new CallBackFunction() {

                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void callback(String jsonMessage) {
                                if (PatchProxy.proxy(new Object[]{jsonMessage}, this, changeQuickRedirect, false, 4029).isSupported) {
                                    return;
                                }
                                List<Message> list = null;
                                try {
                                    // If parsing fails, the whole batch is dropped, and so is an
                                    // empty or null list.
                                    list = Message.parseList(jsonMessage);
                                } catch (Exception e) {
                                    Log.e(TAG, "", e);
                                    return;
                                }
                                if (list == null || list.size() == 0) {
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    final Message m = list.get(i);
                                    String responseId = m.getResponseId();
                                    Log.d(TAG, "responseId = " + responseId);
                                    // 是否是response
                                    if (!TextUtils.isEmpty(responseId)) {
                                        // 是回复消息，通过response来找到callback接口，执行并删除
                                        CallBackFunction function = mResponseCallbacks.get(responseId);
                                        // Runs the callback stored for this responseId, then
                                        // removes it so the same id can't fire twice.
                                        function.callback(m.getResponseData());
                                        mResponseCallbacks.remove(responseId);
                                    } else {
                                        // 回复callback
                                        CallBackFunction responseFunction = null;
                                        final String callbackId = m.getCallbackId();
                                        // 是否是callback
                                        if (!TextUtils.isEmpty(callbackId)) {
                                            // For a request that carries a callbackId, whatever
                                            // the handler passes to this function is sent back to
                                            // the page as a Message with that callbackId and the
                                            // data as responseData.
                                            responseFunction = new CallBackFunction() {

                                                public ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void callback(String data) {
                                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4030).isSupported) {
                                                        return;
                                                    }
                                                    Message resp = new Message();
                                                    resp.setCallbackId(callbackId);
                                                    resp.setResponseData(data);
                                                    dispatchMessage(resp);
                                                }
                                            };
                                        } else {
                                            // Without a callbackId, a no-op function is used, so
                                            // handlers always receive a non-null callback.
                                            responseFunction = new CallBackFunction() {

                                                public ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void callback(String data) {
                                                    // do nothing
                                                }
                                            };

                                        }
                                        // The default handler is used only when the handler name
                                        // is empty. A name missing from mMessageHandlers gives
                                        // null, and that message is skipped.
                                        BridgeHandler handler = mDefaultHandler;
                                        if (!TextUtils.isEmpty(m.getHandlerName())) {
                                            Log.d(TAG, BridgeWebView.this.hashCode() + "   HandlerName: " + m.getHandlerName());
                                            handler = mMessageHandlers.get(m.getHandlerName());
                                        }
                                        if (handler != null) {
                                            handler.handle(m.getData(), responseFunction);
                                        }
                                    }
                                }
                            }
                        }.callback(BridgeUtil.extractReturnData(returnUrl));
                    }
                });
            }
        }
    }

}
