/*
 * Static helpers that inflate layouts, read resources, toggle view visibility, convert between dp,
 * sp and pixels, find and check the activity behind a context, and read the screen height. Each
 * method first calls PatchProxy.proxy with its arguments and its own numeric id. When that result
 * reports isSupported, the method returns that result instead, or for void methods skips the local
 * body. Several helpers build on one another: getString and its siblings go through getResources,
 * setVisible goes through show and hide, and both liveness checks share isActivityNotFinishing.
 * The only shared state read is cachedScreenHeight, filled by the first getScreenHeight call.
 */
package com.ss.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UIUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int cachedFlag = -1;
    /**
     * Zero means not yet measured. Once nonzero, getScreenHeight returns this value without
     * querying the display again, and nothing in this class resets it.
     */
    private static int cachedScreenHeight = 0;

    public UIUtils() {
    }

    public static View inflateView(Context context, int layoutId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(layoutId)}, (Object)null, changeQuickRedirect, true, 25375);
        // With a null parent the inflated root is returned unattached, and no parent-derived
        // layout params are generated for it.
        return result.isSupported ? (View)result.result : LayoutInflater.from(context).inflate(layoutId, (ViewGroup)null);
    }

    public static View inflateViewInto(Context context, int layoutId, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(layoutId), parent}, (Object)null, changeQuickRedirect, true, 25376);
        // With a non-null parent, LayoutInflater attaches the inflated view to it and returns the
        // parent, not the inflated view.
        return result.isSupported ? (View)result.result : LayoutInflater.from(context).inflate(layoutId, parent);
    }

    public static Resources getResources(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 25377);
        return result.isSupported ? (Resources)result.result : context.getResources();
    }

    public static String getString(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId)}, (Object)null, changeQuickRedirect, true, 25378);
        return result.isSupported ? (String)result.result : getResources(context).getString(resId);
    }

    public static String getFormattedString(Context context, int resId, Object... formatArgs) throws Resources.NotFoundException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId), formatArgs}, (Object)null, changeQuickRedirect, true, 25379);
        return result.isSupported ? (String)result.result : getResources(context).getString(resId, formatArgs);
    }

    public static String[] getStringArray(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId)}, (Object)null, changeQuickRedirect, true, 25380);
        return result.isSupported ? (String[])result.result : getResources(context).getStringArray(resId);
    }

    public static int withAlpha(int color, double alpha) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(color), Double.valueOf(alpha)}, (Object)null, changeQuickRedirect, true, 25381);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else if (!(alpha < 0.0D) && !(alpha > 1.0D)) {
            return ColorUtils.setAlphaComponent(color, (int)(255.0D * alpha));
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static int getTouchSlop(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 25382);
        // The value is already scaled to the device density, in pixels.
        return result.isSupported ? ((Integer)result.result).intValue() : ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId)}, (Object)null, changeQuickRedirect, true, 25383);
        return result.isSupported ? ((Integer)result.result).intValue() : getResources(context).getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId)}, (Object)null, changeQuickRedirect, true, 25384);
        return result.isSupported ? (Drawable)result.result : getResources(context).getDrawable(resId);
    }

    public static int getColor(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(resId)}, (Object)null, changeQuickRedirect, true, 25385);
        return result.isSupported ? ((Integer)result.result).intValue() : getResources(context).getColor(resId);
    }

    public static void setTextVisible(TextView textView, String text, boolean visible) {
        // The text is set only when showing, so a hidden view keeps its previous text. A null
        // textView is ignored.
        if (!PatchProxy.proxy(new Object[]{textView, text, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 25395).isSupported) {
            // A null textView is ignored.
            if (textView != null) {
                if (visible) {
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }

            }
        }
    }

    public static int measureWidth(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 25396);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            if (view != null) {
                // Both dimensions are UNSPECIFIED, so the width is what the view wants with no
                // parent limit. This overwrites the view's measured size until its next layout
                // pass.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            // A null view reports width 0.
            return view != null ? view.getMeasuredWidth() : 0;
        }
    }

    public static void show(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 25400).isSupported) {
            // Hiding uses GONE, so the view also gives up its layout space; a null view is
            // ignored.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

        }
    }

    public static void hide(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 25401).isSupported) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }

        }
    }

    public static void setVisible(View view, boolean visible) {
        if (!PatchProxy.proxy(new Object[]{view, Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 25404).isSupported) {
            // Delegating keeps the null handling of show and hide, so false means GONE, not
            // INVISIBLE.
            if (visible) {
                show(view);
            } else {
                hide(view);
            }

        }
    }

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(dp)}, (Object)null, changeQuickRedirect, true, 25405);
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10dp at
        // density 2.75 is 27.5 plus 0.5, giving 28. For negative input the cast truncates toward
        // zero, so -10dp gives -27.
        return result.isSupported ? ((Integer)result.result).intValue() : (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int pxToDp(Context context, float px) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(px)}, (Object)null, changeQuickRedirect, true, 25406);
        // Uses the same rounding as dpToPx: 100px at density 2.75 is about 36.36, plus 0.5 gives
        // 36.86, truncated to 36.
        return result.isSupported ? ((Integer)result.result).intValue() : (int)(px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static float spToPx(Context context, float sp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(sp)}, (Object)null, changeQuickRedirect, true, 25407);
        // No rounding is applied, and scaledDensity includes the user's font scale, so the result
        // can change with system font settings.
        return result.isSupported ? ((Float)result.result).floatValue() : sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static Activity getActivityFromView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 25410);
        // The view must be non-null, because its context is read without a check.
        return result.isSupported ? (Activity)result.result : getActivityFromContext(view.getContext());
    }

    public static Activity getActivityFromContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 25411);
        if (result.isSupported) {
            return (Activity)result.result;
        } else {
            // Walks down the wrapper chain, for example from a ContextThemeWrapper to the Activity
            // it wraps. An Activity is itself a ContextWrapper, so it is caught inside the loop.
            // The loop stops at the first context that is not a wrapper, including null, and then
            // returns null.
            while(context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity)context;
                }

                context = ((ContextWrapper)context).getBaseContext();
            }

            return null;
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 25412);
        // A null activity counts as not alive.
        return result.isSupported ? ((Boolean)result.result).booleanValue() : activity == null ? false : isActivityNotFinishing(activity);
    }

    private static boolean isActivityNotFinishing(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 25413);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
        }
    }

    public static boolean isContextAlive(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 25415);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // Non-Activity contexts, such as an application or service context, are always treated
            // as alive.
            return context instanceof Activity ? isActivityNotFinishing((Activity)context) : true;
        }
    }

    public static void setTransparentStatusBar(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 25420).isSupported) {
            // The context must be an Activity, otherwise this cast throws ClassCastException.
            Activity activity = (Activity)context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // LAYOUT_FULLSCREEN lets content draw beneath the status bar, and LAYOUT_STABLE
                // keeps the reported insets fixed. Color 0 makes the bar fully transparent. Below
                // Lollipop the method does nothing.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(0);
            }

        }
    }

    public static int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 25424);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else if (cachedScreenHeight != 0) {
            return cachedScreenHeight;
        } else {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, including system bars, in the
            // orientation current at the first call. That value is what gets cached.
            display.getRealMetrics(metrics);
            cachedScreenHeight = metrics.heightPixels;
            return metrics.heightPixels;
        }
    }
}
