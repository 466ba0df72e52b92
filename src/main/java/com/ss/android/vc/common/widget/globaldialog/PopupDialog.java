/*
 * Holds the text and callback for one app-wide popup dialog in a lazily created static instance,
 * and opens the dialog by starting PopupDialogActivity. Callers chain the setters on
 * getInstance(), then call show(context). The values are not put in the Intent; they stay on the
 * instance and are read through the getters. destroy() drops the instance, so the next
 * getInstance() starts with every field null.
 */
package com.ss.android.vc.common.widget.globaldialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 全局弹窗
 *
 * 注意：在音视频关闭后需要destroy()，否则会记住之前的title、message、cancelText、confirmText等。
 */
public class PopupDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static PopupDialog instance;

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private ActionListener listener;

    public static PopupDialog getInstance() {
        // When a loaded Robust patch reports isSupported, its result replaces this method body;
        // show uses the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26086);
        if (result.isSupported) {
            return (PopupDialog) result.result;
        }
        if (instance == null) {
            instance = new PopupDialog();
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public void show(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26087).isSupported) {
            return;
        }

        // A null context shows nothing and throws nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PopupDialogActivity.class);
        // 非 Activity 的 context 启动 Activity 需要添加 FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public PopupDialog setTitle(String title) {
        // Each setter writes to the static instance, not this, so getInstance() must have run
        // since the last destroy(); otherwise the write fails on a null instance.
        instance.title = title;
        return instance;
    }

    public PopupDialog setMessage(String message) {
        instance.message = message;
        return instance;
    }

    public PopupDialog setConfirmText(String confirmText) {
        instance.confirmText = confirmText;
        return instance;
    }

    public PopupDialog setCancelText(String cancelText) {
        instance.cancelText = cancelText;
        return instance;
    }

    /**
     * The listener stays null until set, so getListener() can return null.
     */
    public PopupDialog setListener(ActionListener listener) {
        instance.listener = listener;
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public ActionListener getListener() {
        return listener;
    }

    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }
}
