/*
 * Data source for the forget-password presenter. It keeps the session key given at construction
 * and initialises CountryService. It asks VerifyCodeService for a forget-password verification
 * code, and looks up country data by default or by region code. Code requests wrap the caller's
 * callback and register it with the model's callback manager. The default-country lookup keeps its
 * result in mDefaultCountryBean.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.country.Country;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.country.CountryService;
import com.ss.lark.signinsdk.v1.http.verify.code.VerifyCodeService;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordResponse;

public class ForgetPasswordModel extends BaseModel implements IForgetPasswordContract.IModel {

    public static final String TAG = "ForgetPasswordModel";
    /**
     * Taken from the EXTER_SESSION prop, so it is null when that prop is missing. It is sent with
     * every verification-code request.
     */
    private String mSession;

    /**
     * Overwritten on each successful default-country lookup.
     */
    private CountryBean mDefaultCountryBean;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ForgetPasswordModel(String sessionKey) {
        this.mSession = sessionKey;
    }

    @Override
    public String getSession() {
        return mSession;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36557).isSupported) {
            return;
        }
        CountryService.getInstance().init(context);
    }

    @Override
    public void login(Context context, String contactPoint, IGetDataCallback<ForgetPasswordResponse> callback) {
        if (PatchProxy.proxy(new Object[]{context, contactPoint, callback}, this, changeQuickRedirect, false, 36558).isSupported) {
            return;
        }
        // The caller's callback is wrapped in a UIGetDataCallback and registered with
        // getCallbackManager() before the request starts. VerifyCodeService receives only the
        // wrapper, never the raw callback.
        UIGetDataCallback<ForgetPasswordResponse> uiCallback = new UIGetDataCallback<>(callback);
        getCallbackManager().add(uiCallback);
        VerifyCodeService.getInstance().getVerifyCodeForForgetPwd(context, contactPoint, mSession, uiCallback);
    }

    @Override
    public void getDefaultCountryInfo(Context context, IGetDataCallback<CountryBean> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 36559).isSupported) {
            return;
        }
        // Passes false, as searchRegionByCode does. The result comes back through the anonymous
        // callback below, not directly to the caller.
        CountryService.getInstance().getCountryInfo(context, false, new IGetDataCallback<Country>() {
            @Override
            public void onSuccess(Country country) {
                if (PatchProxy.proxy(new Object[]{country}, this, changeQuickRedirect, false, 36561).isSupported) {
                    return;
                }
                // A null country ends here without calling the caller's callback, so the caller
                // gets neither success nor error.
                if (country == null)
                    return;
                final String defaultCountryName = country.getDefaultCountry();
                // Whatever the data lookup under the default country's name returns, including
                // null, is cached and passed on.
                CountryBean countryBean = country.getData().get(defaultCountryName);
                ForgetPasswordModel.this.mDefaultCountryBean = countryBean;
                if (callback != null) {
                    callback.onSuccess(countryBean);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 36562).isSupported) {
                    return;
                }
                // Errors are only logged, and the caller's callback is never told.
                LogUpload.e(TAG, errorResult.toString(), null);
            }
        });
    }

    @Override
    public void searchRegionByCode(Context context, String regionCode, IGetDataCallback<CountryBean> callback) {
        if (PatchProxy.proxy(new Object[]{context, regionCode, callback}, this, changeQuickRedirect, false, 36560).isSupported) {
            return;
        }
        // Unlike login, the caller's callback goes straight to CountryService without a wrapper or
        // registration.
        CountryService.getInstance().searchCountryByCode(context, false, regionCode, callback);
    }
}
