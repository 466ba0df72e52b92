/*
 * Static helpers for views and resources: resource lookup through a context, measuring,
 * dp-to-pixel conversion, screen height, ancestor long-click forwarding, clip disabling on a
 * grandparent, Mustache rendering of string resources and activity liveness checks. Every method
 * first calls PatchProxy.proxy with its arguments and a fixed id. When the returned result
 * isSupported, the method returns at once, with that result where it has one. getString,
 * getDrawable and getColor all go through getResources.
 */
package com.ss.android.lark.reaction.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.samskivert.mustache.Mustache;

import java.util.HashMap;

public class UIUtils {
    /**
     * Static hook passed to each PatchProxy.proxy call below; isSupported on the returned result
     * decides whether a method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Resources getResources(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15071);
        if (proxy.isSupported) {
            return (Resources) proxy.result;
        }
        return context.getResources();
    }

    public static String getString(Context context, int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 15072);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources(context).getString(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 15078);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        return getResources(context).getDrawable(resId);
    }

    public static int getColor(Context context, int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 15079);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getResources(context).getColor(resId);
    }

    public static int measureViewWidth(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 15090);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (view == null) {
            return 0;
        }
        // UNSPECIFIED specs of size 0 impose no limit, so the result is the view's natural width
        // rather than one fitted to a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 15094);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    private static boolean isActivityAlive(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15098);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older versions can only check
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return !activity.isFinishing();
    }

    public static void disableParentClipChildren(View view) {
        ViewParent parent;
        // The view must be non-null; nothing changes when it has no parent.
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 15099).isSupported || (parent = view.getParent()) == null) {
            return;
        }
        // Only the grandparent's clipChildren is changed, and the direct parent keeps its setting.
        // Nothing happens when the grandparent is missing or is not a ViewGroup.
        ViewParent parent2 = parent.getParent();
        if (parent2 != null && (parent2 instanceof ViewGroup)) {
            ((ViewGroup) parent2).setClipChildren(false);
        }
    }

    public static boolean performAncestorLongClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 15101);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            // Walks up from the direct parent and long-clicks only the first long-clickable
            // ViewGroup. The walk ends at the first parent that is not a ViewGroup.
            for (ViewParent parent = view.getParent(); parent != null && (parent instanceof ViewGroup); parent = parent.getParent()) {
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup.isLongClickable()) {
                    viewGroup.performLongClick();
                    // Reports true once a long-clickable ancestor is found, whatever
                    // performLongClick itself returns.
                    return true;
                }
            }
            return false;
        }
    }

    public static int getScreenHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15103);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // getRealMetrics reports the full display, including system bars, so the height can exceed
        // the app window's height.
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static String getFormattedString(Context context, int resId, String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(resId), key, value}, null, changeQuickRedirect, true, 15107);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String template = getString(context, resId);
        // With a null key or value, the template is returned unrendered, so any {{...}} tags stay
        // in the text.
        if (key != null && value != null) {
            HashMap hashMap = new HashMap(1);
            hashMap.put(key, value);
            // escapeHTML(false) keeps characters such as < and & in value unchanged. A template
            // containing {{count}}, with key count and value 3, renders with 3 in place of the
            // tag.
            return Mustache.compiler().escapeHTML(false).compile(template).execute(hashMap);
        }
        return template;
    }

    public static boolean isActivityAvailable(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15108);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null activity counts as unavailable instead of reaching isActivityAlive, which
        // dereferences it.
        if (activity != null) {
            return isActivityAlive(activity);
        }
        return false;
    }
}
