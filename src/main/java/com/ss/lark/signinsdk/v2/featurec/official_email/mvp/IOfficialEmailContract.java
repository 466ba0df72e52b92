/*
 * Declares what the model and view of the official-email sign-in step must offer. The model holds
 * the step info, joins a tenant by email and finishes login for an account. The view shows or
 * hides loading and renders the step, and passes the user's two choices back through its delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.official_email.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.OfficialEmailStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;

public class IOfficialEmailContract {

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        void setModelDelegate(Delegate modelDelegate);

        OfficialEmailStepInfo getStepInfo();

        /**
         * The callback receives the step data that the presenter hands to the router to pick the
         * next screen.
         */
        void joinTeamEmail(String tenantId, IGetDataCallback<BaseStepData> callback);

        void afterLogin(Activity activity, UserAccount account, IAfterLoginCallback afterLoginCallback);

        /**
         * This has no methods, so a model has nothing to report back through it.
         */
        interface Delegate {

        }
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        void showLoadingView();

        void hideLoadingView();

        void showView(OfficialEmailStepInfo stepInfo);

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

            /**
             * The presenter answers this by routing to the step's dispatchNext target.
             */
            void notAboveAll();

            /**
             * The presenter sends the tenant's tenantId to joinTeamEmail, so the tenant must not
             * be null.
             */
            void joinTeam(Tenant tenant);
        }
    }
}
