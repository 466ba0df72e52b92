/*
 * Groups the view and model contracts for the dispatch-next screen. The view takes a
 * DispatchNextStepInfo to render, toggles a loading indicator and reports item taps through its
 * Delegate. The model supplies the step info, runs account creation and after-login work through
 * callbacks, and accepts a model delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.DispatchNextStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

/**
 * 分配体验态视图接口
 */
public class IDispatchNexContract {
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        /**
         * model返回回调结构模型
         *
         * @param model
         */
        void showView(DispatchNextStepInfo model);

        /**
         * 显示loading
         */
        void showLoadingView();

        /**
         * 处理视图响应
         */
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

            /**
             * 点击各种action
             */
            void onItemClick(DispatchNextStepInfo.DispatchItem item);
        }

        /**
         * 关闭loading
         */
        void hideLoadingView();
    }

    /**
     * 数据处理
     */
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        void createSmallB(IGetDataCallback<V2ResponseModel<CreateAccountData>> callback);

        void afterLogin(Activity activity, UserAccount account, IAfterLoginCallback callback);

        DispatchNextStepInfo getStepInfo();

        void setModelDelegate(IModel.Delegate model);

        /**
         * Declares no methods, so registering one gives the model nothing to call back on.
         */
        interface Delegate {
        }
    }
}
