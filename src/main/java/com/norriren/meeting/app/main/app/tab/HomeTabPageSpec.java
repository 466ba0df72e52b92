/*
 * Describes the home tab: it reports the id "home" and lazily creates one HomeTabItemView and one
 * HomeTabFragment, reusing both afterward. It forwards both main login and login status changes to
 * the fragment once the fragment exists. Its page switch listener only drives the tab item's look.
 * It deselects the item when focus leaves "home" and plays the select animation when focus
 * arrives, and it does not notify the fragment.
 */
package com.norriren.meeting.app.main.app.tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norriren.meeting.app.main.app.fragment.HomeTabFragment;
import com.norriren.meeting.maincore.TabPageSpec;
import com.norriren.meeting.neolife.NeoAppStateInfo;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;

public class HomeTabPageSpec implements TabPageSpec {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private HomeTabItemView tabView;
    private HomeTabFragment fragment;
    private OnPageSwitchListener pageSwitchListener = new OnPageSwitchListener() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSwitched(String previousPage, String currentPage) {
            if (PatchProxy.proxy(new Object[]{previousPage, currentPage}, this, changeQuickRedirect, false, 7994).isSupported) {
                return;
            }
            Logger.i("HomeTabPageSpec", "afterPageSwitch " + previousPage + " " + currentPage);
            // A switch from "contacts" to "home" gives getFocus true and getFocusPrevious false,
            // so only playSelectAnimation runs. A switch from "home" to "home" sets both flags and
            // changes nothing.
            boolean getFocus = TextUtils.equals(HomeTabPageSpec.this.getTitle(), currentPage);
            boolean getFocusPrevious = TextUtils.equals(HomeTabPageSpec.this.getTitle(), previousPage);
            if (HomeTabPageSpec.this.tabView != null) {
                if (getFocusPrevious && !getFocus) {
                    tabView.deselect();
                }
                if (!getFocusPrevious && getFocus) {
                    tabView.playSelectAnimation();
                }
            }
        }
    };

    public HomeTabPageSpec(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return "home";
    }

    @Override
    public <T extends View> T getTabView() {
        // The cast to T is unchecked, so a caller that expects a view type HomeTabItemView does
        // not extend fails with a ClassCastException at its own call site.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7990);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (tabView == null) {
            tabView = new HomeTabItemView(context);
        }
        return (T) tabView;
    }

    @Override
    public Fragment getFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7991);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The fragment is created on first request and then reused, so the login callbacks below
        // reach it only after this method has run once.
        if (fragment == null) {
            fragment = new HomeTabFragment();
        }
        return fragment;
    }

    @Override
    public void onMainLoginStatusChanged(boolean status, NeoMainLoginParam param) {
        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0), param}, this, changeQuickRedirect, false, 7993).isSupported) {
            return;
        }
        if (fragment != null) {
            fragment.onMainLoginStatusChanged(status, param);
        }
    }

    @Override
    public void onLoginStatusChanged(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7992).isSupported) {
            return;
        }
        if (fragment != null) {
            fragment.onLoginStatusListener(success);
        }
    }

    @Override
    public void onAppStateChanged(@NonNull NeoAppStateInfo currentState, @NonNull NeoAppStateInfo oldState) {

    }

    @Override
    public OnPageSwitchListener getPageSwitchListener() {
        return pageSwitchListener;
    }
}
