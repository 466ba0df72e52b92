/*
 * Gives fragments a page-enter statistics hook that reads the RouterAnno annotation on the runtime
 * class and reports its teaName through LoginHitPointHelper.
 */
package com.ss.lark.signinsdk.base.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.statistics.IStatisticsPageEnter;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

/**
 * 基础fragment
 */
public class BaseFragment extends Fragment implements IStatisticsPageEnter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStatisticsPageEnter() {
        // When the Robust patch proxy reports the call as supported, the patch has handled it and
        // the method returns at once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35505).isSupported) {
            return;
        }
        // getClass() gives the concrete subclass, so that subclass's own annotation sets the page
        // name. A missing annotation or an empty teaName sends no event.
        RouterAnno routerAnno = getClass().getAnnotation(RouterAnno.class);
        String pageEnter = null;
        if (routerAnno != null) {
            pageEnter = routerAnno.teaName();
        }
        if (!TextUtils.isEmpty(pageEnter)) {
            LoginHitPointHelper.sendV3LoginPageEnter(pageEnter);
        }
    }
}
