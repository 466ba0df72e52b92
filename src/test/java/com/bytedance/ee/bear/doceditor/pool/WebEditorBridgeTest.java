/*
 * Drives the editor's JavaScript bridge from both sides under Robolectric. fromPage plays the page
 * by passing a URL-encoded return URL with a message list to the _DocsBridge interface's prompt
 * and then idling the main looper. The native side is observed through the shadow's last loaded
 * URL and last evaluated script. The tests check that calls are queued until the page reports
 * ready, and that text replies are matched to callbacks by sequence id. They also cover how page
 * calls carrying a callbackId are answered and how hasModify compares against a status captured
 * after render. The last test checks how DefaultWebEditorPool hands out and reclaims editors.
 */
package com.bytedance.ee.bear.doceditor.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.ee.bear.doceditor.WebEditor;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebEditorBridgeTest {

    /** What the page's bridge script sends: one message list through _DocsBridge.prompt. */
    private static void fromPage(WebEditorWebView view, String messagesJson) throws Exception {
        ShadowWebView shadow = shadowOf(view);
        // The shadow returns the object the view registered as a JavaScript interface under the
        // name _DocsBridge.
        BridgeWebView.Bridge bridge = (BridgeWebView.Bridge) shadow.getJavascriptInterface("_DocsBridge");
        // With the _fetchQueue marker, everything after it, slashes included, is taken as the JSON
        // message list.
        bridge.prompt(URLEncoder.encode("bear://return/_fetchQueue/" + messagesJson, "UTF-8"));
        // Idling runs any work the bridge posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastJs(WebEditorWebView view) {
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void editorLoadsPageQueuesCallsUntilReadyAndReturnsText() throws Exception {
        WebEditor.initialize(RuntimeEnvironment.getApplication());
        WebEditorWrapper wrapper = WebEditor.obtainWrapper();
        WebEditorWebView view = wrapper.getEditor().editorWebView;
        // A new editor starts by loading the TEMPLATE URL.
        assertEquals(BridgeWebView.TEMPLATE, shadowOf(view).getLastLoadedUrl());

        wrapper.setContent("<b>hi</b>");
        // Before the page reports ready, setContent runs no script: the call is held back.
        assertNull(lastJs(view));

        fromPage(view, "[{\"handlerName\":\"biz.notify.ready\",\"data\":\"{}\"}]");
        // The ready message flushes the held call, and "/" in the content comes out escaped as
        // "<\/".
        assertEquals("javascript:lark.biz.sync.setContent({\"content\":\"<b>hi<\\/b>\"})", lastJs(view));

        List<String> texts = new ArrayList<>();
        android.webkit.ValueCallback<String> callback = texts::add;
        wrapper.getText(callback);
        // The sequence id for getText is the callback's hashCode, so the reply must carry that
        // number as its second item.
        int seq = callback.hashCode();
        assertEquals("javascript:lark.biz.sync.getText(" + seq + ")", lastJs(view));

        // data is itself a JSON string holding items [text, seq], hence the extra escaping inside
        // the message list.
        fromPage(view, "[{\"handlerName\":\"biz.navigation.returnText\",\"data\":\"{\\\"items\\\":[\\\"hi\\\",\\\"" + seq + "\\\"]}\"}]");
        assertEquals(1, texts.size());
        assertEquals("hi", texts.get(0));
        // a repeated reply for the same id finds no waiting callback
        fromPage(view, "[{\"handlerName\":\"biz.navigation.returnText\",\"data\":\"{\\\"items\\\":[\\\"again\\\",\\\"" + seq + "\\\"]}\"}]");
        // The callback is removed after its first reply, so a second reply with the same id adds
        // nothing.
        assertEquals(1, texts.size());
    }

    @Test
    public void pageCallWithCallbackIdIsAnsweredThroughTheJsBridge() throws Exception {
        DefaultWebEditorPool pool = new DefaultWebEditorPool();
        pool.init(RuntimeEnvironment.getApplication());
        WebEditorWebView view = pool.obtain().getEditor().editorWebView;

        // The first message names an unknown handler with callbackId cb_1. The second has no
        // handlerName, only cb_2 and data. Only the last loaded URL is checked, which is the
        // default handler's answer to cb_2, sent through loadUrl.
        fromPage(view, "[{\"handlerName\":\"biz.unknown\",\"callbackId\":\"cb_1\"},{\"callbackId\":\"cb_2\",\"data\":\"x\"}]");
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:LkWebViewJavascriptBridge._handleMessageFromNative('"));
        assertTrue(js, js.contains("cb_2") && js.contains("DefaultHandler response data"));
    }

    @Test
    public void hasModifyComparesWithStatusCapturedAfterRender() throws Exception {
        DefaultWebEditorPool pool = new DefaultWebEditorPool();
        pool.init(RuntimeEnvironment.getApplication());
        WebEditorWrapper wrapper = pool.obtain();
        WebEditorWebView view = wrapper.getEditor().editorWebView;
        fromPage(view, "[{\"handlerName\":\"biz.notify.ready\"}]");

        // renderFinishCb makes the editor query the status. The sequence id is read from between
        // the parentheses of that call, and replying s1 sets the baseline.
        fromPage(view, "[{\"handlerName\":\"biz.notify.renderFinishCb\"}]");
        String statusCall = lastJs(view);
        String baselineSeq = statusCall.substring(statusCall.indexOf('(') + 1, statusCall.indexOf(')'));
        reply(view, "s1", baselineSeq);

        List<Boolean> results = new ArrayList<>();
        // Each hasModify issues its own status query: a reply of s1 equals the baseline and gives
        // false, and s2 differs and gives true.
        wrapper.hasModify(results::add);
        String call = lastJs(view);
        reply(view, "s1", call.substring(call.indexOf('(') + 1, call.indexOf(')')));
        wrapper.hasModify(results::add);
        call = lastJs(view);
        reply(view, "s2", call.substring(call.indexOf('(') + 1, call.indexOf(')')));

        assertEquals(2, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertEquals(Boolean.TRUE, results.get(1));
    }

    /**
     * Sends a returnText reply with items [text, seq], escaped the same way as in the first test.
     */
    private static void reply(WebEditorWebView view, String text, String seq) throws Exception {
        fromPage(view, "[{\"handlerName\":\"biz.navigation.returnText\",\"data\":\"{\\\"items\\\":[\\\"" + text + "\\\",\\\"" + seq + "\\\"]}\"}]");
    }

    @Test
    public void poolHandsOutFreeEditorsThenReclaimsTheOldestWrappersEditor() {
        DefaultWebEditorPool pool = new DefaultWebEditorPool();
        pool.init(RuntimeEnvironment.getApplication());
        // The first two obtains each get a free editor, and those editors are distinct.
        WebEditorWrapper first = pool.obtain();
        WebEditorWrapper second = pool.obtain();
        assertNotNull(first.getEditor());
        assertNotNull(second.getEditor());
        assertNotSame(first.getEditor(), second.getEditor());

        EditorPool.EditorItem firstItem = first.getEditor();
        // With no free editor left, the third obtain takes the editor from the oldest wrapper,
        // leaving first with none.
        WebEditorWrapper third = pool.obtain();
        assertSame(firstItem, third.getEditor());
        assertNull(first.getEditor());

        // restoring the first wrapper takes an editor back and recycles the wrappers added after it
        first.restore();
        assertNotNull(first.getEditor());
        assertNull(second.getEditor());
        assertNull(third.getEditor());
    }
}
