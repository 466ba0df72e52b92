/*
 * Shows a centered, modal loading dialog that stays open on outside touches. When built with the
 * flag set, show also tries to switch the status bar to dark content and, only if that works,
 * recolors it with the loading background color. dismiss only adds the patch hook before the
 * normal dismiss.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.RomUtils;
import com.ss.lark.signinsdk.util.StatusBarUtil;

public class LoadingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chosen once in the constructor; it controls whether show touches the status bar.
     */
    private boolean mIsShowBlackOnWhiteStatusBar = false;

    public LoadingDialog(Context context, boolean isShowBlackOnWhiteStatusBar) {
        super(context, R.style.DialogStyle);
        mIsShowBlackOnWhiteStatusBar = isShowBlackOnWhiteStatusBar;
        setContentView(R.layout.signin_sdk_dialog_loading);
        // Touches outside do not close it; it closes through dismiss or, unless changed elsewhere,
        // the back key.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38441).isSupported) {
            return;
        }
        super.show();
        //如果标记为展示loading下展示黑色状态栏，并且当前sdk处于白底状态栏状态下
        if (mIsShowBlackOnWhiteStatusBar && RomUtils.trySetStatusBarDarkOnLight(getContext(), getWindow())) {
            StatusBarUtil.setColorNoTranslucent(getContext(), getWindow(), getContext().getResources().getColor(R.color.signin_sdk_loading_status_bg));
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38442).isSupported) {
            return;
        }
        super.dismiss();
    }
}
