/*
 * Groups the MVP contract for the login-input screen. IView covers screen operations such as
 * showing dialogs and toasts, resetting input, and reading the region code, contact point, mode
 * and full user input. It nests a Delegate that receives input events. IModel covers region
 * lookup, saving the chosen country code, loading the default country and the login request.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.content.Context;
import android.content.DialogInterface;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.entity.LoginUserInput;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.http.login.LoginService;

/**
 * Serves only as a namespace for the nested IView and IModel interfaces and declares no members of
 * its own.
 */
public class ILoginInputContract {
    /**
     * The generic argument ties each view to its nested Delegate type through the base MVP IView.
     */
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        /**
         * Events the view passes back to its delegate: setting up phone input, and a region code
         * the user typed. It extends IViewDelegate.
         */
        interface Delegate extends IViewDelegate {
            void initPhoneInput();

            void onRegionCodeInput(String code);
        }

        void changeStatusToNormal(boolean envChangeRequest);

        /**
         * 下一步
         *
         * @param response
         */
        void forwardNextStep(LoginService.UILoginResponse response);


        /**
         * 展示查询出来的国家
         *
         * @param countryBean
         */
        void updateCountryInfo(CountryBean countryBean);

        /**
         * 提示没有邀请信息dialog
         *
         * @param content
         * @param positiveCallback
         * @param negativeCallback
         */
        void showLoginNoInviteDlg(String content, DialogInterface.OnClickListener positiveCallback, DialogInterface.OnClickListener negativeCallback);

        /**
         * 提示没有组织dialog
         *
         * @param content
         * @param positiveCallback
         * @param negativeCallback
         */
        void showLoginCreateTeamDlg(String content, DialogInterface.OnClickListener positiveCallback, DialogInterface.OnClickListener negativeCallback);

        /**
         * 提示登录错误信息
         *
         * @param error
         */
        void showLoginFailedToast(String error);

        /**
         * 重置输入内容
         *
         * @param shouldClearData 是否应该清空用户原始输入内容
         */
        void reset(boolean shouldClearData);

        /**
         * 用上一次的输入更新界面
         *
         * @param userInput
         */
        void updateWithLastInput(LoginUserInput userInput);

        /**
         * 获取 RegionCode
         *
         * @return
         */
        String getRegionCode();

        /**
         * 返回去掉区号后的手机号
         *
         * @return
         */
        String getSimplePhoneNum();

        /**
         * 获取输入框最新内容
         *
         * @return
         */
        String getContactPoint();

        /**
         * 获取当前 mode
         *
         * @return
         */
        int getMode();

        boolean onBackPressed();

        /**
         * 获取用户的所有输入
         */
        public LoginUserInput getUserInput();

    }

    /**
     * The lookup, default-country and login calls return void and report their results only
     * through IGetDataCallback. saveSelectedCountryCode takes no callback.
     */
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        void searchRegionByCode(Context context, String code, IGetDataCallback<CountryBean> callback);

        void saveSelectedCountryCode(String code);

        void getDefaultCountryInfo(Context context, final IGetDataCallback<CountryBean> callback);

        void login(Context context, String contactPoint, IGetDataCallback<LoginService.UILoginResponse> callback);
    }
}
