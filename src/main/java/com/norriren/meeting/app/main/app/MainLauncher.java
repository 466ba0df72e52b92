/*
 * Implements IMainLauncher by targeting MainActivity with FLAG_ACTIVITY_NEW_TASK and
 * FLAG_ACTIVITY_CLEAR_TOP, carrying the tab under the extra key "key_tab_view_index". createIntent
 * builds an Intent directly, while the open methods all end in openTab, which fills a Bundle and
 * launches through EasyRouter using getActivityClass.
 */
package com.norriren.meeting.app.main.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.EasyRouter;
import com.ss.android.lark.utils.RouteBuilder;

public class MainLauncher implements IMainLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Intent createIntent(Context context, String tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tab}, this, changeQuickRedirect, false, 7575);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // No extra bundle is attached.
        return buildIntent(context, tab, null);
    }

    public Intent buildIntent(Context context, String tab, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tab, bundle}, this, changeQuickRedirect, false, 7576);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity Context start it, and CLEAR_TOP finishes any activities
        // above an existing MainActivity so it comes back on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (tab != null) {
            intent.putExtra("key_tab_view_index", tab);
        }
        // Extras from bundle are applied after the tab, so a bundle holding its own
        // key_tab_view_index overrides the tab argument; a null tab leaves the key out.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void openDefaultTab(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7577).isSupported) {
            return;
        }
        // Opens with an empty index and no bundle; the value of getDefaultTab is not used.
        openTabIndex(context, "");
    }

    public void openTabIndex(Context context, String index) {
        if (PatchProxy.proxy(new Object[]{context, index}, this, changeQuickRedirect, false, 7579).isSupported) {
            return;
        }
        openTab(context, index, null);
    }

    @Override
    public void openTab(Context context, String index, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, index, bundle}, this, changeQuickRedirect, false, 7580).isSupported) {
            return;
        }

        // A caller's bundle is written to directly, and the index replaces any key_tab_view_index
        // it already held. Example: a bundle with transition true gets the index added and opens
        // with animate(0, 0).
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("key_tab_view_index", index);
        boolean transition = bundle.getBoolean("transition", false);

        RouteBuilder open = EasyRouter.build(getActivityClass())
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .param(bundle);

        if (transition) {
            open.animate(0, 0);
        }

        open.open(context);
    }

    /**
     * Activity that openTab launches; buildIntent names MainActivity directly instead.
     */
    public Class<?> getActivityClass() {
        return MainActivity.class;
    }

    @Override
    public boolean isMainActivity(Activity context) {
        return context instanceof MainActivity;
    }

    @Override
    public String getDefaultTab() {
        return null;
    }

    @Override
    public boolean isMainFragment(Fragment fragment) {
        // No fragment is reported as the main one.
        return false;
    }

}
