/*
 * Reports a login page-enter event under a name fixed at construction, after first letting a
 * Robust hot patch registered in changeQuickRedirect replace the method body.
 */
package com.ss.lark.signinsdk.statistics;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleStatisticPageEnter implements IStatisticsPageEnter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mTeaName;

    public SimpleStatisticPageEnter(String teaName) {
        this.mTeaName = teaName;
    }

    @Override
    public void onStatisticsPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36115).isSupported) {
            return;
        }
        // A null or empty name sends nothing.
        if (!TextUtils.isEmpty(this.mTeaName)) {
            LoginHitPointHelper.sendV3LoginPageEnter(this.mTeaName);
        }
    }
}
