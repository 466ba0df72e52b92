/*
 * Drives an editor page inside a bridge-enabled WebView by turning editor operations into
 * JavaScript calls on lark.biz.sync. init loads the bundled template; the script-backed setters
 * and getters then go through checkReadyStatus, which runs the call at once when mReadyHandler
 * reports ready and otherwise registers it there, so early calls are deferred rather than dropped.
 * Getters register their ValueCallback in mGetTextHandler under a sequence number taken from the
 * callback's hash code and pass that number to the script so the reply can be routed back.
 * onRecycle returns the view to a neutral state for reuse by the pool.
 */
package com.bytedance.ee.bear.doceditor.pool;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.bytedance.ee.bear.doceditor.bridgestatus.OnBridgeReadyCallback;
import com.bytedance.ee.bear.doceditor.bridgestatus.RenderReadyHandler;
import com.bytedance.ee.bear.doceditor.editor.IWebEditor;
import com.bytedance.ee.bear.doceditor.editor.OnUrlLoadingCallback;
import com.bytedance.ee.bear.doceditor.editor.WebEditorStyle;
import com.bytedance.ee.bear.doceditor.editor.WebEditorToolbar;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeWebView;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class WebEditorWebView extends BridgeWebView implements IWebEditor {
    /**
     * Static hook read by every PatchProxy.proxy check in this class; when a check reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DocEditorWebView";

    WebEditorWebView(Context context) {
        super(context);
    }

    /**
     * resumeTimers affects WebView timers process-wide, so a pooled view that was paused can run
     * scripts again before the template asset is loaded.
     */
    void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4090).isSupported) {
            return;
        }
        resumeTimers();
        Log.d(TAG, "monitor: start load template, webView = " + hashCode());
        loadUrl("file:///android_asset/doceditor_mobile_index.html");
    }

    /**
     * Asks the page to clear its content and reports the result to the optional callback; the
     * string reply goes through Boolean.valueOf, so "true" in any letter case gives true and any
     * other reply, null included, gives false.
     */
    void clear(final ValueCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4091).isSupported) {
            return;
        }
        Log.info(TAG, "monitor: clear, webView = " + hashCode());
        final WebEditorWebView that = this;
        // The wrapper adapts the string reply expected by mGetTextHandler to the Boolean callback;
        // with a null callback the reply is received and discarded.
        ValueCallback<String> jsCallback = new ValueCallback<String>() {
            public void onReceiveValue(String isSuccess) {
                if (PatchProxy.proxy(new Object[]{callback, isSuccess}, that, changeQuickRedirect, false, 4101).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onReceiveValue(Boolean.valueOf(isSuccess));
                    Log.info(TAG, "monitor: clear, isSuccess = " + isSuccess + ", webView = " + that.hashCode());
                }
            }
        };
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{jsCallback}, that, changeQuickRedirect, false, 4100).isSupported) {
                    return;
                }
                // The wrapper's hash code, not the caller's callback, supplies the sequence
                // number, so clear still works when callback is null.
                int seq = jsCallback.hashCode();
                mGetTextHandler.registerCallback(seq, jsCallback);
                Log.info(TAG, "clear=  , webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.clearContent(" + seq + ")");
            }
        });
    }

    /**
     * Requests the document status from the page through getDocStatus; the reply arrives as a
     * string on the given callback.
     */
    void getEditorStatus(final ValueCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4092).isSupported) {
            return;
        }
        Log.d(TAG, "monitor: getEditorStatus, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{callback}, that, changeQuickRedirect, false, 4099).isSupported) {
                    return;
                }
                // callback must be non-null here, since its hash code becomes the sequence number
                // the script echoes back.
                int seq = callback.hashCode();
                mGetTextHandler.registerCallback(seq, callback);
                Log.info(TAG, "getEditorStatus, webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.getDocStatus(" + seq + ")");
            }
        });
    }

    /**
     * Adds a render listener on mRenderReadyHandler; pair it with unregisterRenderCallback so a
     * pooled view does not keep listeners from a previous user.
     */
    void registerRenderCallback(RenderReadyHandler.RenderCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4093).isSupported) {
            return;
        }
        mRenderReadyHandler.addRenderCallback(callback);
    }

    void unregisterRenderCallback(RenderReadyHandler.RenderCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4094).isSupported) {
            return;
        }
        mRenderReadyHandler.removeRenderCallback(callback);
    }

    /*
     * Resets the view state before it goes back to the pool.
     */
    void onRecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4095).isSupported) {
            return;
        }
        // Toolbar and URL-loading callback are reset natively at once, while editable,
        // placeholder, style and content go through JS calls that may wait for the bridge to be
        // ready.
        mToolbarHolder.reset();
        bindEditorToolbar(null);
        setOnUrlLoadingCallback(null);
        setEditable(false);
        //reset some common attr
        setPlaceHolder("");
        // A default-built WebEditorStyle replaces any custom style left by the previous user.
        setCustomStyle(new WebEditorStyle.Builder().build());
        clear();
    }

    //----------implements methods----------
    public void clear() {
        // Variant of clear with no callback: the page is still cleared but its reply is discarded.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4079).isSupported) {
            return;
        }
        clear(null);
    }

    public void setCustomStyle(final WebEditorStyle style) {
        if (PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 4080).isSupported) {
            return;
        }
        Log.info(TAG, "setCustomStyle, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{style}, that, changeQuickRedirect, false, 4109).isSupported) {
                    return;
                }
                // fastjson serialises the style object and the JSON is inlined as the call's
                // argument, so the script receives an object literal rather than a string.
                String customStyle = JSON.toJSONString(style);
                Log.info(TAG, "setCustomStyle, webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.setCustomizedStyle(" + customStyle + ")");
            }
        });
    }

    public void setPlaceHolder(final String placeHolder) {
        if (PatchProxy.proxy(new Object[]{placeHolder}, this, changeQuickRedirect, false, 4081).isSupported) {
            return;
        }
        Log.info(TAG, "setPlaceHolder, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{placeHolder}, that, changeQuickRedirect, false, 4108).isSupported) {
                    return;
                }
                // Serialising the text to JSON quotes and escapes it, so quotes or backslashes in
                // the placeholder cannot break the generated script.
                String string = JSON.toJSONString(placeHolder);
                Log.info(TAG, "setPlaceHolder , webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.setPlaceHolder(" + string + ")");
            }
        });
    }

    /**
     * The toolbar is held natively by mToolbarHolder, so no JS call and no readiness wait is
     * involved.
     */
    public void bindEditorToolbar(WebEditorToolbar editorToolbar) {
        if (PatchProxy.proxy(new Object[]{editorToolbar}, this, changeQuickRedirect, false, 4082).isSupported) {
            return;
        }
        mToolbarHolder.setToolbar(editorToolbar);
    }

    /**
     * Stored on mWebViewClient, which receives navigation events, instead of being sent to the
     * page.
     */
    public void setOnUrlLoadingCallback(OnUrlLoadingCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4083).isSupported) {
            return;
        }
        mWebViewClient.setUrlLoadingCallback(callback);
    }

    public void setContent(final String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 4084).isSupported) {
            return;
        }
        Log.info(TAG, "monitor: setContent, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{content}, that, changeQuickRedirect, false, 4107).isSupported) {
                    return;
                }
                StringBuilder jsSB = new StringBuilder();
                // The content is wrapped as an object, e.g. content abc becomes {"content":"abc"},
                // and passed as setContent's single argument.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("content", content);
                    callJS(jsSB.append("javascript:").append("lark.biz.sync.setContent").append("(")
                            .append(jsonObject.toString()).append(")").toString());
                } catch (JSONException e) {
                    // If put throws, the exception is only printed and the content is not sent to
                    // the page.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The patch check wraps the whole body instead of returning early; when the patch does not
     * take over, plain text is requested through getText and returned on callback.
     */
    public void getText(final ValueCallback<String> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4085).isSupported) {
            Log.info(TAG, "getText, webView = " + hashCode());
            final WebEditorWebView that = this;
            checkReadyStatus(new OnBridgeReadyCallback() {
                public void onReady() {
                    if (PatchProxy.proxy(new Object[]{callback}, that, changeQuickRedirect, false, 4106).isSupported) {
                        return;
                    }
                    // callback must be non-null, because its hash code is the sequence number that
                    // routes the reply back.
                    int seq = callback.hashCode();
                    mGetTextHandler.registerCallback(seq, callback);
                    Log.info(TAG, "getText, webView = " + that.hashCode());
                    callJS("javascript:lark.biz.sync.getText(" + seq + ")");
                }
            });
        }
    }

    /**
     * Requests the document as HTML through getDocHtmlData; the reply is routed back by the
     * callback's hash code like the other getters.
     */
    public void getHtmlText(final ValueCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4086).isSupported) {
            return;
        }
        Log.info(TAG, "getHtmlText, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{callback}, that, changeQuickRedirect, false, 4105).isSupported) {
                    return;
                }
                int seq = callback.hashCode();
                mGetTextHandler.registerCallback(seq, callback);
                Log.info(TAG, "getHtmlText, webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.getDocHtmlData(" + seq + ")");
            }
        });
    }

    /**
     * Loads document data into the page; called from WebEditorBundle for TYPE_DATA content.
     */
    public void setData(final String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4087).isSupported) {
            return;
        }
        Log.info(TAG, "monitor: begin setData, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{data}, that, changeQuickRedirect, false, 4104).isSupported) {
                    return;
                }
                // toJSONString turns the data into a quoted JS string literal, e.g. abc becomes
                // "abc", so setDocData receives a string, not parsed JSON.
                String jsonData = JSON.toJSONString(data);
                Log.info(TAG, "monitor: setData, webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.setDocData(" + jsonData + ")");
            }
        });
    }

    /**
     * Fetches the document data through getDocData; callback must be non-null since its hash code
     * is the sequence number.
     */
    public void getData(final ValueCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4088).isSupported) {
            return;
        }
        Log.info(TAG, "getData, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{callback}, that, changeQuickRedirect, false, 4103).isSupported) {
                    return;
                }
                int seq = callback.hashCode();
                mGetTextHandler.registerCallback(seq, callback);
                Log.info(TAG, "getData, webView = " + that.hashCode());
                callJS("javascript:lark.biz.sync.getDocData(" + seq + ")");
            }
        });
    }

    public void hasModify(ValueCallback<Boolean> callback) {

    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 only to pass it through the patch check's Object
     * array.
     */
    public void setEditable(final boolean editable) {
        if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4089).isSupported) {
            return;
        }
        Log.info(TAG, "setEditable, webView = " + hashCode());
        final WebEditorWebView that = this;
        checkReadyStatus(new OnBridgeReadyCallback() {
            public void onReady() {
                if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, that, changeQuickRedirect, false, 4102).isSupported) {
                    return;
                }
                Log.info(TAG, "setEditable, webView = " + that.hashCode());
                // The flag is sent inside quotes, so the script receives the string 'true' or
                // 'false' rather than a boolean.
                callJS("javascript:lark.biz.sync.setEditable('" + editable + "')");
            }
        });
    }

    /**
     * Central gate for every script call: ready means the callback runs synchronously on the
     * calling thread, otherwise it is registered with mReadyHandler and not run now.
     */
    private void checkReadyStatus(OnBridgeReadyCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4096).isSupported) {
            return;
        }
        // Because not-ready calls are deferred, callers cannot assume the JS has run when a setter
        // returns.
        if (mReadyHandler.isReady()) {
            callback.onReady();
        } else {
            Log.w(TAG, "callJs, JsBridge hasn't ready, webView = " + hashCode());
            mReadyHandler.addReadyCallback(callback);
        }
    }

    /**
     * Runs a full "javascript:..." string built by the callers; any result comes back through the
     * bridge, not from this method.
     */
    private void callJS(String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 4097).isSupported) {
            return;
        }
        // From API 19 evaluateJavascript runs the script with no result callback; older versions
        // fall back to loading the same string as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(method, null);
        } else {
            loadUrl(method);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4098).isSupported) {
            return;
        }
        // Copies the parent's size onto this view's layout params before attachment proceeds,
        // skipped when there is no parent or it has no layout params.
        ViewGroup parent = (ViewGroup) getParent();
        if (!(parent == null || parent.getLayoutParams() == null)) {
            // A parent dimension of 0 becomes -1, MATCH_PARENT: a parent width of 0 gives this
            // view width -1, so it fills the parent, while a parent width of 480 gives 480.
            getLayoutParams().width = parent.getLayoutParams().width == 0 ? -1 : parent.getLayoutParams().width;
            getLayoutParams().height = parent.getLayoutParams().height == 0 ? -1 : parent.getLayoutParams().height;
        }
        super.onAttachedToWindow();
    }
}
