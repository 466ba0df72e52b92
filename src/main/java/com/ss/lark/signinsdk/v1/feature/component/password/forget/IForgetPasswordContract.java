/*
 * Pairs the forget-password view and model interfaces. The view exposes the entered contact point,
 * mode and region code, shows errors and forwards the next step. Its delegate receives typed
 * region codes. The model sends the request with a contact point, looks up regions and the default
 * country, and holds a session.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.content.Context;
import android.os.Bundle;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordResponse;

public class IForgetPasswordContract {
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void onRegionCodeInput(String regionCode);
        }

        String getContactPoint();

        void showLoginFailedToast(String content);

        void changeStatusToNormal();

        /**
         * In ForgetPasswordView, 0 means phone input and 1 means email input.
         */
        int getMode();

        String getRegionCode();

        void forwardNextStep(Bundle bundle);

        void updateCountryInfo(CountryBean countryBean);
    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        void init(Context context);

        /**
         * Sends the request for the given contact point and reports a ForgetPasswordResponse
         * through the callback.
         */
        void login(Context context, String contactPoint, IGetDataCallback<ForgetPasswordResponse> callback);

        void searchRegionByCode(Context context, String regionCode, IGetDataCallback<CountryBean> callback);

        void getDefaultCountryInfo(Context context, IGetDataCallback<CountryBean> callback);

        String getSession();
    }
}
