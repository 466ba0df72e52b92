/*
 * Contract for the name-entry step. The model holds the step info and sends the set-name,
 * account-creation and after-login requests. The view shows the step and a loading indicator, and
 * passes the entered name back through its delegate. The presenter sits between them: it reads
 * step info from the model to draw the view and reacts to the delegate's setName call.
 */
package com.ss.lark.signinsdk.v2.featurec.setname.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.SetNameStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

public class ISetNameContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        void setModelDelegate(Delegate delegate);

        /**
         * Declares no callbacks, so nothing flows back from the model through this delegate.
         */
        interface Delegate {
        }

        void setName(String name, IGetDataCallback<BaseStepData> iGetDataCallback);

        SetNameStepInfo getStepInfo();

        void afterLogin(Activity activity, UserAccount account, IAfterLoginCallback iAfterLoginCallback);


        void createSmallB(IGetDataCallback<V2ResponseModel<CreateAccountData>> iGetDataCallback);

        /**
         * Takes the same arguments as afterLogin; the presenter uses this one after account
         * creation and uses afterLogin after set-name routing.
         */
        void afterLogin2(Activity activity, UserAccount account, IAfterLoginCallback iAfterLoginCallback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

            void setName(String name);
        }

        void showView(SetNameStepInfo stepInfo);

        void showLoadingView();

        void hideLoadingView();
    }
}
