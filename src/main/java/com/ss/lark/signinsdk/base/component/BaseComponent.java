/*
 * Default base for components. It remembers the attached Activity, reports its own runtime class
 * as the component class, and stores the router given by the outer controller. attach sets the
 * Activity, detach clears it, and isActive reports whether one is set. reset and stop do nothing,
 * and onBackPressed returns false, unless a subclass overrides them.
 */
package com.ss.lark.signinsdk.base.component;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseComponent implements IComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mActivity;
    /**
     * Set by setComponentRouter and null until then, so a subclass that navigates through it needs
     * the router to be set first.
     */
    protected IComponentRouter mRouter;

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public final Class<? extends IComponent> getComponentClass() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35497);
        if (proxy.isSupported) {
            return (Class<? extends IComponent>) proxy.result;
        }
        // Returns the concrete subclass, which ComponentController compares against when it looks
        // for a component on its back stack.
        return this.getClass();
    }

    @Override
    public final void setComponentRouter(IComponentRouter router) {
        mRouter = router;
    }

    public final IComponentRouter getRouter() {
        return mRouter;
    }

    @Override
    public void attach(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void detach() {
        mActivity = null;
    }

    @Override
    public boolean isActive() {
        return mActivity != null;
    }

    @Override
    public void reset(Bundle data) {

    }

    @Override
    public void stop() {

    }
    @Override
    public boolean onBackPressed(){
        return false;
    }
}
