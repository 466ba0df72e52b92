/*
 * Describes the contacts tab: it reports the id "contacts" and lazily creates one tab item view
 * and one ContactTabFragment, reusing both afterward. It forwards login status changes to the
 * fragment once that exists. Its page switch listener compares each switch against the id to
 * decide whether this tab gained or lost focus, then notifies the fragment and updates the tab
 * item's look. On the first gain of focus it also sends a hit point event and stores a flag in
 * global preferences so the event goes out once.
 */
package com.norriren.meeting.app.main.app.tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norriren.meeting.contact.tab.ContactTabFragment;
import com.norriren.meeting.maincore.TabPageSpec;
import com.norriren.meeting.neolife.NeoAppStateInfo;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.common.log.Logger;

public class ContactsTabPageSpec implements TabPageSpec {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ContactsTabItemView tabView;
    private ContactTabFragment fragment;
    /**
     * One shared instance is handed to every caller; it reads the fragment and tabView fields at
     * call time, so it skips whichever has not been created yet.
     */
    private OnPageSwitchListener pageSwitchListener = new OnPageSwitchListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSwitched(String previousPage, String currentPage) {
            if (PatchProxy.proxy(new Object[]{previousPage, currentPage}, this, changeQuickRedirect, false, 7987).isSupported) {
                return;
            }
            Logger.i("ContactsTabPageSpec", "afterPageSwitch " + previousPage + " " + currentPage);
            // getFocus means the page now shown is this tab, and getFocusPrevious means the page
            // left was this tab. A switch from "home" to "contacts" gives true and false, so the
            // entering branches run.
            boolean getFocus = TextUtils.equals(ContactsTabPageSpec.this.getTitle(), currentPage);
            boolean getFocusPrevious = TextUtils.equals(ContactsTabPageSpec.this.getTitle(), previousPage);
            if (ContactsTabPageSpec.this.fragment != null) {
                if (!getFocusPrevious && getFocus) {
                    fragment.onSelectedCurrentTab();
                    // The flag defaults to true, so only the first entry while it is unset sends
                    // the event; writing false stops later entries from sending it.
                    if (GlobalSP.getInstance().getBoolean("is_first_click_contact_tab", true)) {
                        NeoHitPointEvent.create().setActionName("contact_tab").send("vc_login_page");
                        GlobalSP.getInstance().putBoolean("is_first_click_contact_tab", false);
                    }
                }
            }
            if (ContactsTabPageSpec.this.fragment != null) {
                // This runs on every switch where this tab is not the current page, including a
                // switch between two other tabs.
                if (!getFocus) {
                    fragment.onUnSelectedCurrentTab();
                }
            }
            if (ContactsTabPageSpec.this.tabView != null) {
                // A switch from "contacts" to "contacts" sets both flags, so neither branch runs
                // and the item keeps its state.
                if (getFocusPrevious && !getFocus) {
                    tabView.deselect();
                }
                if (!getFocusPrevious && getFocus) {
                    tabView.playSelectAnimation();
                }
            }
        }
    };

    public ContactsTabPageSpec(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return "contacts";
    }

    @Override
    public <T extends View> T getTabView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7984);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (tabView == null) {
            tabView = new ContactsTabItemView(context);
        }
        return (T) tabView;
    }

    @Override
    public Fragment getFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7985);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (fragment == null) {
            fragment = new ContactTabFragment();
        }
        return fragment;
    }

    @Override
    public void onMainLoginStatusChanged(boolean status, NeoMainLoginParam param) {

    }

    @Override
    public void onLoginStatusChanged(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7986).isSupported) {
            return;
        }
        // Before getFragment has run there is no fragment, and the change is dropped rather than
        // kept for later.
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
