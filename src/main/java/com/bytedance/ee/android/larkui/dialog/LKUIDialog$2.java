/*
 * Listener that, on any system UI visibility change, writes one fixed set of full-screen layout
 * flags back onto decorView, whatever visibility value arrives.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 系统UI可见性变化时，重新设置全屏布局的标志
 */
public class LKUIDialog$2 implements View.OnSystemUiVisibilityChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before the listener is registered; the callback uses it without a null
     * check.
     */
    View decorView;

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3636).isSupported) {
            return;
        }

        int uiOptions;

        // Immersive sticky exists from KitKat on; older releases get low-profile dimming instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;

        }
        decorView.setSystemUiVisibility(uiOptions);
    }
}
