/*
 * Model side of the login input screen: it passes sign-in requests to LoginService, looks up
 * country data through CountryService and stores the chosen country code with AccountDataHelper.
 * Each caller callback is wrapped in a UIGetDataCallback, and the wrapper is registered with the
 * callback manager from BaseModel before any service call. The country lookups and the code save
 * are queued on the IO scheduler through RxScheduledExecutor, so every method except login returns
 * before the work is done.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.content.Context;
import android.text.TextUtils;

import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.country.Country;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.feature.country.CountryService;
import com.ss.lark.signinsdk.v1.http.login.LoginService;

public class LoginInputModel extends BaseModel implements ILoginInputContract.IModel {

    private static final String TAG = "LoginInputModel";
    /**
     * Overwritten by each getDefaultCountryInfo success with whatever the map lookup returned,
     * including null when the code has no entry.
     */
    private CountryBean mDefaultCountryBean;

    @Override
    public void login(Context context, String content, IGetDataCallback<LoginService.UILoginResponse> callback) {
        // The wrapper, not the caller's callback, is both registered and handed to the service, so
        // results reach the caller through it.
        UIGetDataCallback<LoginService.UILoginResponse> uiCallback = new UIGetDataCallback<>(callback);
        getCallbackManager().add(uiCallback);
        LoginService.getInstance().signIn(context, content, uiCallback);
    }

    @Override
    public void getDefaultCountryInfo(Context context, IGetDataCallback<CountryBean> callback) {
        RxScheduledExecutor.justInIO(new Runnable() {
            @Override
            public void run() {
                UIGetDataCallback<CountryBean> uiGetDataCallback = new UIGetDataCallback<>(callback);
                getCallbackManager().add(uiGetDataCallback);

                CountryService.getInstance().getCountryInfo(context, true, new IGetDataCallback<Country>() {
                    @Override
                    public void onSuccess(Country data) {
                        // A null Country ends here without calling the wrapped callback, so the
                        // caller gets neither success nor error.
                        if (data == null) {
                            return;
                        }

                        // A stored code wins. Only when it is null or empty is the data's default
                        // used and saved, so later calls reuse it. For example, on a first run
                        // with nothing stored the default is saved, and after
                        // saveSelectedCountryCode stores another key that key is looked up
                        // instead.
                        String countryCode = AccountDataHelper.getCountryCode();
                        if (TextUtils.isEmpty(countryCode)) {
                            countryCode = data.getDefaultCountry();
                            AccountDataHelper.setCountryCode(countryCode);
                        }

                        // If the code has no entry in the map, null is delivered to the caller as
                        // a success.
                        CountryBean countryBean = data.getData().get(countryCode);
                        mDefaultCountryBean = countryBean;

                        uiGetDataCallback.onSuccess(countryBean);
                    }

                    @Override
                    public void onError(ErrorResult error) {
                        // Failures are only logged; the wrapped callback is not told.
                        LogUpload.e(TAG, "getCountryInfo error: " + error.getErrorMessage(), null);
                    }
                });
            }
        });
    }

    @Override
    public void searchRegionByCode(Context context, String regionCode, IGetDataCallback<CountryBean> callback) {
        RxScheduledExecutor.justInIO(new Runnable() {
            @Override
            public void run() {
                UIGetDataCallback<CountryBean> uiCallback = new UIGetDataCallback<>(callback);
                getCallbackManager().add(uiCallback);
                // Unlike getDefaultCountryInfo, the wrapped callback goes straight to the service,
                // so both success and error can reach the caller.
                CountryService.getInstance().searchCountryByCode(context, false, regionCode, uiCallback);
            }
        });
    }

    @Override
    public void saveSelectedCountryCode(String key) {
        RxScheduledExecutor.justInIO(new Runnable() {
            @Override
            public void run() {
                // Queued on the IO scheduler, so this method returns before the code is stored.
                AccountDataHelper.setCountryCode(key);
            }
        });
    }

}
