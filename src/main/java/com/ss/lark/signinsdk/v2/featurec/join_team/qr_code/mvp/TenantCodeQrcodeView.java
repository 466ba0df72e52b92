/*
 * Implements the view side of the QR-code join-team contract. It shows a loading dialog, a
 * confirmation dialog built from team-code info, and a one-button alert, and turns each user
 * action into a call on the delegate. The delegate is set through setViewDelegate and cleared in
 * destroy, and every callback that uses it checks it for null first. Confirming a join calls
 * joinTeamCode with the code, cancelling the confirmation or acknowledging the alert calls
 * startSpot, and pressing back on the loading dialog calls cancelProcess. Each method first asks
 * Robust's PatchProxy whether a patch takes the call, and returns early if it does.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.widget.LoadingDialog;

public class TenantCodeQrcodeView implements ITenantCodeQrCodeContract.IView {
    private static final String TAG = "TenantCodeView";
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context mContext;
    /**
     * Created lazily on the first showLoadingView and reused after that, so repeated calls show
     * the same dialog instance and register the key listener only once.
     */
    private LoadingDialog loadingDialog;
    /**
     * Cleared by destroy. Every callback below tests it for null, so a click that arrives after
     * destroy does nothing.
     */
    private Delegate mViewDelegate;

    public TenantCodeQrcodeView(Context context) {
        mContext = context;
    }

    @Override
    public void setViewDelegate(Delegate delegate) {
        mViewDelegate = delegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37860).isSupported) {
            return;
        }
        UIToast.enableToast();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37861).isSupported) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, true);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(keyCode), event}, this, changeQuickRedirect, false, 37868);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Only the back key reaches the delegate. Returning false leaves the key
                    // unconsumed, so the dialog still processes it on its own.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mViewDelegate != null) {
                        mViewDelegate.cancelProcess();
                    }
                    return false;
                }
            });
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37862).isSupported) {
            return;
        }
        // The guard makes hide a no-op when show was never called, or when the dialog was already
        // dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showJoinTenantDialog(@NonNull GetTeamCodeInfo info, String teamCode) {
        if (PatchProxy.proxy(new Object[]{info, teamCode}, this, changeQuickRedirect, false, 37863).isSupported) {
            return;
        }
        // Touching outside the dialog does not close it, so it ends only through one of its two
        // buttons or a cancel.
        new LKUIDialogBuilder<>(mContext)
                .title(info.title)
                .titleBold(true)
                .message(info.content)
                .addActionButton(R.id.lkui_dialog_btn_left, R.string.Lark_Login_V3_Join_Team_Dialog_Cancel, (dlg, i) -> {
                    if (PatchProxy.proxy(new Object[]{dlg, new Integer(i)}, null, changeQuickRedirect, true, 37867).isSupported) {
                        return;
                    }
                    LoginHitPointHelper.sendJoinTenantScanAlertClickCancel();
                    // cancel() is used instead of dismiss() so that the onCancelListener below
                    // fires and calls startSpot. Pressing Cancel and cancelling by other means
                    // both end up in the same place.
                    dlg.cancel();
                })
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_Join_Team_Dialog_Sure, (dlg, i) -> {
                    if (PatchProxy.proxy(new Object[]{teamCode, dlg, new Integer(i)}, this, changeQuickRedirect, false, 37866).isSupported) {
                        return;
                    }
                    LoginHitPointHelper.sendJoinTenantScanAlertClickConfirm();
                    // On Android, dismiss() does not trigger the cancel listener, so confirming
                    // calls joinTeamCode without also calling startSpot.
                    dlg.dismiss();
                    if (mViewDelegate != null) {
                        mViewDelegate.joinTeamCode(teamCode);
                    }
                })
                .cancelOnTouchOutside(false)
                .onCancelListener(dlg -> {
                    if (PatchProxy.proxy(new Object[]{dlg}, this, changeQuickRedirect, false, 37865).isSupported) {
                        return;
                    }
                    dlg.dismiss();
                    if (mViewDelegate != null) {
                        mViewDelegate.startSpot();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showAlertDlg(String dialogMsg) {
        if (PatchProxy.proxy(new Object[]{dialogMsg}, this, changeQuickRedirect, false, 37864).isSupported) {
            return;
        }
        new LKUIDialogBuilder<>(mContext)
                .title(dialogMsg)
                .titleBold(false)
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_Join_Team_Dialog_Sure, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 37869).isSupported) {
                            return;
                        }
                        // Acknowledging the alert resumes the flow through startSpot, the same as
                        // cancelling the join dialog.
                        dialog.dismiss();
                        if (mViewDelegate != null) {
                            mViewDelegate.startSpot();
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void destroy() {
        // Once the delegate is dropped, any dialog, button or key callback still pending becomes a
        // no-op instead of reaching the old delegate.
        mViewDelegate = null;
    }
}
