/*
 * Drives the join-team QR flow from a scanned code to a finished login. confirmTeamCode asks the
 * model to check the code and, depending on the response code, shows a join dialog or an alert.
 * The view then calls joinTeamCode through its delegate, which is this presenter; the resulting
 * step data goes to Router, and a -106 result carries a UserAccount into afterLogin, which
 * finishes the host activity on success. Failures along this path hide loading and restart
 * scanning through the shared scanner context. create must run before any user action so that the
 * view has its delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeContext;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.IRouterCallback;
import com.ss.lark.signinsdk.v2.router.Router;

public class TenantCodeQrcodePresenter extends BasePresenter<ITenantCodeQrCodeContract.IModel,
        ITenantCodeQrCodeContract.IView, ITenantCodeQrCodeContract.IView.Delegate>
        implements ITenantCodeQrCodeContract.IView.Delegate {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TenantCodePresenter";

    /**
     * Scanner context supplied by the handler; it is used to restart scanning and to hook album
     * clicks and activity destruction.
     */
    private ISigninQRCodeContext mQrContext;

    /**
     * Taken once from the scanner context; afterLogin casts it to Activity both to run login setup
     * and to finish the page, so it must be an Activity.
     */
    private Context mContext;

    public TenantCodeQrcodePresenter(ISigninQRCodeContext qrContext, ITenantCodeQrCodeContract.IModel iModel, ITenantCodeQrCodeContract.IView iView) {
        super(iModel, iView);
        mQrContext = qrContext;
        mContext = mQrContext.getContext();
        // This listener only records a statistics hit point for the album tap.
        mQrContext.setViewClickListener((View v) -> {
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 37850).isSupported) {
                return;
            }

            // 进入相册
            LoginHitPointHelper.sendJoinTenantScanClickAlbum();
        });

        // The model is destroyed together with the scanner activity; a null model is skipped.
        mQrContext.setActivityDestroyListener(activity -> {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 37849).isSupported) {
                return;
            }

            ITenantCodeQrCodeContract.IModel model = getModel();
            if (model != null){
                model.destroy();
            }
        });
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37842).isSupported) {
            return;
        }

        // Base setup runs first, then the view gets its delegate; without that second step, view
        // actions would have no delegate to call.
        super.create();
        getView().setViewDelegate(createViewDelegate());
    }

    /**
     * Entry point from QRCodeScanResultHandlerImpl with the scanned text; create must have run
     * before it.
     */
    public void confirmTeamCode(final String teamCode) {
        if (PatchProxy.proxy(new Object[]{teamCode}, this, changeQuickRedirect, false, 37843).isSupported) {
            return;
        }

        final ITenantCodeQrCodeContract.IModel model = getModel();
        final ITenantCodeQrCodeContract.IView view = getView();

        // If the model or view is missing, the scan is dropped silently: no request, no alert and
        // no restarted scan.
        if ( model == null || view == null){
            return;
        }

        model.confirmTeamCode(null,
                teamCode, new IGetDataCallback<V2ResponseModel>() {
                    @Override
                    public void onSuccess(V2ResponseModel result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37853).isSupported) {
                            return;
                        }

                        view.hideLoadingView();

                        // Example: code 0 casts data to GetTeamCodeInfo for the dialog; 4402 shows
                        // the server message and leaves scanning paused; any other code, say 500,
                        // becomes ErrorResult(-1, "error response code=500") and takes the error
                        // path.
                        if (result.code == 0) {
                            //成功拉起 比如弹起dialog
                            view.showJoinTenantDialog((GetTeamCodeInfo) result.data, teamCode);
                        } else if (result.code == 4402) {
                            //弹alert
                            view.showAlertDlg(result.message);
                        } else {
                            // This calls the anonymous callback's own onError, so unexpected codes
                            // get the same log, hide and rescan as transport errors.
                            onError(new ErrorResult(-1, "error response code=" + result.code));
                        }
                    }

                    @Override
                    public void onError(ErrorResult error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37854).isSupported) {
                            return;
                        }

                        String msg = "confirmTeamCode error=" + error.toString();
                        LogUpload.e(TAG, msg, null);

                        view.hideLoadingView();
                        // Scanning resumes on the same page, which stays open because the handler
                        // does not ask to close it.
                        startSpot();
                    }
                });
    }

    @Override
    public void joinTeamCode(final String teamCode) {
        if (PatchProxy.proxy(new Object[]{teamCode}, this, changeQuickRedirect, false, 37844).isSupported) {
            return;
        }

        final ITenantCodeQrCodeContract.IModel model = getModel();
        final ITenantCodeQrCodeContract.IView view = getView();
        // On success, loading stays visible until the router result or afterLogin hides it; errors
        // hide it at once.
        view.showLoadingView();

        model.joinTeamCode(teamCode, new IGetDataCallback<BaseStepData>() {
            @Override
            public void onSuccess(BaseStepData baseStepData) {
                if (PatchProxy.proxy(new Object[]{baseStepData}, this, changeQuickRedirect, false, 37855).isSupported) {
                    return;
                }

                // Loading is not hidden here; the router callback decides what happens next.
                routerNext(baseStepData);
            }

            @Override
            public void onError(ErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37856).isSupported) {
                    return;
                }

                String msg = "joinTeamCode error=" + error.toString();
                LogUpload.e(TAG, msg, null);

                view.hideLoadingView();
                startSpot();
            }
        });
    }

    @Override
    public void startSpot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37845).isSupported) {
            return;
        }
        // Also reached from every failure path in this presenter, not only from the view.
        mQrContext.startSpot();
    }

    @Override
    public void cancelProcess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37846).isSupported) {
            return;
        }
        ITenantCodeQrCodeContract.IModel model = getModel();
        // Only a BaseModel2 offers cancelLastRequest; for any other IModel, cancel does nothing.
        if (model instanceof BaseModel2){
            ((BaseModel2) model).cancelLastRequest();
        }
    }

    private void routerNext(BaseStepData baseStepData) {
        if (PatchProxy.proxy(new Object[]{baseStepData}, this, changeQuickRedirect, false, 37847).isSupported) {
            return;
        }

        final ITenantCodeQrCodeContract.IView view = getView();
        // Router.start walks the next steps described by the join response and reports its outcome
        // through the callback below.
        Router.start(mContext, baseStepData, new IRouterCallback() {
            @Override
            public void onRouterResult(int code, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), object}, this, changeQuickRedirect, false, 37857).isSupported) {
                    return;
                }

                // -106: the step router finished with a logged-in account
                if (code == -106) {
                    LogUpload.i(TAG, "sendRequest joinTeamCode suc", null);

                    // object is cast to UserAccount only on this code; loading stays shown while
                    // login setup runs.
                    afterLogin((UserAccount) object);
                } else {
                    // Any other result code ends the attempt and returns the user to scanning.
                    view.hideLoadingView();
                    startSpot();
                }
            }
        });
    }

    private void afterLogin(UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{userAccount}, this, changeQuickRedirect, false, 37848).isSupported) {
            return;
        }

        final ITenantCodeQrCodeContract.IModel model = getModel();
        final ITenantCodeQrCodeContract.IView view = getView();
        // The handle for this call is tracked by the model through addCancelable.
        model.afterLogin((Activity) mContext, userAccount, new IAfterLoginCallback() {
            @Override
            public void onResult(boolean success, int code, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(code), message}, this, changeQuickRedirect, false, 37858).isSupported) {
                    return;
                }

                String msg = "sendRequest afterlogin result: code=" + code + "; msg=" + message;
                LogUpload.i(TAG, msg, "");
                view.hideLoadingView();

                // Failure restarts scanning; success finishes the host activity, which closes the
                // scan page.
                if (!success) {
                    startSpot();
                    return;
                }

                ((Activity) mContext).finish();
            }

            @Override
            public void onStep(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37859).isSupported) {
                    return;
                }

                String msg = "sendRequest afterlogin onstep " + message;
                LogUpload.i(TAG, msg, "");
            }
        });
    }

    @Override
    public ITenantCodeQrCodeContract.IView.Delegate createViewDelegate() {
        // The presenter serves as its own view delegate, so view actions land on joinTeamCode,
        // startSpot and cancelProcess above.
        return this;
    }
}
