/*
 * Defines the contract between the account-input view, the delegate the view calls back into, and
 * the model. The delegate carries the user's actions to the presenter side: confirming a contact,
 * switching between mobile and email, entering an email or a region code, and reading the current
 * mode. The model runs the register-type query and holds the mode, contact, country code and
 * passport config. It also looks up the default country. Results from the query and the lookup
 * come back through IGetDataCallback instead of return values.
 */
package com.ss.lark.signinsdk.v2.featurec.register_input.mvp;

import android.content.Context;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetPassportConfigData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.RegisterTypeData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

/**
 * 输入账号，mobile和email
 */
public class IRegisterInputContract {
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        interface Delegate extends IViewDelegate {
            /**
             * Called with the text the user entered when they confirm.
             */
            void btnConfirm(String contact);

            /**
             * 修改注册方式
             */
            void changeModel();

            /**
             * 输入邮箱
             *
             * @param contact 邮箱账号
             */
            boolean inputEmail(String contact);

            /**
             * 输入国际电话代码 区号
             */
            void onRegionCodeInput(String countryCode);

            /**
             * Lets the view read the current registration mode through the delegate instead of
             * holding the mode itself.
             */
            int getModeByDelegate();
        }

        /**
         * 初始化V2 input页面
         */
        void initRegisterView(String countryCode,int defaultShow);

        /**
         * Fills the country or region picker from a CountryBean, such as the default one the model
         * finds.
         */
        void updateCountryInfo(CountryBean info);
        /**
         * 根据注册方式配置展示输入框
         * @param mode 展示的注册类型
         */
        void setRegisterView(int mode);

        /**
         * 根据接口配置初始化输入页面
         */
        void initRegisterViewByConfig(GetPassportConfigData.ConfigBean configBean);

        void showLoadingView();

        void hideLoadingView();
    }


    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        /**
         * 注册类型查询 ，获取邮箱或者手机
         *
         * @param account  手机号或邮箱
         * @param callback 回调
         */
        void registerType(String account, IGetDataCallback<V2ResponseModel<RegisterTypeData>> callback);

        interface Delegate {
        }
        /**
         * The only implementation shown, RegisterInputModel, ignores the delegate it is given.
         */
        void setModelDelegate(Delegate delegate);

        void setMode(int mode);

        int getMode();

        GetPassportConfigData.ConfigBean getConfigBean();

        String getContact();
        String getCountryCode();
        /**
         * Runs asynchronously; the result arrives through the callback, and on some failure paths
         * it never arrives.
         */
        void getDefaultCountryInfo(Context context, IGetDataCallback<CountryBean> callback);
    }
}
