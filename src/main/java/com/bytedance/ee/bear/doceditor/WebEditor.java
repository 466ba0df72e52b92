/*
 * Exposes one static pool of editor wrappers: initialize passes the Context to the pool's init,
 * and obtainWrapper takes a wrapper from that same pool. Both methods first ask PatchProxy, and
 * when it reports the call as supported, its result stands and the pool is not touched.
 */
package com.bytedance.ee.bear.doceditor;

import android.content.Context;

import com.bytedance.ee.bear.doceditor.pool.DefaultWebEditorPool;
import com.bytedance.ee.bear.doceditor.pool.IWebEditorPool;
import com.bytedance.ee.bear.doceditor.pool.WebEditorWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 客户端和WebEditor(h5编辑器)的通信框架类
 */

public class WebEditor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads, so every caller of this class shares this one pool.
     */
    private static final IWebEditorPool pool = new DefaultWebEditorPool();

    /**
     * 初始化WebEditor池
     * @param context 用于初始化池的context
     */
    public static void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3981).isSupported) {
            return;
        }
        pool.init(context);
    }

    /**
     * 从池中获得一个可用的WebEditorWrapper
     */
    public static WebEditorWrapper obtainWrapper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3983);
        return proxy.isSupported ? (WebEditorWrapper) proxy.result : pool.obtain();
    }
}
