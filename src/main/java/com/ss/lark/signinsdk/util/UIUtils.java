/*
 * Static helpers for the sign-in screens: they read resources, fill Mustache templates, convert
 * between dp, sp and pixels, change view visibility, margins and touch areas, and query window and
 * screen sizes. Every method first passes its arguments to PatchProxy with changeQuickRedirect;
 * when the returned result is supported, that result is returned and the body is skipped. The
 * string, dimension, drawable, color and asset helpers all go through getResources, so a patch on
 * getResources reaches them too. The unit converters call the context's own resources directly
 * instead. mustacheFormatAppName picks a brand string, then calls the single-pair mustacheFormat,
 * which calls getString.
 */
package com.ss.lark.signinsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.samskivert.mustache.Mustache;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UIUtils {
    /**
     * Shared patch hook that each static method passes to PatchProxy; while it yields no supported
     * result, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile int KEYBOARD_HEIGHT;

    /**
     * 用mustache的形式替换参数值
     *
     * @param context
     * @param resId   文案id
     * @param args    参数列表
     * @return
     */
    public static String mustacheFormat(Context context, int resId, Map<String, String> args) {
        // Every method opens with the same guard: a supported proxy result stands in for the whole
        // method, so a change made below it can be bypassed.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), args}, null, changeQuickRedirect, true, 36223);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The template is read first, so an empty string or a call with no arguments returns the
        // raw resource text without going through Mustache.
        String template = UIUtils.getString(context,resId);
        if (TextUtils.isEmpty(template) || args == null || args.size() == 0) {
            return template;
        }
        // HTML escaping is turned off so that values holding characters such as & or < appear as
        // they are. For example, with args {name=A&B}, "Hi {{name}}" becomes "Hi A&B".
        return Mustache.compiler()
                .escapeHTML(false).compile(template).execute(args);
    }

    /**
     * {BRAND_NAME}替换为应用名称（海外租户替换为Lark，其余替换为Feishu）。
     *
     * @param context
     * @param resId   文案id
     * @return
     */
    public static String mustacheFormatAppName(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36224);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Which of the two app-name strings fills BRAND_NAME depends only on
        // SigninDependency.isOverSeaTenant().
        String appName = null;
        if (SigninDependency.isOverSeaTenant()) {
            appName = UIUtils.getString(context, R.string.Lark_Login_V3_App_Name_Lark);
        } else {
            appName = UIUtils.getString(context, R.string.Lark_Login_V3_App_Name_Feishu);
        }
        try {
            // Any exception thrown while compiling or running the template is logged here and the
            // unformatted resource text is returned, so callers always get a string.
            return UIUtils.mustacheFormat(context, resId, "BRAND_NAME", appName);
        } catch (Exception e) {
            LogUpload.e("UIUtils", "mustacheFormatAppName exception=" + e.toString(), e,null);
            return getString(context, resId);
        }
    }

    /**
     * Single-pair form: it builds a one-entry map for name and value. Unlike the map form, it
     * checks only for null, so an empty template still goes through Mustache.
     */
    public static String mustacheFormat(Context context, int resId, String name, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), name, value}, null, changeQuickRedirect, true, 36225);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String template = UIUtils.getString(context,resId);
        // A null name or value skips formatting and returns the template with its placeholder
        // still in it.
        if (name == null || value == null) {
            return template;
        }
        Map<String, String> args = new HashMap<>(1);
        args.put(name, value);
        return Mustache.compiler().escapeHTML(false).compile(template).execute(args);
    }


    public static View inflate(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36226);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // With a null root, the layout's root element is inflated without a parent, so
        // LayoutInflater does not apply its layout_ attributes. The caller sets layout params when
        // adding the view.
        return LayoutInflater.from(context).inflate(resId, null);
    }

    public static View inflate(Context context, int resId, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), parent}, null, changeQuickRedirect, true, 36227);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // When parent is non-null, LayoutInflater attaches the inflated layout to it and returns
        // parent, not the new view.
        return LayoutInflater.from(context).inflate(resId, parent);
    }


    public static Resources getResources(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36228);
        if (proxyResult.isSupported) {
            return (Resources) proxyResult.result;
        }
        return context.getResources();
    }

    public static String getString(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36229);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing id makes Resources throw Resources.NotFoundException; this method neither
        // catches it nor returns null.
        return UIUtils.getResources(context).getString(resId);
    }

    public static String getString(Context context, int resId, Object... formatArgs) throws Resources.NotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), formatArgs}, null, changeQuickRedirect, true, 36230);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // formatArgs are applied with String.format rules, so the resource must use %s or %d style
        // placeholders, not Mustache tags.
        return UIUtils.getResources(context).getString(resId, formatArgs);
    }

    public static String[] getStringArray(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36231);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        return UIUtils.getResources(context).getStringArray(resId);
    }

    public static int getDimens(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36232);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // getDimensionPixelSize converts the dimension to whole pixels, rounding, and keeps any
        // non-zero size at one pixel or more.
        return UIUtils.getResources(context).getDimensionPixelSize(resId);
    }

    public static int getDimensInSp(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36233);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Converts the pixel size back using scaledDensity. For example, a 14sp dimension on a
        // scaledDensity of 3 gives 42px, and px2sp turns that back into 14.
        return px2sp(context, getDimens(context, resId));
    }


    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36234);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        // The deprecated theme-less overload is used, so theme attributes inside the drawable are
        // not resolved.
        return UIUtils.getResources(context).getDrawable(resId);
    }

    public static int getColor(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36235);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return UIUtils.getResources(context).getColor(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36236);
        if (proxyResult.isSupported) {
            return (ColorStateList) proxyResult.result;
        }
        return UIUtils.getResources(context).getColorStateList(resId);
    }


    public static AssetFileDescriptor openRawResourceFd(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 36237);
        if (proxyResult.isSupported) {
            return (AssetFileDescriptor) proxyResult.result;
        }
        return UIUtils.getResources(context).openRawResourceFd(resId);
    }


    public static AssetManager getAssets(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36238);
        if (proxyResult.isSupported) {
            return (AssetManager) proxyResult.result;
        }
        return UIUtils.getResources(context).getAssets();
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36239);
        if (proxyResult.isSupported) {
            return (DisplayMetrics) proxyResult.result;
        }
        return UIUtils.getResources(context).getDisplayMetrics();
    }


    public static Bitmap toRoundCorner(Bitmap bitmap, float roundPixels) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Float(roundPixels)}, null, changeQuickRedirect, true, 36240);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        //This will hold the result bitmap.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //This will draw the rounded corners
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the canvas to transparent so only the rounded rectangle drawn next has any alpha.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this color matters. Under SRC_IN the source bitmap is drawn with the
        // destination's alpha, so the gray itself never appears in the result.
        int color = 0xff424242;
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        // The mode must be set after the rounded rectangle is drawn: the bitmap is then kept only
        // where that rectangle is opaque, which rounds the corners by roundPixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }

    public static void saveBitmap2File(Bitmap bitmap, String filePath) {
        if (PatchProxy.proxy(new Object[]{bitmap, filePath}, null,changeQuickRedirect, true, 36241).isSupported) {
            return;
        }
        File file = new File(filePath);
        // Any existing file is removed before the new stream is opened, so the old image is gone
        // even if the write fails.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View current, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{current, new Integer(resId)}, null, changeQuickRedirect, true, 36242);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // The cast is unchecked: a wrong T shows up as a ClassCastException where the result is
        // assigned. An id that is not found gives null.
        return (T) current.findViewById(resId);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null,changeQuickRedirect, true, 36243).isSupported) {
            return;
        }
        // Views whose layout params do not support margins are left unchanged without any error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            // Changing the params object in place does not trigger a layout by itself, so one is
            // requested here.
            view.requestLayout();
        }
    }

    public static void showByStatus(TextView view, String name, boolean status) {
        if (PatchProxy.proxy(new Object[]{view, name, new Byte(status ? (byte) 1 : (byte) 0)}, null,changeQuickRedirect, true, 36244).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        // When status is false the view is only hidden; its current text stays as it is.
        if (status) {
            view.setText(name);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static int getWidth(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 36245);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (view != null) {
            // Measuring with UNSPECIFIED in both directions gives the size the view wants with no
            // parent limits. It overwrites the view's current measured size, and can differ from
            // its laid-out width.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredWidth();
        } else {
            return 0;
        }
    }

    public static int getHeight(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 36246);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (view != null) {
            // Same unconstrained measure as getWidth; it returns the desired height, not the
            // height the view has on screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    public static void setForegroundAlpha(Activity context, float value) {
        if (PatchProxy.proxy(new Object[]{context, new Float(value)}, null,changeQuickRedirect, true, 36247).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Window window = context.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sets the opacity of the whole window, from 0 (transparent) to 1 (opaque). The change
            // only takes effect once it is written back through setAttributes.
            lp.alpha = value;
            window.setAttributes(lp);
        }
    }


    public static void show(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 36248).isSupported) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }


    public static void hide(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 36249).isSupported) {
            return;
        }
        view.setVisibility(View.GONE);
    }


    public static void invisible(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 36250).isSupported) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }


    public static void display(View view, boolean show) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(show ? (byte) 1 : (byte) 0)}, null,changeQuickRedirect, true, 36251).isSupported) {
            return;
        }
        if (show) {
            // Goes through show or hide, so each of those runs its own patch check as well.
            show(view);
        } else {
            hide(view);
        }
    }


    public static int dp2px(Context cxt, float dp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cxt, new Float(dp)}, null,changeQuickRedirect, true, 36252);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        final float scale = cxt.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.75 is 27.5, which becomes 28.
        return (int) ((dp * scale) + 0.5f);
    }


    public static int px2dp(Context cxt, float px) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cxt, new Float(px)}, null,changeQuickRedirect, true, 36253);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        final float scale = cxt.getResources().getDisplayMetrics().density;
        // For example, 100px at density 3 is 33.33; adding 0.5 gives 33.83, which truncates to 33.
        return (int) ((px / scale) + 0.5f);
    }


    public static float sp2px(Context cxt, float sp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cxt, new Float(sp)}, null,changeQuickRedirect, true, 36254);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        final float scale = cxt.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font scale, and returns an unrounded
        // float.
        return sp * scale;
    }


    public static int px2sp(Context cxt, int px) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cxt, new Integer(px)}, null,changeQuickRedirect, true, 36255);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        final float scale = cxt.getResources().getDisplayMetrics().scaledDensity;
        // scale is a float, so this is floating-point division. For example, 42px at scaledDensity
        // 3 is 14.0, plus 0.5 gives 14.5, which truncates to 14.
        return (int) ((px / scale) + 0.5f);
    }


    public static RectF calcViewScreenLocation(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 36256);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }
        int[] location = new int[2];
        // Absolute screen coordinates. Width and height come from the last layout, so before
        // layout the rectangle has zero size.
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0]
                + view.getWidth(), location[1] + view.getHeight());
    }

    public static Activity getActivityFromView(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect, true, 36257);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        Context context = view.getContext();
        // View contexts are often wrappers, such as themed contexts, so the base-context chain is
        // followed until an Activity appears. Returns null if the chain ends without one, for
        // example on an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityRunning(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null,changeQuickRedirect, true, 36258);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (activity == null) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17. Older devices can check only isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        return !activity.isFinishing();
    }

    @SuppressWarnings({"deprecation", "SuspiciousMethodCalls"})
    public static void setTextStyle(TextView view, int resId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(resId)}, null,changeQuickRedirect, true, 36259).isSupported) {
            return;
        }
        // The Context-taking overload is used below API 23, where the single-argument
        // setTextAppearance does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setTextAppearance(view.getContext(), resId);
        } else {
            view.setTextAppearance(resId);
        }
    }

    public static void setViewLayoutParam(ViewGroup view, int width, int height) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(width), new Integer(height)}, null,changeQuickRedirect, true, 36260).isSupported) {
            return;
        }
        // Requires the view to already have layout params: a view never given any returns null
        // here and fails on the next line.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void disableGrandParentClipChild(View v) {
        if (PatchProxy.proxy(new Object[]{v}, null,changeQuickRedirect, true, 36261).isSupported) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent != null) {
            ViewParent grandParent = parent.getParent();
            // Only the grandparent stops clipping its children, so the view's parent may draw
            // outside its own bounds. The direct parent's clipping is left as it is.
            if (grandParent != null && grandParent instanceof ViewGroup) {
                ((ViewGroup) grandParent).setClipChildren(false);
            }
        }
    }

    public static void setStatusBarTransparent(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null,changeQuickRedirect, true, 36262).isSupported) {
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException, even on devices
        // below Lollipop.
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // These flags replace any system UI flags already set on the decor view. They let
            // content extend under the status bar, so layouts must make room for it themselves.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 尝试使用父ViewGroup的LongClick事件代替当前view的LongClick事件
     *
     * @param v
     * @return
     */
    public static boolean performParentLongClick(View v) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, null,changeQuickRedirect, true, 36263);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (v == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        // Climbs to the nearest long-clickable ancestor. The walk stops at the first parent that
        // is not a ViewGroup, which is the top of the view tree.
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.isLongClickable()) {
                viewGroup.performLongClick();
                // Returns true once a long click has been dispatched, whatever performLongClick
                // itself reported.
                return true;
            } else {
                parent = parent.getParent();
            }
        }
        return false;
    }

    public static int getScreenHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null,changeQuickRedirect, true, 36264);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display, including the areas covered by the
        // status and navigation bars.
        display.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null,changeQuickRedirect, true, 36265);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full display width, including system bars; it follows the current rotation.
        display.getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取navigationBar高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null,changeQuickRedirect, true, 36266);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        Resources resources = context.getResources();
        // Reads the framework's navigation_bar_height dimension by name. The value is returned
        // even when no bar is shown; checkNavigationBarShow tells whether one is visible.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the name is not defined, which leaves the height at 0.
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        return height;
    }

    /**
     * 检查是否有navigationbar
     *
     * @param context
     * @param window
     * @return
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, window}, null,changeQuickRedirect, true, 36267);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean show;
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = window.getDecorView();
        Configuration conf = context.getResources().getConfiguration();
        // In landscape, content narrower than the real screen width is taken as a side navigation
        // bar.
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            show = (point.x != contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // In portrait, the bar is taken as shown when the visible frame ends above the real
            // bottom of the screen.
            show = (rect.bottom != point.y);
        }
        return show;
    }


    /**
     * 扩大点击区域
     *
     * @param view
     * @param expandTouchWidth
     */
    public static void setTouchDelegate(final View view, final int expandTouchWidth) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(expandTouchWidth)}, null,changeQuickRedirect, true, 36268).isSupported) {
            return;
        }
        // The same margin is used on all four sides. Note that the five-argument form takes its
        // sides in the order top, left, right, bottom.
        setTouchDelegate(view, expandTouchWidth, expandTouchWidth, expandTouchWidth, expandTouchWidth);
    }

    public static void setTouchDelegate(final View view, final int expandTouchWidthTop, final int expandTouchWidthLeft, final int expandTouchWidthRight,
                                        final int expandTouchWidthBottom) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(expandTouchWidthTop), new Integer(expandTouchWidthLeft), new Integer(expandTouchWidthRight), new Integer(expandTouchWidthBottom)}, null,changeQuickRedirect, true, 36269).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }

        // The delegate lives on the direct parent, and a parent holds only one TouchDelegate.
        // Expanding a second child of the same parent replaces the first child's delegate.
        final View parentView = (View) view.getParent();
        if (parentView == null) {
            throw new RuntimeException("view set TouchDelegate must have parent view");
        }

        // Posted so that it runs after the parent's pending layout, when getHitRect gives the
        // view's real position.
        parentView.post(new Runnable() {

            // Patch hook for this Runnable, passed with this as the instance, since run is not
            // static.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect, false, 36270).isSupported) {
                    return;
                }
                Rect bounds = new Rect();
                //获取touch区域所占的范围
                view.getHitRect(bounds);
                //扩大范围
                bounds.top -= expandTouchWidthTop;
                // For example, a hit rect of (10,10,50,50) expanded by 8 on every side becomes
                // (2,2,58,58). The parent only passes on touches inside its own bounds, so the
                // part outside them gets no events.
                bounds.bottom += expandTouchWidthBottom;
                bounds.left -= expandTouchWidthLeft;
                bounds.right += expandTouchWidthRight;
                TouchDelegate delegate = new TouchDelegate(bounds, view);
                parentView.setTouchDelegate(delegate);
            }
        });
    }


}
