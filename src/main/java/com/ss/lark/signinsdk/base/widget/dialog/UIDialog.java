/*
 * Static factories that build a CommonDialog as a two-button or one-button alert, show it, and
 * return it. Callers receive a dialog that has already been shown, so later setup applies while it
 * is visible. Each caller DialogInterface listener is adapted into a View listener that passes the
 * dialog and which = 0. Those adapters are always non-null, so each factory button goes through
 * ExtendListener and dismisses rather than cancels. The methods that call PatchProxy return its
 * result when supported.
 */
package com.ss.lark.signinsdk.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UIDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 只有内容文案的弹窗,字号大小为17
     */
    private static final int DIALOG_CONTENT_TEXT_SIZE_17 = 17;

    /**
     * 左右双按钮的弹窗，无标题时内容加粗并使用17号字
     */
    public static CommonDialog generateWhiteNormalDialog(Context context, String title, String text,
                                                         String positiveText, String negativeText,
                                                         final DialogInterface.OnClickListener positiveClickListener,
                                                         final DialogInterface.OnClickListener negativeClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, text, positiveText, negativeText, positiveClickListener, negativeClickListener}, null, changeQuickRedirect, true, 35734);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(title).setMessage(text);
        // setTitleText has just hidden an empty title, and this branch restyles the message that
        // then stands alone.
        if (TextUtils.isEmpty(title)) {
            dialog.setContentTextStyle(Typeface.BOLD);
            dialog.setContentTextSize(DIALOG_CONTENT_TEXT_SIZE_17);
        }
        // The left button takes the negative action and the right the positive. Both adapters pass
        // which = 0, so one shared listener cannot tell them apart. A null caller listener still
        // yields a button that dismisses the dialog.
        dialog.setLeftBtn(negativeText, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35738).isSupported) {
                    return;
                }
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(dialog, 0);
                }
            }
        }).setRightBtn(positiveText, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35737).isSupported) {
                    return;
                }
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialog, 0);
                }
            }
        });
        // BaseDialog skips showing if the context is not a running Activity, and the dialog is
        // still returned.
        dialog.show();
        return dialog;
    }

    @Deprecated
    public static Dialog generateSingleButtonDialog(Context context, String title, String text, String buttonText, final DialogInterface.OnClickListener clickListener) {
        // Same flow as generateWhiteNormalDialog, but with one button. This method makes no
        // PatchProxy call.
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(title).setMessage(text);
        if (TextUtils.isEmpty(title)) {
            dialog.setContentTextStyle(Typeface.BOLD);
            dialog.setContentTextSize(DIALOG_CONTENT_TEXT_SIZE_17);
        }
        // With dismiss set to true, the dialog is dismissed before clickListener runs.
        dialog.setSingleBtn(buttonText, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35739).isSupported) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(dialog, 0);
                }
            }
        }, true);
        dialog.show();
        return dialog;
    }

    /**
     * 描述：只有单个按钮，有弹窗消失事件
     */
    public static Dialog generateSingleAlertDialog(Context context,
                                                   String content,
                                                   String btnTxt,
                                                   DialogInterface.OnDismissListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, btnTxt, listener}, null, changeQuickRedirect, true, 35735);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Calls the deprecated five-argument factory with an empty title, so the message is bold
        // at 17 sp. The button dismisses the dialog, and the OnDismissListener set below then
        // receives that dismissal.
        Dialog dialog = generateSingleButtonDialog(context, "", content,
                btnTxt, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 35740).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
        // Applied after the factory has already shown the dialog. getWindow() is assumed non-null.
        // The OnDismissListener is also attached after show but before any click, so it still sees
        // the dismissal caused by the button.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setOnDismissListener(listener);

        return dialog;
    }

    public static Dialog generateSingleButtonDialog(Context context, String content, String btnTxt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, btnTxt}, null, changeQuickRedirect, true, 35736);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Empty title and null listener: the button only dismisses the dialog through the non-null
        // adapter, and nothing else runs.
        return generateSingleButtonDialog(context, "", content, btnTxt, null);
    }
}
