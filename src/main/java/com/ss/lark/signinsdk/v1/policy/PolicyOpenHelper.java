/*
 * Shows the terms-of-service and privacy pages in a full-screen dialog that opens on the requested
 * tab. openDialog builds a PolicyMainView, selects the tab, and hands the view a callback that
 * dismisses the dialog. It then sets the view as content, sizes the window and shows the dialog.
 */
package com.ss.lark.signinsdk.v1.policy;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class PolicyOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Selects the policy tab to open: SERVICE matches pager page 0 and PRIVACY matches page 1.
     */
    public enum PolicyOpenType {
        SERVICE,
        PRIVACY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface IDialogDismiss {
        void dismiss();
    }

    public static void openDialog(Context pContext, PolicyOpenType type) {
        if (PatchProxy.proxy(new Object[]{pContext, type}, null, changeQuickRedirect, true, 37420).isSupported) {
            return;
        }
        Dialog dialog = new Dialog(pContext, R.style.NeoPoliceDialogStyle);
        PolicyMainView mainView = new PolicyMainView(pContext);
        mainView.goSelectTab(type);
        // The view reaches the dialog only through this lambda, which captures it, so the read-all
        // button closes the dialog.
        mainView.setOnDismiss(() -> {
            if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 37421).isSupported) {
                return;
            }
            dialog.dismiss();
        });
        dialog.setContentView(mainView);
        // The back key cancels the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Both dimensions match the parent, so the dialog covers the whole screen rather than
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
