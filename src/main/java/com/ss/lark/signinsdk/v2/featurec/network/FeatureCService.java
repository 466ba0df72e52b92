/*
 * Wraps the sign-in server calls (passport config, login and register type lookup, verification
 * codes, passwords, account creation, naming and joining a team) as one singleton service. Each
 * public method builds a request object, sends it with request2 (or request for the config call)
 * and adapts the BaseRequestCallback answer into the caller's IGetDataCallback, usually checking a
 * zero result code and converting HTTP ErrorResult into the SDK's own ErrorResult. Login and
 * register lookups also write the returned environment data into EnvUtils. A login answer with
 * code 4205 can switch the host environment and then repeat the login lookup. Every method first
 * asks PatchProxy.proxy and returns its result instead when that result reports isSupported.
 */
package com.ss.lark.signinsdk.v2.featurec.network;

import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.JoinTenantCodeV3Domain;
import com.norriren.component.metriclogger_constants.domains.passport.login.sub.JoinTenantScanV3Domain;
import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV3Domain;
import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.IGetDeviceIdCallback;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.callback.ICancelable;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.EnvUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;
import com.ss.lark.signinsdk.v2.featurec.network.request.ApplyCodeRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.CreateAccountRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.GetPassportConfigRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.JoinTeamEmailRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.JoinTeamRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.LoginTypeRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.RegisterTypeRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.SetNameRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.SetPwdRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.TeamCodeConfirmRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.VerifyCodeRequest;
import com.ss.lark.signinsdk.v2.featurec.network.request.VerifyPwdRequest;
import com.ss.lark.signinsdk.v2.featurec.network.responese.ApplyCodeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.LoginTypeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.OpsiteAccountData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.RegisterTypeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.SetPwdData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyCodeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyPwdData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

import java.util.Map;

/**
 * Stateless apart from the shared singleton, so one instance serves every sign-in screen; all
 * per-call state lives in the anonymous callbacks through captured final parameters.
 */
public class FeatureCService {
    private static final String TAG = "FeatureCService";
    /**
     * Handed to every PatchProxy.proxy call in this class together with a distinct integer id per
     * method; each anonymous callback declares its own field of the same name, which shadows this
     * one inside that callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and never reset, so it lives as long as the class is loaded.
     */
    private static FeatureCService sInstance;

    /**
     * Returns the proxied result when PatchProxy reports isSupported; otherwise creates the
     * instance once, with a null check outside the lock for the fast path and a second one inside
     * it so two racing threads still build only one object.
     */
    public static FeatureCService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38055);
        if (result.isSupported) {
            return (FeatureCService) result.result;
        }
        if (sInstance == null) {
            synchronized (FeatureCService.class) {
                if (sInstance == null) {
                    sInstance = new FeatureCService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private FeatureCService() {
    }

    /**
     * Fire-and-forget fetch: the callback only ever gets onSuccess, and only when the response is
     * non-null with code 0; a non-zero code, a null response or a network error leave the callback
     * uncalled.
     */
    public void getPassportConfig(final IGetDataCallback<GetPassportConfigData> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 38056).isSupported) {
            return;
        }
        new GetPassportConfigRequest().request(new BaseRequestCallback<V2ResponseModel<GetPassportConfigData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<GetPassportConfigData> result) {
                // All four conditions must hold at once; for example a response with code 1 falls
                // through silently without reaching the callback.
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38074).isSupported && callback != null && result != null && result.code == 0) {
                    callback.onSuccess((GetPassportConfigData) result.data);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // Network failures are only logged here; nothing is forwarded to the caller.
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38075).isSupported) {
                    Log.e(FeatureCService.TAG, errorResult.toString());
                }
            }
        });
    }

    /**
     * Looks up how an account may log in and routes the answer three ways: code 0 stores the
     * environment and succeeds, code 4205 either shows a toast and fails or switches environment
     * and retries, and any other code fails with the server's code and message. The type argument
     * picks the toast text; tenantName is accepted but not read in this body.
     */
    public ICancelable loginType(final String account, final String tenantName, final int type, final IGetDataCallback<LoginTypeData> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account, tenantName, new Integer(type), callback}, this, changeQuickRedirect, false, 38057);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new LoginTypeRequest(account).request2(new BaseRequestCallback<V2ResponseModel<LoginTypeData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<LoginTypeData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38086).isSupported) {
                    return;
                }
                // A null callback or null response ends here with just a log line, so the caller
                // gets neither onSuccess nor onError.
                if (callback == null || result == null) {
                    LogUpload.i(FeatureCService.TAG, "loginType onSuccess, but null response", null);
                } else if (result.code == 0) {
                    LogUpload.i(FeatureCService.TAG, "loginType success", null);
                    LoginTypeData v2data = (LoginTypeData) result.data;
                    FeatureCService.this.saveCurrentEnv(v2data);
                    callback.onSuccess((LoginTypeData) result.data);
                } else if (result.code == 4205) {
                    LogUpload.i(FeatureCService.TAG, "loginType, opposite terminal login", null);
                    // type 0 shows the phone-number toast and any other value the email toast; for
                    // example type 1 gives View_N_DifferentEmailAddress.
                    if (SigninDependency.isGooglePlay()) {
                        if (type == 0) {
                            LKUIToast.show(SigninDependency.getContext(), R.string.View_N_DifferentPhoneNumber);
                        } else {
                            LKUIToast.show(SigninDependency.getContext(), R.string.View_N_DifferentEmailAddress);
                        }
                    } else {
                        // Outside that build the response data is read as OpsiteAccountData and
                        // handed over; the early return skips the error callback below, because
                        // loginOppositeTerminal reports the outcome itself.
                        OpsiteAccountData data = (OpsiteAccountData) result.data;
                        FeatureCService.this.loginOppositeTerminal(data, account, callback);
                        return;
                    }
                    // Reached only after the toast; the error carries the 4205 code but no
                    // message, since the toast already told the user.
                    com.ss.lark.signinsdk.base.callback.ErrorResult error = new com.ss.lark.signinsdk.base.callback.ErrorResult();
                    error.setErrorCode(result.code);
                    callback.onError(error);
                } else {
                    com.ss.lark.signinsdk.base.callback.ErrorResult error = new com.ss.lark.signinsdk.base.callback.ErrorResult();
                    error.setErrorCode(result.code);
                    error.setErrorMessage(result.message);
                    callback.onError(error);
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38087).isSupported) {
                    return;
                }
                // Transport failures are converted using the HTTP status code rather than a server
                // result code.
                LogUpload.i(FeatureCService.TAG, "loginType onError:" + result.getErrorMessage(), null);
                if (callback != null) {
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(result.getHttpStatusCode(), result.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Same lookup as the four-argument overload but with a single toast text for 4205 and no type
     * argument; loginOppositeTerminal calls this overload to repeat the lookup once the
     * environment has been switched.
     */
    public ICancelable loginType(final String account, final IGetDataCallback<LoginTypeData> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account, callback}, this, changeQuickRedirect, false, 38058);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new LoginTypeRequest(account).request2(new BaseRequestCallback<V2ResponseModel<LoginTypeData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<LoginTypeData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38088).isSupported) {
                    return;
                }
                if (callback == null || result == null) {
                    LogUpload.i(FeatureCService.TAG, "loginType onSuccess, but null response", null);
                } else if (result.code == 0) {
                    LogUpload.i(FeatureCService.TAG, "loginType success", null);
                    LoginTypeData v2data = (LoginTypeData) result.data;
                    FeatureCService.this.saveCurrentEnv(v2data);
                    callback.onSuccess((LoginTypeData) result.data);
                } else if (result.code == 4205) {
                    LogUpload.i(FeatureCService.TAG, "loginType, opposite terminal login", null);
                    // In this build the 4205 branch shows a fixed toast and ends there, without
                    // calling the callback.
                    if (SigninDependency.isGooglePlay()) {
                        LKUIToast.show(SigninDependency.getContext(), "不支持国内租户登录");
                    } else {
                        // Outside that build the environment switch runs and the callback is
                        // answered from inside loginOppositeTerminal, either through its retry of
                        // this method or through an error.
                        OpsiteAccountData data = (OpsiteAccountData) result.data;
                        FeatureCService.this.loginOppositeTerminal(data, account, callback);
                    }
                } else {
                    com.ss.lark.signinsdk.base.callback.ErrorResult error = new com.ss.lark.signinsdk.base.callback.ErrorResult();
                    error.setErrorCode(result.code);
                    error.setErrorMessage(result.message);
                    callback.onError(error);
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38089).isSupported) {
                    return;
                }
                LogUpload.i(FeatureCService.TAG, "loginType onError:" + result.getErrorMessage(), null);
                if (callback != null) {
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(result.getHttpStatusCode(), result.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Stores the environment map returned by a successful login lookup and then sets the host
     * environment from EnvUtils.getUserEnv(); a null argument is ignored. registerType's success
     * path does the same two steps in the same order.
     */
    private void saveCurrentEnv(LoginTypeData v2data) {
        if (!PatchProxy.proxy(new Object[]{v2data}, this, changeQuickRedirect, false, 38059).isSupported && v2data != null) {
            EnvUtils.setLoginServiceData(v2data.env);
            EnvUtils.setHostEnv(EnvUtils.getUserEnv());
        }
    }

    /**
     * Signals failure with a null ErrorResult, so callers' onError must accept null; a null
     * callback is skipped.
     */
    private void emptyErrorCallback(IGetDataCallback<LoginTypeData> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 38060).isSupported && callback != null) {
            callback.onError(null);
        }
    }

    /**
     * Switches to the environment named by the server and retries the login lookup there. Each
     * precondition that fails (no data, empty target name, no env map, no entry for the target)
     * logs and ends through emptyErrorCallback; only when all pass are EnvUtils updated, a
     * SWITCH_ENV metric reported and a device id requested before retrying.
     */
    private void loginOppositeTerminal(OpsiteAccountData data, final String account, final IGetDataCallback<LoginTypeData> callback) {
        if (!PatchProxy.proxy(new Object[]{data, account, callback}, this, changeQuickRedirect, false, 38061).isSupported) {
            LogUpload.i(TAG, "loginOppositeTerminal start", null);
            if (data == null) {
                LogUpload.e(TAG, "data null and return", null);
                emptyErrorCallback(callback);
                return;
            }
            Map<String, LoginResponse.LoginServiceDataBean> env = data.env;
            String changeToEvn = data.changeToEvn;
            // An empty or null target name cannot be looked up in the map, so the switch stops
            // before touching any state.
            if (changeToEvn == null || changeToEvn.isEmpty()) {
                LogUpload.e(TAG, "targetEnv is empty", null);
                emptyErrorCallback(callback);
                return;
            }
            LoginResponse.LoginServiceDataBean targetData = null;
            // A missing map and a map without the target key both count as the same failure and
            // log the same message.
            if (env != null) {
                targetData = env.get(changeToEvn);
            } else {
                LogUpload.e(TAG, "env map no contain targetKey", null);
                emptyErrorCallback(callback);
                return;
            }
            if (targetData == null) {
                LogUpload.e(TAG, "env map no contain targetKey", null);
                emptyErrorCallback(callback);
                return;
            }
            // The host environment is set in memory first and then saved with
            // saveLoginEnvWithRestart using the SigninManager context; both use the same key and
            // bean taken from the map.
            EnvUtils.setHostEnv(changeToEvn, targetData);
            EnvUtils.saveLoginEnvWithRestart(SigninManager.getInstance().getContext(), changeToEvn, targetData);
            Log.metric(LoginTypeV3Domain.SWITCH_ENV).report();
            // The device id is requested only as the step that gates the retry; the id itself is
            // not used, and its failure is the one path here that reports the error message text.
            SigninManager.getInstance().getSignInConfig().getDeviceId(new IGetDeviceIdCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.lark.signinsdk.IGetDeviceIdCallback
                public void onSuccess(String deviceId) {
                    if (!PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 38090).isSupported) {
                        LogUpload.i(FeatureCService.TAG, "loginOppositeTerminal onSuccess", null);
                        // Re-runs the two-argument loginType with the original account and
                        // callback, so the caller's callback receives the final outcome of the
                        // lookup made against the new host.
                        FeatureCService.this.loginType(account, callback);
                    }
                }

                @Override // com.ss.lark.signinsdk.IGetDeviceIdCallback
                public void onError(String errorMessage) {
                    if (!PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 38091).isSupported) {
                        com.ss.lark.signinsdk.base.callback.ErrorResult error = new com.ss.lark.signinsdk.base.callback.ErrorResult();
                        error.setErrorMessage(errorMessage);
                        callback.onError(error);
                        LogUpload.i(FeatureCService.TAG, "loginOppositeTerminal failed: " + errorMessage, null);
                    }
                }
            });
        }
    }

    /**
     * Unlike loginType, hands the whole response model to the caller, whatever its code, so the
     * caller must check result.code itself; only a code-0 response with data updates EnvUtils
     * first.
     */
    public ICancelable registerType(String account, final IGetDataCallback<V2ResponseModel<RegisterTypeData>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account, callback}, this, changeQuickRedirect, false, 38062);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new RegisterTypeRequest(account).request2(new BaseRequestCallback<V2ResponseModel<RegisterTypeData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<RegisterTypeData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38092).isSupported) {
                    return;
                }
                // The environment is stored only for code 0 with non-null data; code 0 with null
                // data is logged and the caller still gets onSuccess.
                if (result != null && result.code == 0) {
                    RegisterTypeData data = (RegisterTypeData) result.data;
                    if (data != null) {
                        EnvUtils.setLoginServiceData(data.env);
                        EnvUtils.setHostEnv(EnvUtils.getUserEnv());
                    } else {
                        LogUpload.i(FeatureCService.TAG, " register type  no response", null);
                    }
                }
                // A null response is also passed on to onSuccess here, so callers must allow a
                // null model.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38093).isSupported) {
                    // The callback is called before logging, so the log line appears even if the
                    // caller throws only when onError returns normally.
                    if (callback != null) {
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                    }
                    Log.e(FeatureCService.TAG, errorResult.toString());
                }
            }
        });
    }

    /**
     * Requests a verification code of the given codeType and passes the raw response model through
     * unchanged; a null response is dropped without any callback.
     */
    public ICancelable applyVerifyCode(int codeType, final IGetDataCallback<V2ResponseModel<ApplyCodeData>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(codeType), callback}, this, changeQuickRedirect, false, 38063);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new ApplyCodeRequest(codeType).request2(new BaseRequestCallback<V2ResponseModel<ApplyCodeData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<ApplyCodeData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38094).isSupported) {
                    if (callback != null && result != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38095).isSupported) {
                    if (callback != null) {
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                    }
                    Log.e(FeatureCService.TAG, errorResult.toString());
                }
            }
        });
    }

    /**
     * Checks a verification code and records a success or failure hit point before the caller is
     * told; the response model is passed through with its code unchecked, so a non-zero server
     * code still arrives through onSuccess.
     */
    public ICancelable verifyCode(String verificationCode, int codeType, final IGetDataCallback<V2ResponseModel<VerifyCodeData>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{verificationCode, new Integer(codeType), callback}, this, changeQuickRedirect, false, 38064);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new VerifyCodeRequest(verificationCode, codeType).request2(new BaseRequestCallback<V2ResponseModel<VerifyCodeData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<VerifyCodeData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38096).isSupported) {
                    // The success hit point is sent for every response that arrives here,
                    // including a null one or one with a non-zero code.
                    LoginHitPointHelper.sendVerifyCodeVerifySuccess();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38097).isSupported) {
                    LoginHitPointHelper.sendVerifyCodeVerifyFail();
                    if (callback != null) {
                        // Appending "" turns a null message into the text "null"; for example
                        // getErrorMessage() returning null yields an ErrorResult message of "null"
                        // rather than a null field.
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage() + ""));
                    }
                    Log.e(FeatureCService.TAG, errorResult.toString());
                }
            }
        });
    }

    /**
     * Checks a password and passes the raw response model through; as with applyVerifyCode, the
     * caller decides what a non-zero code means and a null response gives no callback.
     */
    public ICancelable verifyPwd(String pwd, final IGetDataCallback<V2ResponseModel<VerifyPwdData>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pwd, callback}, this, changeQuickRedirect, false, 38065);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new VerifyPwdRequest(pwd).request2(new BaseRequestCallback<V2ResponseModel<VerifyPwdData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<VerifyPwdData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38098).isSupported) {
                    if (callback != null && result != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38099).isSupported) {
                    if (callback != null) {
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                    }
                    Log.e(FeatureCService.TAG, errorResult.toString());
                }
            }
        });
    }

    /**
     * Creates the account from the verification code, password and region flag; the boolean is
     * boxed as a Byte of 1 or 0 for the PatchProxy argument array, and the response model is
     * passed through unchecked.
     */
    public ICancelable createAccount(boolean bShowLoading, String verificationCode, String pwd, int showRegion, final IGetDataCallback<V2ResponseModel<CreateAccountData>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(bShowLoading ? (byte) 1 : 0), verificationCode, pwd, new Integer(showRegion), callback}, this, changeQuickRedirect, false, 38066);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        // The log line includes the loading flag, the code and the region value but not the
        // password.
        Log.i(TAG, "createAccount " + bShowLoading + " " + verificationCode + " " + showRegion);
        return new CreateAccountRequest(bShowLoading, verificationCode, pwd, showRegion).request2(new BaseRequestCallback<V2ResponseModel<CreateAccountData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<CreateAccountData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38100).isSupported) {
                    if (callback != null && result != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38101).isSupported) {
                    if (callback != null) {
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                    }
                    Log.e(FeatureCService.TAG, errorResult.toString());
                }
            }
        });
    }

    /**
     * Sets the password and unwraps the response: code 0 delivers the data, any other code becomes
     * an ErrorResult carrying the server's code and message.
     */
    public ICancelable setPwd(String pwd, final IGetDataCallback<SetPwdData> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pwd, callback}, this, changeQuickRedirect, false, 38067);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new SetPwdRequest(pwd).request2(new BaseRequestCallback<V2ResponseModel<SetPwdData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<SetPwdData> result) {
                // A null callback or null response is dropped here without any callback.
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38077).isSupported && callback != null && result != null) {
                    if (result.code == 0) {
                        callback.onSuccess((SetPwdData) result.data);
                    } else {
                        LogUpload.e(FeatureCService.TAG, "setPwd error: " + result.code, null);
                        // The server result code goes into the error's code field, whereas
                        // transport failures below use the HTTP status code in that same field.
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(result.code, result.message));
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                // A null errorResult is ignored rather than dereferenced.
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38076).isSupported && callback != null && errorResult != null) {
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Sets the user's name and returns the next step data on code 0, or an ErrorResult with the
     * server's code and message otherwise.
     */
    public ICancelable setName(String name, int showRegionNameConfig, String deviceToken, final IGetDataCallback<BaseStepData> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, new Integer(showRegionNameConfig), deviceToken, callback}, this, changeQuickRedirect, false, 38068);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        // SetNameRequest takes name, deviceToken, then the region flag, which is a different order
        // from this method's parameters.
        return new SetNameRequest(name, deviceToken, showRegionNameConfig).request2(new BaseRequestCallback<V2ResponseModel<BaseStepData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<BaseStepData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38079).isSupported && callback != null && result != null) {
                    if (result.code == 0) {
                        callback.onSuccess((BaseStepData) result.data);
                    } else {
                        // The log text says setPwd although it is emitted from the setName flow.
                        LogUpload.e(FeatureCService.TAG, "setPwd error: " + result.code, null);
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(result.code, result.message));
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38078).isSupported && callback != null && errorResult != null) {
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Confirms a team code or a scanned deeplink before joining and records start, success and
     * failure metrics under the scan or code domain; the caller gets the whole response model,
     * whatever its code.
     */
    public ICancelable confirmTeamCode(final String tenantCode, final String deeplink, final IGetDataCallback<V2ResponseModel> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tenantCode, deeplink, callback}, this, changeQuickRedirect, false, 38069);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        // A non-empty deeplink marks the call as a scan and makes the deeplink the metric subject;
        // for example tenantCode "ABC" with deeplink "" gives isScan false and targetString "ABC".
        final boolean isScan = !TextUtils.isEmpty(deeplink);
        final String targetString = isScan ? deeplink : tenantCode;
        Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.CONFIRM_CODE_START : JoinTenantCodeV3Domain.CONFIRM_CODE_START, targetString);
        return new TeamCodeConfirmRequest(tenantCode, deeplink).request2(new BaseRequestCallback<V2ResponseModel<GetTeamCodeInfo>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<GetTeamCodeInfo> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38080).isSupported) {
                    if (callback != null) {
                        // Any non-null response counts as success for the metric and the callback;
                        // the code is not checked here.
                        if (result != null) {
                            Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.CONFIRM_CODE_SUCCESS : JoinTenantCodeV3Domain.CONFIRM_CODE_SUCCESS, targetString);
                            callback.onSuccess(result);
                            return;
                        }
                        LogUpload.e(FeatureCService.TAG, "confirmTeamCode response is null", null);
                        // A null response is reported with the fixed code -1 and a matching
                        // message.
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-1, "confirmTeamCode response is null"));
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38081).isSupported) {
                    // The caller's callback runs before the failure metric is picked, so the
                    // metric is recorded only if onError returns normally.
                    if (callback != null && errorResult != null) {
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                        int errorType = errorResult.getErrorType();
                        // Error type -6 and -3 each have their own metric; -3 reports the HTTP
                        // status code itself, e.g. a status of 500 becomes HttpCodeId(500), and
                        // every other type uses the generic failure metric.
                        if (errorType == -6) {
                            Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.CONFIRM_CODE_FAIL_TYPE_6 : JoinTenantCodeV3Domain.CONFIRM_CODE_FAIL_TYPE_6, tenantCode);
                        } else if (errorType != -3) {
                            Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.CONFIRM_CODE_FAIL : JoinTenantCodeV3Domain.CONFIRM_CODE_FAIL, tenantCode);
                        } else {
                            int code = errorResult.getHttpStatusCode();
                            // Failure metrics use tenantCode even for a scan, while start and
                            // success use targetString.
                            Log.metricTenantCode(isScan ? new JoinTenantScanV3Domain.HttpCodeId(code) : new JoinTenantCodeV3Domain.HttpCodeId(code), tenantCode);
                        }
                    }
                }
            }
        });
    }


    /**
     * Joins the team identified by a code or deeplink, using the same scan test and metric domains
     * as confirmTeamCode; unlike it, the data is unwrapped and only code 0 counts as success.
     */
    public ICancelable joinTeam(final String tenantCode, final String deeplink, final IGetDataCallback<BaseStepData> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tenantCode, deeplink, callback}, this, changeQuickRedirect, false, 38070);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        final boolean isScan = !TextUtils.isEmpty(deeplink);
        final String targetString = isScan ? deeplink : tenantCode;
        Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.JOIN_START : JoinTenantCodeV3Domain.JOIN_START, targetString);
        return new JoinTeamRequest(tenantCode, deeplink).request2(new BaseRequestCallback<V2ResponseModel<BaseStepData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<BaseStepData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38083).isSupported) {
                    if (callback != null) {
                        // A null response and a non-zero code share one fixed error, code -1, so
                        // the caller cannot see the server code; only the log line keeps it.
                        if (result == null || result.code != 0) {
                            LogUpload.e(FeatureCService.TAG, "joinTeam error: " + (result != null ? "code=" + result.code : "response=null"), null);
                            callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-1, "joinTeam error: message response error"));
                            return;
                        }
                        // The success metric is recorded before onSuccess is called, so it is kept
                        // even if the caller throws.
                        Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.JOIN_SUCCESS : JoinTenantCodeV3Domain.JOIN_SUCCESS, targetString);
                        callback.onSuccess((BaseStepData) result.data);
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38082).isSupported) {
                    if (callback != null && errorResult != null) {
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                        int errorType = errorResult.getErrorType();
                        // Same failure metric split as confirmTeamCode: -6 and -3 have their own
                        // metrics, -3 carries the HTTP status code, and each failure metric is
                        // tagged with tenantCode.
                        if (errorType == -6) {
                            Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.JOIN_FAIL_TYPE_6 : JoinTenantCodeV3Domain.JOIN_FAIL_TYPE_6, tenantCode);
                        } else if (errorType != -3) {
                            Log.metricTenantCode(isScan ? JoinTenantScanV3Domain.JOIN_FAIL : JoinTenantCodeV3Domain.JOIN_FAIL, tenantCode);
                        } else {
                            int code = errorResult.getHttpStatusCode();
                            Log.metricTenantCode(isScan ? new JoinTenantScanV3Domain.HttpCodeId(code) : new JoinTenantCodeV3Domain.HttpCodeId(code), tenantCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Joins a team via an email verification code and unwraps the step data on code 0; records no
     * tenant metrics.
     */
    public ICancelable joinEmailTeam(String verifyCode, final IGetDataCallback<BaseStepData> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{verifyCode, callback}, this, changeQuickRedirect, false, 38071);
        if (result.isSupported) {
            return (ICancelable) result.result;
        }
        return new JoinTeamEmailRequest(verifyCode).request2(new BaseRequestCallback<V2ResponseModel<BaseStepData>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<BaseStepData> result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38085).isSupported && callback != null && result != null) {
                    if (result.code == 0) {
                        callback.onSuccess((BaseStepData) result.data);
                    } else {
                        // Any non-zero code is replaced with the fixed code -1 and a joinTeam
                        // message before the real code is logged, so the caller sees only the
                        // generic error.
                        callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-1, "joinTeam error: message response error"));
                        LogUpload.e(FeatureCService.TAG, "joinEmailTeam error: " + result.code, null);
                    }
                }
            }

            @Override // com.ss.android.lark.http.model.http.BaseRequestCallback
            public void onError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 38084).isSupported && callback != null && errorResult != null) {
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(errorResult.getHttpStatusCode(), errorResult.getErrorMessage()));
                }
            }
        });
    }
}
