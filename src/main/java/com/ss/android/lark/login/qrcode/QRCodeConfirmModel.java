/*
 * Data side of the QR-login confirm screen. It reads the QR token from the launching Intent once,
 * in the constructor, then uses it for the confirm and cancel calls to QRLoginServiceImpl and, as
 * an MD5 digest, to tag metric logs. The notify calls go through the host's device dependency, and
 * each callback is wrapped by BaseModel's callback manager before anything async receives it.
 * setDelegate has to come before confirmLogin or cancelLogin whenever the token may be missing,
 * since both call the delegate without a null check.
 */
package com.ss.android.lark.login.qrcode;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.confirm.QRLoginServiceImpl;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.android.lark.login.dto.PCLoginNotifySettings;
import com.ss.android.lark.metriclog.IMLogBuilder;
import com.ss.android.lark.metriclog.MLog;
import com.ss.android.lark.metriclog.consts.domains.MetricId;
import com.ss.android.mvp.BaseModel;
import com.ss.android.util.MD5Utils;

public class QRCodeConfirmModel extends BaseModel implements IQRConfirmContract.IModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IQRConfirmContract.IModel.Delegate delegate;
    private ILoginModuleDependency.IDeviceDependency deviceDependency;
    private IQRLoginService loginService;
    /**
     * Fixed for the model's life; null when the Intent has no extras or lacks the token key, and
     * possibly empty.
     */
    private String token;

    public QRCodeConfirmModel(Intent intent) {
        // The device dependency is looked up once here and reused by every later notify call.
        this.token = this.parseToken(intent);
        this.loginService = new QRLoginServiceImpl();
        this.deviceDependency = LoginModule.getDependency().getDeviceDependency();
    }

    public void setDelegate(IQRConfirmContract.IModel.Delegate delegate) {
        this.delegate = delegate;
    }

    private String parseToken(Intent intent) {
        // A patch that takes over this method supplies the token through result.result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13541);
        if (result.isSupported) {
            return (String) result.result;
        } else if (intent.getExtras() != null) {
            return intent.getExtras().getString("login_pc_login_qrcode_token");
        } else {
            return null;
        }
    }

    @Override
    public void cancelLogin(IGetDataCallback<IQRLoginService.ValidateQRTokenResponse> getDataCallback) {
        if (PatchProxy.proxy(new Object[]{getDataCallback}, this, changeQuickRedirect, false, 13542).isSupported) {
            return;
        } else if (TextUtils.isEmpty(this.token)) {
            this.delegate.onTokenMissing();
        } else {
            this.loginService.cancelQRToken(this.token, this.getCallbackManager().wrapGetDataCallback(getDataCallback));
        }
    }

    @Override
    public void confirmLogin(IGetDataCallback<IQRLoginService.ValidateQRTokenResponse> getDataCallback) {
        if (PatchProxy.proxy(new Object[]{getDataCallback}, this, changeQuickRedirect, false, 13543).isSupported) {
            return;
        } else if (TextUtils.isEmpty(this.token)) {
            this.delegate.onTokenMissing();
        } else {
            this.loginService.confirmQRToken(this.token, this.getCallbackManager().wrapGetDataCallback(getDataCallback));
        }
    }

    @Override
    public void updateMobileNotify(boolean disableMobileNotify, IGetDataCallback<Boolean> dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(disableMobileNotify ? (byte) 1 : (byte) 0), dataCallback}, this, changeQuickRedirect, false, 13544).isSupported) {
            return;
        }
        // Example: disableMobileNotify true calls fetchDeviceToken(true, …); on success the
        // returned token string is ignored, setDeviceVerified(true) is stored and dataCallback
        // gets true back. On failure the error goes to dataCallback unchanged.
        UIGetDataCallback<String> callback = this.getCallbackManager().wrapGetDataCallback(new IGetDataCallback<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String token) {
                onTokenFetched(token);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13548).isSupported) {
                    return;
                } else if (dataCallback != null) {
                    dataCallback.onError(errorResult);
                }
            }

            public void onTokenFetched(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 13547).isSupported) {
                    return;
                }
                // The device state changes before the caller hears of success, so a caller reading
                // it in onSuccess sees the new value.
                QRCodeConfirmModel.this.deviceDependency.setDeviceVerified(disableMobileNotify);
                if (dataCallback != null) {
                    dataCallback.onSuccess(disableMobileNotify);
                }
            }
        });
        this.deviceDependency.fetchDeviceToken(disableMobileNotify, callback);
    }

    @Override
    public void fetchNotifySettings(IGetDataCallback<Boolean> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, changeQuickRedirect, false, 13545).isSupported) {
            return;
        }
        UIGetDataCallback<PCLoginNotifySettings> callback = this.getCallbackManager().wrapGetDataCallback(new IGetDataCallback<PCLoginNotifySettings>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PCLoginNotifySettings settings) {
                onNotifySettingsFetched(settings);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13550).isSupported) {
                    return;
                }
                Log.e(errorResult.toString());
                // A failed fetch still ends in onSuccess, reporting isDeviceRegistered() as the
                // result, so callers of this method receive no onError from the paths shown.
                dataCallback.onSuccess(QRCodeConfirmModel.this.deviceDependency.isDeviceRegistered());
            }

            public void onNotifySettingsFetched(PCLoginNotifySettings settings) {
                if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 13549).isSupported) {
                    return;
                }
                // Example: disableMobileNotify true and stillNotifyAt false give
                // setDeviceVerified(true), setNotifyEnabled(true) and a result of true.
                QRCodeConfirmModel.this.deviceDependency.setDeviceVerified(settings.isDisableMobileNotify());
                QRCodeConfirmModel.this.deviceDependency.setNotifyEnabled(!settings.isStillNotifyAt());
                if (dataCallback != null) {
                    dataCallback.onSuccess(settings.isDisableMobileNotify());
                }
            }
        });
        this.deviceDependency.fetchPCLoginNotifySettings(callback);
    }

    @Override
    public IMLogBuilder createLogBuilder(MetricId metricId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{metricId}, this, changeQuickRedirect, false, 13546);
        if (result.isSupported) {
            return (IMLogBuilder) result.result;
        } else {
            IMLogBuilder builder = MLog.create(metricId);
            String hashedToken;
            // A null token is logged as the empty string; any other value, empty included, is
            // logged only as its MD5 digest, never in plain form.
            if (this.token == null) {
                hashedToken = "";
            } else {
                hashedToken = MD5Utils.getMD5(this.token);
            }

            return builder.put("qr_token", hashedToken);
        }
    }
}
