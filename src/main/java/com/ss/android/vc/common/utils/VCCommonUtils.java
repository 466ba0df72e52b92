/*
 * Static Android helpers built on the application context from VcContextDeps. They convert between
 * dp and px, look up string, dimension, integer and color resources, and check whether a Context
 * leads to an Activity that can still host a dialog. checkDialogContext unwraps its context and
 * delegates to checkActivity, while getActivity walks the whole wrapper chain. Every method first
 * asks PatchProxy and returns its result instead when isSupported is set.
 */
package com.ss.android.vc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.UIUtils;
import com.ss.android.vc.dependency.VcContextDeps;

public class VCCommonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dp2px(double dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dpValue}, null, changeQuickRedirect, true, 25830);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The double is narrowed to float before conversion, so any precision beyond float is
        // lost.
        return UIUtils.dpToPx(VcContextDeps.getAppContext(), (float)dpValue);
    }

    public static int px2dp(double pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pxValue}, null, changeQuickRedirect, true, 25831);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return UIUtils.pxToDp(VcContextDeps.getAppContext(), (float)pxValue);
    }

    public static String getString(@StringRes int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 25832);
        if (result.isSupported) {
            return (String) result.result;
        }
        return VcContextDeps.getAppContext().getResources().getString(id);
    }

    public static int getDimenPx(@DimenRes int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 25833);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return VcContextDeps.getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static long getValueInt(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 25834);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // getInteger yields an int that is widened to the long return type, which is also why a
        // replacement result is cast to Long.
        return VcContextDeps.getAppContext().getResources().getInteger(id);
    }

    public static int getColor(@ColorRes int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 25835);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ContextCompat.getColor(VcContextDeps.getAppContext(), id);
    }

    public static int applyDimension(float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 25836);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // COMPLEX_UNIT_DIP multiplies by the display density and the int cast truncates: at
        // density 1.5, a value of 3 gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, VcContextDeps.getAppContext().getResources().getDisplayMetrics());
    }

    /**
     * 检查对话框的Context
     */
    public static boolean checkDialogContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25837);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null){
            return false;
        }
        // Only one ContextThemeWrapper layer is unwrapped. A context wrapped deeper, or by another
        // ContextWrapper type, fails the Activity test below and yields false.
        Context innerContext = context;
        if (innerContext instanceof ContextThemeWrapper){
            innerContext = ((ContextThemeWrapper) innerContext).getBaseContext();
        }

        if (!(innerContext instanceof Activity)){
            return false;
        }

        if (!checkActivity((Activity)innerContext)){
            return false;
        }
        return true;
    }

    /**
     * 检查是否Activity的状态是否可用
     */
    public static boolean checkActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25838);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (activity == null) {
            return false;
        } else if (activity.isFinishing() || activity.isRestricted()) {
            return false;
        } else {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older systems the
            // finishing and restricted checks are all that apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Any Exception or Error thrown by isDestroyed is printed and swallowed, and the
                // activity is then reported as usable.
                try {
                    if (activity.isDestroyed()) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    public static Activity getActivity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25839);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // Walks base contexts until an Activity appears. The loop ends when a base context is
            // no longer a ContextWrapper, and null is returned in that case.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }

                context = ((ContextWrapper) context).getBaseContext();
            }

            return null;
        }
    }
}
