/*
 * Keeps the host's dependency in a static volatile field that any code can read through
 * getDependency. It hands out the controller, notice service and factory, each taken from that
 * class's getInstance, and a Robust patch can override each one.
 */
package com.ss.android.lark.notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.notification.dependency.INotificationModuleDependency;
import com.ss.android.lark.notification.frame.INotificationController;
import com.ss.android.lark.notification.frame.INotificationFactory;
import com.ss.android.lark.notification.frame.NotificationController;
import com.ss.android.lark.notification.frame.NotificationFactory;
import com.ss.android.lark.notification.service.INoticeService;
import com.ss.android.lark.notification.service.NoticeService;

public class NotificationModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a NotificationModule is constructed; each new instance replaces it for every
     * reader, and volatile makes the new value visible across threads.
     */
    private static volatile INotificationModuleDependency dependency;

    public NotificationModule(INotificationModuleDependency dependency) {
        NotificationModule.dependency = dependency;
    }

    public static INotificationModuleDependency getDependency() {
        return dependency;
    }

    /**
     * Nothing is built here despite the name; the result is whatever
     * NotificationController.getInstance returns, so callers should not expect a fresh object per
     * call.
     */
    public INotificationController createNotificationController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14096);
        if (proxy.isSupported) {
            return (INotificationController) proxy.result;
        }
        return NotificationController.getInstance();
    }

    public INoticeService createNoticeService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14097);
        return proxy.isSupported ? (INoticeService) proxy.result : NoticeService.getInstance();
    }

    public INotificationFactory createNotificationFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14098);
        return proxy.isSupported ? (INotificationFactory) proxy.result : NotificationFactory.getInstance();
    }
}
