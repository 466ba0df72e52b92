/*
 * Listens for Android connectivity-change broadcasts and passes each freshly read network type to
 * the NetworkStateManager singleton. One static receiver instance is shared. register creates and
 * registers it only when none exists. unregister removes it and clears the reference. onReceive
 * drops null inputs and empty actions, then reads the type through NetworkUtils and hands it to
 * setNetworkType, which decides whether listeners are told.
 */
package com.ss.video.rtc.base.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.base.utils.NetworkUtils;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    /**
     * Shared by register and unregister, and null means nothing is registered, so repeated
     * register calls add only one receiver.
     */
    private static NetworkBroadcastReceiver receiver;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register(Context context) {
        // When a Robust hot patch covers this method, the proxy reports isSupported and the
        // patched code has already run, so the body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39973).isSupported) {
            return;
        }
        LogUtil.i("netstate", "register receiver = " + receiver );
        if (receiver == null) {
            receiver = new NetworkBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39974).isSupported) {
            return;
        }
        LogUtil.i("netstate", "unregister receiver = " + receiver );
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the reference lets a later register call create and register a new
            // receiver.
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 39975).isSupported) {
            return;
        }
        if (context == null || intent == null) {
            LogUtil.e("netstate", "onReceive error: context = " + context + ", intent = " + intent);
            return;
        }

        if (TextUtils.isEmpty(intent.getAction())) {
            LogUtil.e("netstate", "onReceive error: action is empty");
            return;
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            try {
                NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
                LogUtil.i("netstate", "network change: " + type.toString());
                NetworkStateManager.getInstance().setNetworkType(type);
            } catch (Exception e) {
                LogUtil.e("netstate", e.toString());
            }
        }
    }

}
