/*
 * Turns a context and a start and end alpha into a Bundle by building an AlphaBundleData and
 * calling toBundle, the counterpart of the AlphaBundleData(context, bundle) constructor that
 * AlphaAnimation.create uses to read the values back.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlphaBundleFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bundle createBundle(Context context, float startAlpha, float endAlpha) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(startAlpha), new Float(endAlpha)}, null, changeQuickRedirect, true, 17893);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        return new AlphaBundleData(context, startAlpha, endAlpha).toBundle();
    }
}
