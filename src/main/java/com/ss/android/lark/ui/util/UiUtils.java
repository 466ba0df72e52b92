/*
 * Static helpers for resources, view visibility, window dimming, dp conversion, activity liveness
 * and screen metrics. Navigation bar height and screen height are looked up once and kept in
 * static fields with sentinel values, so later calls return the stored number whatever context
 * they pass. Each static method first asks PatchProxy, and a supported result replaces the body.
 */
package com.ss.android.lark.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UiUtils {
	/**
	 * Cached navigation bar height in pixels; -1 until a lookup succeeds.
	 */
	private static int navigationBarHeight = -1;
	/**
	 * Cached real display height in pixels; 0 until first computed.
	 */
	private static int screenHeight = 0;
	public static ChangeQuickRedirect changeQuickRedirect;

	public static Resources getResources(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 16104);
		return result.isSupported?(Resources)result.result:context.getResources();
	}

	/**
	 * Goes through getResources, so a patched getResources also changes string lookup here.
	 */
	public static String getString(Context context, int resId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, (Object)null, changeQuickRedirect, true, 16105);
		return result.isSupported?(String)result.result:getResources(context).getString(resId);
	}

	public static void setWindowAlpha(Activity activity, float alpha, Drawable drawable) {
		if(!PatchProxy.proxy(new Object[]{activity, new Float(alpha), drawable}, (Object)null, changeQuickRedirect, true, 16111).isSupported) {
			// A null activity or window makes this a no-op.
			if(activity != null) {
				Window window = activity.getWindow();
				if(window != null) {
					View decorView = window.getDecorView();
					// From API 23 the decor view takes the drawable as its foreground and alpha
					// goes unused; older versions set the window alpha instead and ignore the
					// drawable.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						decorView.setForeground(drawable);
					} else {
						WindowManager.LayoutParams attributes = window.getAttributes();
						attributes.alpha = alpha;
						window.setAttributes(attributes);
					}
				}
			}

		}
	}

	public static void showView(View view) {
		if(!PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 16112).isSupported) {
			if(view != null) {
				view.setVisibility(View.VISIBLE);
			}

		}
	}

	public static void hideView(View view) {
		if(!PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 16113).isSupported) {
			if(view != null) {
				// GONE also gives up the view's layout space.
				view.setVisibility(View.GONE);
			}

		}
	}

	public static int dpToPx(Context context, float dp) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dp)}, (Object)null, changeQuickRedirect, true, 16117);
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return result.isSupported?((Integer)result.result).intValue():(int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static boolean isActivityAvailable(Activity activity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 16119);
		// Null yields false without calling isAlive, which dereferences the activity.
		return result.isSupported?((Boolean)result.result).booleanValue():activity != null && isAlive(activity);
	}

	private static boolean isAlive(Activity activity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 16120);
		return result.isSupported?((Boolean)result.result).booleanValue():!activity.isDestroyed() && !activity.isFinishing();
	}

	public static Drawable getDrawable(Context context, @DrawableRes int resId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, (Object)null, changeQuickRedirect, true, 16121);
		// AppCompatResources can inflate vector drawables on platform versions without native
		// support for them.
		return result.isSupported?(Drawable)result.result:AppCompatResources.getDrawable(context, resId);
	}

	public static int getNavigationBarHeight(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 16122);
		if(result.isSupported) {
			return ((Integer)result.result).intValue();
		} else if(navigationBarHeight != -1) {
			return navigationBarHeight;
		} else {
			Resources resources = context.getResources();
			int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			// A missing dimen returns 0 without caching, so the lookup repeats on later calls.
			if(identifier > 0) {
				navigationBarHeight = resources.getDimensionPixelSize(identifier);
				return navigationBarHeight;
			} else {
				return 0;
			}
		}
	}

	public static int getScreenHeight(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 16123);
		if(result.isSupported) {
			return ((Integer)result.result).intValue();
		} else if(screenHeight != 0) {
			return screenHeight;
		} else {
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			// getRealMetrics reports the full display size, including areas taken by system bars,
			// unlike getMetrics.
			display.getRealMetrics(metrics);
			screenHeight = metrics.heightPixels;
			return metrics.heightPixels;
		}
	}

	public UiUtils() {
	}
}
