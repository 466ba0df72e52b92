/*
 * Holds the JoinTenantChooseInfo for the join-way screen, read once from the launching intent when
 * the model is built.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantChooseInfo;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class TenantJoinWayModel extends BaseModel2 implements ITenantJoinWayContract.IModel {

    private static final String TAG = "TenantCodeModel";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never assigned in this class. It gets its value, if any, through Router.initParams and
     * otherwise stays null, in which case the view draws nothing and the presenter logs instead of
     * navigating.
     */
    @RouterFieldAnno
    private JoinTenantChooseInfo stepInfo;

    public TenantJoinWayModel(Intent intent){
        Router.initParams(this, intent);
    }

    @Override
    public JoinTenantChooseInfo getStepInfo() {
        return stepInfo;
    }

    @Override
    public void setModelDelegate(Delegate delegate) {

    }
}
