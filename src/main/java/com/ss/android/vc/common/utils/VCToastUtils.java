/*
 * Shows short notices for the video-chat module, always building and showing them on the main
 * thread through one shared Handler. The showToast overloads funnel resources or text, a default
 * 2000 ms and an icon id of -1 into one method built on LKUIGlobalToast. The in-meeting and
 * preview helpers instead inflate a custom layout into a ToastCompat placed a fixed distance above
 * the bottom. Both paths try by reflection to add FLAG_SHOW_WHEN_LOCKED to the window params. Both
 * also cancel whichever earlier toasts are remembered before showing, so a new toast of either
 * kind replaces the previous one.
 */
package com.ss.android.vc.common.utils;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norriren.component.ui.toast.LKUIGlobalToast;
import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.util.ReflectionUtil;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.VcContextDeps;

import java.lang.reflect.Method;

public class VCToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main looper when the class loads, so callers on any thread can post the view
     * work here.
     */
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last toast shown by the showToast path. It is cancelled, but never cleared, before the next
     * toast of either kind.
     */
    private static LKUIGlobalToast mLKUIPreToast;
    /**
     * Last toast shown by showInternalToast. It is cancelled together with mLKUIPreToast.
     */
    private static Toast inMeetingPreToast;

    public static void showToast(@StringRes int stringResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(stringResId)}, null, changeQuickRedirect, true, 25927).isSupported) return;
        String msg = VCCommonUtils.getString(stringResId);
        showToast(msg);
    }

    public static void showToast(String noticeText) {
        if (PatchProxy.proxy(new Object[]{noticeText}, null, changeQuickRedirect, true, 25928).isSupported) return;
        // Default display time of 2000 ms for text-only calls.
        showToast(noticeText, 2000L);
    }

    public static void showToast(String noticeText, long duration) {
        if (PatchProxy.proxy(new Object[]{noticeText, new Long(duration)}, null, changeQuickRedirect, true, 25929).isSupported) return;
        // -1 is passed as the icon resource id. The text-only overloads always reach setIcon with
        // that value.
        showToast(-1, noticeText, duration);
    }

    public static void showToast(@StringRes int textResId, long duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(textResId), new Long(duration)}, null, changeQuickRedirect, true, 25930).isSupported) return;
        showToast(-1, textResId, duration);
    }

    public static void showToast(@DrawableRes int resId, @StringRes int textResId, long duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), new Integer(textResId), new Long(duration)}, null, changeQuickRedirect, true, 25931).isSupported) return;
        String text = VCCommonUtils.getString(textResId);
        showToast(resId, text, duration);
    }

    public static void showToast(@DrawableRes int resId, String text, long duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), text, new Long(duration)}, null, changeQuickRedirect, true, 25932).isSupported) return;
        // All toast construction is posted to the main thread, so this method may be called from
        // any thread. The arguments are captured by the lambda.
        mMainHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{new Integer(resId), text, new Long(duration)}, null, changeQuickRedirect, true, 25940).isSupported) {
                return;
            }
            // Created with an empty message, which setMessage replaces below.
            LKUIGlobalToast toast = LKUIToast.make(VcContextDeps.getAppContext(), "");
            try {
                // getWindowParams is found reflectively. Any exception, such as the method not
                // existing, is swallowed, and the toast then shows without the lock-screen flag.
                Method method = ReflectionUtil.findMethod(toast, "getWindowParams");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) method.invoke(toast);
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            } catch (Exception ignore) {
            }
            toast.setIcon(resId);
            toast.setMessage(text);
            // Cancel before overwriting the reference; otherwise the earlier toast could no longer
            // be reached to cancel it.
            cancelPreToast();
            mLKUIPreToast = toast;
            toast.showFor(duration);
        });
    }

    public static void showInMeetingToast(String noticeText) {
        if (PatchProxy.proxy(new Object[]{noticeText}, null, changeQuickRedirect, true, 25933).isSupported) return;
        Configuration configuration = VcContextDeps.getAppContext().getResources().getConfiguration();
        // Portrait sits 148 dp above the bottom and landscape 120 dp, both converted by dp2px.
        int yoffset = VCCommonUtils.dp2px(148); // 距底部的距离
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            yoffset = VCCommonUtils.dp2px(120);
        }
        showInternalToast(noticeText, yoffset);
    }

    public static void showPreviewToast(String noticeText) {
        if (PatchProxy.proxy(new Object[]{noticeText}, null, changeQuickRedirect, true, 25934).isSupported) return;
        // Preview toasts sit higher, at 200 dp above the bottom, regardless of orientation.
        int yoffset = VCCommonUtils.dp2px(200); // 距底部的距离
        showInternalToast(noticeText, yoffset);
    }

    public static void showPreviewToast(@StringRes int text) {
        if (PatchProxy.proxy(new Object[]{new Integer(text)}, null, changeQuickRedirect, true, 25935).isSupported) return;
        String noticeText = VCCommonUtils.getString(text);
        showPreviewToast(noticeText);
    }

    private static void showInternalToast(String noticeText, int yoffset) {
        if (PatchProxy.proxy(new Object[]{noticeText, new Integer(yoffset)}, null, changeQuickRedirect, true, 25936).isSupported) return;
        // Null or empty text shows nothing on this path. The showToast path has no such check.
        if (TextUtils.isEmpty(noticeText))  {
            return;
        }
        mMainHandler.post(() -> {

            if (PatchProxy.proxy(new Object[]{noticeText, new Integer(yoffset)}, null, changeQuickRedirect, true, 25939).isSupported) {
                return;
            }

            // Inflated with a null parent because the toast window hosts the view.
            View rootView = LayoutInflater.from(VcContextDeps.getAppContext()).inflate(R.layout.layout_custom_toast, null);
            TextView textView = rootView.findViewById(R.id.toast_text);
            View container = rootView.findViewById(R.id.toast_container);

            // 多行文本时切换背景
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25941).isSupported) return;
                    // getLineCount is only meaningful after layout, which is why the check runs in
                    // a global-layout callback rather than right after setText.
                    if (textView.getLineCount() > 1) {
                        container.setBackgroundResource(R.drawable.toast_backgroud_multi_lines);
                    }
                    // Removed after the first layout, so the background check runs once per toast.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            // Registered before setText so the first layout that includes the text is observed.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            textView.setText(noticeText);

            ImageView imageView = rootView.findViewById(R.id.toast_image);
            imageView.setVisibility(View.GONE);
            ToastCompat toast = new ToastCompat(VcContextDeps.getAppContext());
            try {
                Method method = ReflectionUtil.findMethod(toast, "getWindowParams");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) method.invoke(toast);
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            } catch (Exception ignore) {
            }
            // With Gravity.BOTTOM, yoffset is measured upward from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, yoffset);
            toast.setView(rootView);
            cancelPreToast();
            inMeetingPreToast = toast;
            toast.show();
        });


    }

    public static void showInMeetingToast(@StringRes int text) {
        if (PatchProxy.proxy(new Object[]{new Integer(text)}, null, changeQuickRedirect, true, 25937).isSupported) return;
        String noticeText = VCCommonUtils.getString(text);
        showInMeetingToast(noticeText);
    }

    /**
     * Cancels both remembered toasts. The references stay set, so a later call cancels an already
     * cancelled toast again.
     */
    private static void cancelPreToast() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25938).isSupported) return;
        if (mLKUIPreToast != null) {
            mLKUIPreToast.cancel();
        }
        if (inMeetingPreToast != null) {
            inMeetingPreToast.cancel();
        }
    }

}
