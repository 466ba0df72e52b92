/*
 * Concrete presenter that relays global events to the main fragment's view. create registers it
 * with the lifecycle, login and main-login observers, and destroy removes it from all three. Each
 * callback forwards to the view only while getView() returns one, and selectTab turns a bundle
 * into a showTab call. destroy should follow each create so that all three registrations are
 * undone.
 */
package com.norriren.meeting.app.main.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.norriren.meeting.neolife.NeoAppStateInfo;
import com.norriren.meeting.neolife.NeoLifecycleObserver;
import com.norriren.meeting.neologin.NeoLoginStatusObserver;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.norriren.meeting.neologin.NeoMainLoginStatusObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.mvp.IView;

public class FragmentPresenter extends BaseFragmentPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentPresenter(IMainFragmentContract.IModel model, IMainFragmentContract.IView view) {
        super(model, view);
    }

    @Override
    public void selectTab(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7824).isSupported) {
            IMainFragmentContract.IView view = getView();
            if (view != null) {
                // Example: a bundle mapping "key_tab_view_index" to "1" calls showTab("1",
                // bundle). If the key is missing, Bundle.getString returns null and null is passed
                // as the index.
                view.showTab(bundle.getString("key_tab_view_index"), bundle);
            }
        }
    }

    @Override
    public void create() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7825).isSupported) {
            super.create();
            NeoLifecycleObserver.addListener(this);
            NeoLoginStatusObserver.addListener(this);
            NeoMainLoginStatusObserver.addListener(this);
        }
    }

    @Override
    public void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7826).isSupported) {
            super.destroy();
            NeoLifecycleObserver.removeListener(this);
            NeoLoginStatusObserver.removeListener(this);
            NeoMainLoginStatusObserver.removeListener(this);
        }
    }

    @Override
    public IView.IViewDelegate createViewDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7827);
        if (result.isSupported) {
            return (IView.IViewDelegate) result.result;
        }
        return new IView.IViewDelegate() {
        };
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit into the Object array
        // that PatchProxy takes.
        if (!PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7828).isSupported) {
            IMainFragmentContract.IView view = getView();
            if (view != null) {
                // isLogin is passed straight through as the visible flag, so logging in gives
                // visible true and logging out gives false.
                view.onVisibilityChanged(isLogin);
            }
        }
    }

    @Override
    public void onAppStateChanged(@NonNull NeoAppStateInfo oldInfo, @NonNull NeoAppStateInfo info) {
        if (!PatchProxy.proxy(new Object[]{oldInfo, info}, this, changeQuickRedirect, false, 7829).isSupported) {
            IMainFragmentContract.IView view = getView();
            // A change is forwarded only when the new state has appFront set, so a change that
            // leaves the app in the background is dropped. The null check still runs despite the
            // @NonNull annotation.
            if (view != null && info != null && info.appFront) {
                view.onAppStateChanged(oldInfo, info);
            }
        }
    }

    @Override
    public void onMainLoginStatusChanged(boolean isLogin, NeoMainLoginParam neoRegLoginParam) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), neoRegLoginParam}, this, changeQuickRedirect, false, 7830).isSupported) {
            IMainFragmentContract.IView view = getView();
            if (view != null) {
                view.onMainLoginStatusChanged(isLogin, neoRegLoginParam);
            }
        }
    }
}
