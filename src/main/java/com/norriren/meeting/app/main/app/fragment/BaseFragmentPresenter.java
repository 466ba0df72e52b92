/*
 * Abstract presenter that binds the main fragment's model and view and is typed as a lifecycle and
 * login-status listener, so subclasses can register it with the matching observers. Unless
 * redirected, create and destroy only forward to NBasePresenter, and selectTab is left to
 * subclasses.
 */
package com.norriren.meeting.app.main.app.fragment;

import android.os.Bundle;

import com.norriren.meeting.neolife.INeoLifecycleListener;
import com.norriren.meeting.neologin.IMainLoginStatusListener;
import com.norriren.meeting.neologin.INeoLoginStatusListener;
import com.norriren.meeting.utils.mvp.NBasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseFragmentPresenter extends NBasePresenter<IMainFragmentContract.IModel, IMainFragmentContract.IView> implements INeoLifecycleListener, IMainLoginStatusListener, INeoLoginStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseFragmentPresenter(IMainFragmentContract.IModel model, IMainFragmentContract.IView view) {
        super(model, view);
    }

    /**
     * Subclasses decide how the arguments pick a tab; FragmentPresenter reads the tab index from
     * the bundle key "key_tab_view_index".
     */
    public abstract void selectTab(Bundle args);

    @Override
    public void create() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7809).isSupported) {
            super.create();
        }
    }

    @Override
    public void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7810).isSupported) {
            super.destroy();
        }
    }
}
