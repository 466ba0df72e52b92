/*
 * Declares the contract for the join-way screen: the model only supplies the JoinTenantChooseInfo
 * step, the view draws it, and the view's delegate receives the item the user picked through
 * jumpByType.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp;

import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantChooseInfo;

public class ITenantJoinWayContract {

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel{

        JoinTenantChooseInfo getStepInfo();

        void setModelDelegate(Delegate delegate);

        interface Delegate{

        }
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        void showView(JoinTenantChooseInfo stepInfo);

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

            void jumpByType(JoinTenantChooseInfo.Item type);
        }
    }
}
