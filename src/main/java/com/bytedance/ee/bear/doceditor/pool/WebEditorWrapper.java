/*
 * Hosts one pooled editor item's web view inside a FrameLayout and forwards IWebEditor calls to
 * it. Each setter also records its value in a WebEditorBundle so the settings can be replayed
 * later. setEditor attaches an item, marks it unavailable and registers for render callbacks, and
 * onRenderFinish then captures the baseline status that hasModify compares against. recycle, after
 * preRecycle has captured the current data, detaches the web view, marks the item available and
 * drops it. restore calls the restore listener, resumes timers and rebinds the bundle. While no
 * item is attached, the forwarding methods do nothing.
 */
package com.bytedance.ee.bear.doceditor.pool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.bytedance.ee.bear.doceditor.bridgestatus.RenderReadyHandler;
import com.bytedance.ee.bear.doceditor.editor.IWebEditor;
import com.bytedance.ee.bear.doceditor.editor.OnUrlLoadingCallback;
import com.bytedance.ee.bear.doceditor.editor.WebEditorStyle;
import com.bytedance.ee.bear.doceditor.editor.WebEditorToolbar;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebEditorWrapper extends FrameLayout implements RenderReadyHandler.RenderCallback, IWebEditor {
    private static final String TAG = "WebEditorWrapper_pools";
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnDetachFromWindowCallback mDetachCallback;
    /**
     * Set by preRecycle. Together with mIsRecycle it decides whether restore acts, and restore
     * clears both.
     */
    private boolean mHasPreRecycle;
    private boolean mIsRecycle;
    /**
     * Null until the first render finishes, so before then hasModify reports true for any non-null
     * current status.
     */
    private String mOriginalStatus;
    private OnRestoreListener mRestoreListener;
    /**
     * Holds the last values applied through this wrapper, so restore can replay them onto
     * whichever item is attached.
     */
    private WebEditorBundle mBundle = new WebEditorBundle();
    /**
     * Null before setEditor and after recycle; every forwarding method checks it first.
     */
    private EditorPool.EditorItem mWebEditor;

    public interface OnDetachFromWindowCallback {
        void onDetachFromWindow();
    }

    public interface OnRestoreListener {
        void onRestore(WebEditorWrapper wrapper);
    }

    WebEditorWrapper(@NonNull Context context) {
        super(context);
    }

    public void clear() {
        // The body runs only when the PatchProxy call is not supported and an item is attached.
        // Clearing the bundle's data keeps a later restore from replaying the old content.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4110).isSupported && this.mWebEditor != null) {
            this.mBundle.data = null;
            this.mWebEditor.editorWebView.clear();
        }
    }

    public void setCustomStyle(WebEditorStyle webEditorStyle) {
        // With no item attached, the value is dropped entirely and is not even recorded in the
        // bundle.
        if (!PatchProxy.proxy(new Object[]{webEditorStyle}, this, changeQuickRedirect, false, 4111).isSupported && this.mWebEditor != null) {
            this.mBundle.style = webEditorStyle;
            this.mWebEditor.editorWebView.setCustomStyle(webEditorStyle);
        }
    }

    public void setPlaceHolder(String placeHolder) {
        if (!PatchProxy.proxy(new Object[]{placeHolder}, this, changeQuickRedirect, false, 4112).isSupported && this.mWebEditor != null) {
            this.mBundle.placeHolder = placeHolder;
            this.mWebEditor.editorWebView.setPlaceHolder(placeHolder);
        }
    }

    public void bindEditorToolbar(WebEditorToolbar webEditorToolbar) {
        if (!PatchProxy.proxy(new Object[]{webEditorToolbar}, this, changeQuickRedirect, false, 4113).isSupported && this.mWebEditor != null) {
            this.mBundle.toolbar = webEditorToolbar;
            this.mWebEditor.editorWebView.bindEditorToolbar(webEditorToolbar);
        }
    }

    public void setOnUrlLoadingCallback(OnUrlLoadingCallback onUrlLoadingCallback) {
        if (!PatchProxy.proxy(new Object[]{onUrlLoadingCallback}, this, changeQuickRedirect, false, 4114).isSupported && this.mWebEditor != null) {
            this.mBundle.urlLoadingCallback = onUrlLoadingCallback;
            this.mWebEditor.editorWebView.setOnUrlLoadingCallback(onUrlLoadingCallback);
        }
    }

    public void setContent(String content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 4115).isSupported && this.mWebEditor != null) {
            WebEditorBundle webEditorBundle = this.mBundle;
            webEditorBundle.data = content;
            // TYPE_CONTENT marks content given through setContent. setData and preRecycle store
            // TYPE_DATA.
            webEditorBundle.type = WebEditorBundle.TYPE_CONTENT;
            this.mWebEditor.editorWebView.setContent(content);
        }
    }

    public void getText(ValueCallback<String> valueCallback) {
        // A null callback or a missing item means the request is never sent, and no result ever
        // arrives.
        if (!PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 4116).isSupported && this.mWebEditor != null && valueCallback != null) {
            this.mWebEditor.editorWebView.getText(valueCallback);
        }
    }

    public void getHtmlText(ValueCallback<String> valueCallback) {
        if (!PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 4117).isSupported && this.mWebEditor != null && valueCallback != null) {
            this.mWebEditor.editorWebView.getHtmlText(valueCallback);
        }
    }

    public void setData(String data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4118).isSupported && this.mWebEditor != null) {
            WebEditorBundle webEditorBundle = this.mBundle;
            webEditorBundle.data = data;
            webEditorBundle.type = WebEditorBundle.TYPE_DATA;
            this.mWebEditor.editorWebView.setData(data);
        }
    }

    public void getData(ValueCallback<String> valueCallback) {
        if (!PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 4119).isSupported && this.mWebEditor != null && valueCallback != null) {
            this.mWebEditor.editorWebView.getData(valueCallback);
        }
    }

    public void setEditable(boolean editable) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the proxy's Object argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4120).isSupported && this.mWebEditor != null) {
            this.mBundle.editable = editable;
            this.mWebEditor.editorWebView.setEditable(editable);
        }
    }

    public void hasModify(ValueCallback<Boolean> valueCallback) {
        if (!PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 4121).isSupported && this.mWebEditor != null) {
            // Compares the current editor status with the one captured after rendering finished
            this.mWebEditor.editorWebView.getEditorStatus(status -> {
                if (!PatchProxy.proxy(new Object[]{valueCallback, status}, this, changeQuickRedirect, false, 4130).isSupported && valueCallback != null) {
                    Log.d(TAG, "current status = " + status);
                    // For example, a baseline of "A" and a current status of "A" gives false,
                    // while a current status of "B" gives true.
                    valueCallback.onReceiveValue(Boolean.valueOf(!TextUtils.equals(status, this.mOriginalStatus)));
                }
            });
        }
    }

    public void restore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4122).isSupported) {
            // Returns without touching the flags if the wrapper was never recycled or no listener
            // is set, so a later call made once a listener exists can still restore.
            if ((!this.mIsRecycle && !this.mHasPreRecycle) || this.mRestoreListener == null) {
                return;
            }
            this.mRestoreListener.onRestore(this);
            // mWebEditor is read only after the listener returns, so an item attached during
            // onRestore is the one whose timers are resumed and which receives the replayed
            // bundle.
            EditorPool.EditorItem editorItem = this.mWebEditor;
            if (editorItem != null) {
                editorItem.editorWebView.resumeTimers();
            }
            this.mBundle.bindEditor(this.mWebEditor);
            this.mIsRecycle = false;
            this.mHasPreRecycle = false;
        }
    }

    public void recycle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4123).isSupported && this.mWebEditor != null) {
            Log.info(TAG, "recycle: " + this);
            // Skipping preRecycle when it has already run avoids a second getData request and a
            // second onRecycle call.
            if (!this.mHasPreRecycle) {
                preRecycle();
            }
            removeView(this.mWebEditor.editorWebView);
            this.mWebEditor.editorWebView.unregisterRenderCallback(this);
            EditorPool.EditorItem editorItem = this.mWebEditor;
            // After this the pool may hand the item to another wrapper, and with mWebEditor null
            // every forwarding method here becomes a no-op until restore.
            editorItem.isAvailable = true;
            this.mWebEditor = null;
            this.mIsRecycle = true;
        }
    }

    void preRecycle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4124).isSupported && this.mWebEditor != null) {
            // Keeps the current content so it can be restored into the next editor
            this.mWebEditor.editorWebView.getData(data -> {
                WebEditorBundle webEditorBundle = this.mBundle;
                webEditorBundle.data = data;
                webEditorBundle.type = WebEditorBundle.TYPE_DATA;
            });
            this.mWebEditor.editorWebView.onRecycle();
            this.mHasPreRecycle = true;
        }
    }

    boolean canRecycle() {
        // Mirrors the guard in recycle: true only while an item is attached.
        return this.mWebEditor != null;
    }

    void setEditor(EditorPool.EditorItem editorItem) {
        // A null item is ignored and leaves the current state unchanged.
        if (!PatchProxy.proxy(new Object[]{editorItem}, this, changeQuickRedirect, false, 4125).isSupported && editorItem != null) {
            this.mWebEditor = editorItem;
            addView(editorItem.editorWebView);
            editorItem.isAvailable = false;
            // Registering lets onRenderFinish set the baseline status, and recycle unregisters
            // before releasing the item.
            editorItem.editorWebView.registerRenderCallback(this);
        }
    }

    EditorPool.EditorItem getEditor() {
        return this.mWebEditor;
    }

    void setOnRestoreListener(OnRestoreListener onRestoreListener) {
        this.mRestoreListener = onRestoreListener;
    }

    void setDetachCallback(OnDetachFromWindowCallback onDetachFromWindowCallback) {
        this.mDetachCallback = onDetachFromWindowCallback;
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4126).isSupported) {
            // The detach callback runs only after the framework's own detach handling.
            super.onDetachedFromWindow();
            OnDetachFromWindowCallback onDetachFromWindowCallback = this.mDetachCallback;
            if (onDetachFromWindowCallback != null) {
                onDetachFromWindowCallback.onDetachFromWindow();
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4127);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A hashCode-based label, used by the log line in recycle to tell wrappers apart.
        return "[WebEditorWrapper: " + hashCode() + "]";
    }

    @Override // com.bytedance.ee.bear.doceditor.bridgestatus.RenderReadyHandler.RenderCallback
    public void onRenderFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4128).isSupported && this.mWebEditor != null) {
            // The baseline is replaced each time a render finishes, so hasModify measures changes
            // only since the most recent render.
            this.mWebEditor.editorWebView.getEditorStatus(status -> {
                if (!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 4129).isSupported) {
                    Log.d(TAG, "mOriginalStatus = " + status);
                    this.mOriginalStatus = status;
                }
            });
        }
    }
}
