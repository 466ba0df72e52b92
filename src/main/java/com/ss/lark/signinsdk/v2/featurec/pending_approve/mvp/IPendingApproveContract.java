/*
 * Declares the contract for the pending-approval step in a model–view split: the model supplies a
 * PendingApproveStepInfo, the view shows it and toggles a loading indicator, and the view's
 * delegate receives the next-step click.
 */
package com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp;

import android.view.View;

import com.ss.lark.signinsdk.v2.featurec.model.PendingApproveStepInfo;

public class IPendingApproveContract {

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

            void onClickNext(View view);
        }

        void showLoadingView();

        void hideLoadingView();

        void showView(PendingApproveStepInfo stepInfo);

    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        interface Delegate {

        }

        void setModelDelegate(IModel.Delegate delegate);

        PendingApproveStepInfo getStepInfo();

    }
}
