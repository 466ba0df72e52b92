/*
 * Entry point through which callers get the login services: the account manager, login service,
 * account change observer, watermark service and account intercept processor. Each getter returns
 * the result of the matching implementation's static getInstance, so the module holds no service
 * objects itself. Its only state is the static dependency set by the constructor, which other code
 * reads through getDependency.
 */
package com.ss.android.lark.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.android.lark.login.service.IAccountChangeObserver;
import com.ss.android.lark.login.service.IAccountInterceptProcessor;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.login.service.ILoginService;
import com.ss.android.lark.login.service.impl.AccountChangeObserver;
import com.ss.android.lark.login.service.impl.AccountInterceptorProcessor;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.login.service.impl.LoginServiceImpl;
import com.ss.android.lark.login.watermark.IWatermarkService;
import com.ss.android.lark.login.watermark.WatermarkServiceImpl;
import com.ss.lark.signinsdk.account.AccountDataHelper;

public class LoginModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and volatile, so a value set by the constructor on one thread is visible to later
     * getDependency calls on other threads. It is shared by every LoginModule instance.
     */
    private static volatile ILoginModuleDependency dependency;

    public LoginModule(ILoginModuleDependency moduleDependency) {
        // Each construction replaces the dependency for the whole process, so the last module
        // built wins.
        dependency = moduleDependency;
    }

    public static ILoginModuleDependency getDependency() {
        // Returns null until a LoginModule has been constructed.
        return dependency;
    }

    public IAccountManager getAccountManager() {
        // When a patch handles the call, its result is returned as the manager; otherwise the
        // default instance is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13518);
        if (result.isSupported) {
            return (IAccountManager) result.result;
        }
        return AccountManager.getInstance();
    }

    public ILoginService getLoginService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13519);
        if (result.isSupported) {
            return (ILoginService) result.result;
        }
        return LoginServiceImpl.getInstance();
    }

    public IAccountChangeObserver getAccountChangeObserver() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13521);
        if (result.isSupported) {
            return (IAccountChangeObserver) result.result;
        }
        return AccountChangeObserver.getInstance();
    }

    public IWatermarkService getWatermarkService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13522);
        if (result.isSupported) {
            return (IWatermarkService) result.result;
        }
        return WatermarkServiceImpl.getInstance();
    }

    public IAccountInterceptProcessor getAccountInterceptProcessor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13524);
        if (result.isSupported) {
            return (IAccountInterceptProcessor) result.result;
        }
        return AccountInterceptorProcessor.getInstance();
    }

    public boolean isSmallBusinessOrCustomer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13527);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The answer is read from the current user on each call and is not cached here.
        return AccountDataHelper.getUser().isSmallBOrC();
    }
}
