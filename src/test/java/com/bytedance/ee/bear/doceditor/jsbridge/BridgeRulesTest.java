/*
 * Checks three bridge rules with plain inputs. It covers how BridgeUtil.extractReturnData cuts the
 * payload out of a return URL, how a TextData reply parsed with fastjson yields its text and
 * numeric request id, and which links DefaultUrlLoadingCallback lets the WebView load.
 */
package com.bytedance.ee.bear.doceditor.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.bytedance.ee.bear.doceditor.editor.DefaultUrlLoadingCallback;
import com.bytedance.ee.bear.doceditor.returndata.TextData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeRulesTest {

    @Test
    public void returnDataIsTakenAfterTheQueueMarkerOrAfterTheFirstPathPart() {
        // After the _fetchQueue marker everything is kept, slashes included. Otherwise the text
        // after the first path part following return is taken with its slashes dropped, so
        // name/x/y gives xy, and a URL that ends at the name gives null.
        assertEquals("[{\"a\":\"b/c\"}]", BridgeUtil.extractReturnData("bear://return/_fetchQueue/[{\"a\":\"b/c\"}]"));
        assertEquals("xy", BridgeUtil.extractReturnData("bear://return/name/x/y"));
        assertNull(BridgeUtil.extractReturnData("bear://return/name"));
    }

    @Test
    public void textReplyNeedsTextAndNumericId() {
        // items holds the text first and the request id second as a string, and the id is parsed
        // to an int, here 7.
        TextData ok = JSON.parseObject("{\"items\":[\"hello\",\"7\"]}", TextData.class);
        assertEquals("hello", ok.getText());
        assertEquals(7, ok.getRequestId());
        TextData bad = JSON.parseObject("{\"items\":[\"hello\",\"x\"]}", TextData.class);
        // A non-numeric id gives -1, and a list with one item gives empty text and id -1.
        assertEquals(-1, bad.getRequestId());
        TextData shortList = JSON.parseObject("{\"items\":[\"hello\"]}", TextData.class);
        assertEquals("", shortList.getText());
        assertEquals(-1, shortList.getRequestId());
    }

    @Test
    public void linksOpenOnlyOnAllowedHostsAndNeverByTheWebViewItself() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        DefaultUrlLoadingCallback callback = new DefaultUrlLoadingCallback();
        // onStartLoading returns true for both links, so the callback always claims the URL. Only
        // the link on the allowed host is then loaded into the WebView, with its percent-encoded
        // query left unchanged.
        assertEquals(true, callback.onStartLoading(webView, "https://evil.example/x"));
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(true, callback.onStartLoading(webView, "https://docs.example/doc/1?q=a%26b%2Fc"));
        assertEquals("https://docs.example/doc/1?q=a%26b%2Fc", shadowOf(webView).getLastLoadedUrl());
    }
}
