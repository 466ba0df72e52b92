/*
 * Fans a single bridge call out to every registered RenderCallback by calling onRenderFinish on
 * each. It holds no ready flag and keeps callbacks after notifying them, so each further call to
 * handle notifies them all again until removeRenderCallback drops them.
 */
package com.bytedance.ee.bear.doceditor.bridgestatus;

import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 渲染完成后，通知所有已注册的RenderCallback
 */

public class RenderReadyHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<RenderCallback> callbacks;

    public RenderReadyHandler() {
        // A copy-on-write list lets a callback add or remove entries during handle without
        // breaking the loop, and such changes show up on the next call.
        callbacks = new CopyOnWriteArrayList<>();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 3986).isSupported) {
            return;
        }
        if (callbacks != null) {
            for (RenderCallback callback : callbacks) {
                callback.onRenderFinish();
            }
        }
    }

    /**
     * 添加一个接受render完成回调的类
     * TODO 增加防止重复接口
     */
    public void addRenderCallback(RenderCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 3987).isSupported) {
            return;
        }
        // There is no duplicate check, so a callback added twice is notified twice on each call to
        // handle.
        callbacks.add(callback);
    }

    /**
     * 移除一个接受render完成回调的类
     */
    public void removeRenderCallback(RenderCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 3988).isSupported) {
            return;
        }
        callbacks.remove(callback);
    }

    public interface RenderCallback {
        void onRenderFinish();
    }
}
