/*
 * Checks how OpenApiManager routes calls coming from a web page. register wires a manager to a
 * LarkWebView with a permission checker and a logger: the checker records each API name and allows
 * or denies it, and the logger records messages. fromPage plays the page side by calling the
 * _LarkBridge interface's send and then running the main looper. The tests read the handler's
 * received value and the JavaScript last evaluated on the view. The last test calls dispatch
 * directly, with no web view.
 */
package com.ss.android.lark.openapi.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ss.android.lark.jsbridge.BridgeWebView;
import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.android.lark.openapi.jsapi.entity.CheckJSApiEntity;
import com.ss.android.lark.openapi.webcore.LarkWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenApiBridgeTest {
    /**
     * Filled by the logger from register; the denied test reads the permission message from here.
     */
    private final List<String> logged = new ArrayList<>();
    /**
     * The names the permission checker was asked about, in order, showing that the check ran for
     * the call.
     */
    private final List<String> checkedApis = new ArrayList<>();

    /**
     * Its type argument, CheckJSApiEntity, is what the bridge data is expected to be parsed into;
     * it keeps the parsed value and answers with a success response.
     */
    static class CheckApiHandler extends AbstractJSApiHandler<CheckJSApiEntity> {
        CheckJSApiEntity received;

        @Override
        public void handle(CheckJSApiEntity param, CallBackFunction function) {
            received = param;
            function.onCallBack(new JSApiSuccessResponse().toJson());
        }
    }

    private void register(LarkWebView webView, String apiName, IJSApiHandler handler, boolean allowed) {
        OpenApiManager manager = new OpenApiManager(webView, new IOpenApiConfig() {
            @Override
            public IPermissionChecker getPermissionChecker() {
                return (context, h, name, url) -> {
                    checkedApis.add(name);
                    // This response is what a denied call gets back, which the second test checks
                    // through errorCode.
                    return allowed ? new JSApiSuccessResponse() : new JSApiErrorResponse();
                };
            }

            @Override
            public ILogger getLogger() {
                return (tag, msg) -> logged.add(msg);
            }
        });
        manager.registerJSApi(apiName, handler);
    }

    /** What the page's bridge script sends: a message list through _LarkBridge.send. */
    private static void fromPage(BridgeWebView webView, String json) throws Exception {
        // Robolectric's web view shadow keeps the objects added as JavaScript interfaces, so the
        // page side can be called directly by name.
        Object bridge = shadowOf(webView).getJavascriptInterface("_LarkBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets the reflective call go through even if the interface class is not
        // public.
        send.setAccessible(true);
        send.invoke(bridge, json);
        // Running the main looper delivers any answer posted back to the web view before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowedCallIsParsedIntoTheHandlersTypeAndAnswered() throws Exception {
        LarkWebView webView = new LarkWebView(RuntimeEnvironment.getApplication());
        CheckApiHandler handler = new CheckApiHandler();
        register(webView, "biz.util.checkJsApi", handler, true);

        // The message's data field is itself a JSON string, so it is decoded once with the list
        // and again into CheckJSApiEntity, giving jsApi "biz.util.share".
        fromPage(webView, "[{\"handlerName\":\"biz.util.checkJsApi\",\"callbackId\":\"cb_1\",\"data\":\"{\\\"jsApi\\\":\\\"biz.util.share\\\"}\"}]");

        assertEquals("biz.util.share", handler.received.getJsApi());
        assertEquals("[biz.util.checkJsApi]", checkedApis.toString());
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer goes back through a JavaScript call whose argument must carry the page's
        // callbackId as responseId.
        assertTrue(js, js.startsWith("LarkWebViewJavascriptBridge._handleMessageFromNative('"));
        assertTrue(js, js.contains("\"responseId\":\"cb_1\"") && js.contains("code"));
    }

    @Test
    public void deniedCallNeverReachesTheHandlerAndGetsTheCheckersAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LarkWebView webView = new LarkWebView(activity);
        // the answer is posted to the web view, so it is shown in a window as in the app
        activity.setContentView(webView);
        CheckApiHandler handler = new CheckApiHandler();
        register(webView, "biz.util.checkJsApi", handler, false);

        fromPage(webView, "[{\"handlerName\":\"biz.util.checkJsApi\",\"callbackId\":\"cb_2\",\"data\":\"{}\"}]");

        // A denied call never runs the handler, so received stays null.
        assertNull(handler.received);
        assertEquals("[biz.util.checkJsApi for tenant has no access permission]", logged.toString());
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"responseId\":\"cb_2\"") && js.contains("errorCode"));
    }

    @Test
    public void handlerTypedByStringGetsTheRawDataAndUntypedGetsNull() {
        // dispatch is called directly, so neither a web view nor a config is needed.
        OpenApiManager manager = new OpenApiManager(null, null);
        List<Object> received = new ArrayList<>();
        manager.dispatch(new AbstractJSApiHandler<String>() {
            @Override
            public void handle(String param, CallBackFunction function) {
                received.add(param);
            }
        }, "{\"a\":1}", data -> { });
        // The raw lambda has no type argument to parse into, so it gets null; String.valueOf turns
        // that into "null", listed after the String handler's raw {"a":1}.
        manager.dispatch((IJSApiHandler) (param, function) -> received.add(String.valueOf(param)), "{}", data -> { });
        assertEquals("[{\"a\":1}, null]", received.toString());
    }
}
