/*
 * Passes the disabled-account screen's requests through to its view. Content and bottom views come
 * straight from the view. setData forwards the user list after replacing null with an empty list.
 * The presenter builds its own view delegate, and that delegate carries no callbacks.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

import android.content.Context;
import android.view.View;

import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.v1.feature.component.BaseLoginPresenter;

import java.util.ArrayList;
import java.util.List;

public class AccountDisabledPresenter extends BaseLoginPresenter<IAccountDisabledContract.IModel, IAccountDisabledContract.IView, IAccountDisabledContract.IView.Delegate> {

    public AccountDisabledPresenter(IAccountDisabledContract.IModel model, IAccountDisabledContract.IView view, ITeaPage accountDisabledComponent) {
        super(model, view, accountDisabledComponent);
    }

    public View getContentView(Context context) {
        return getView().getContentView(context);
    }

    public View getBottomZoneView(Context context) {
        return getView().getBottomZoneView(context);
    }

    public void setData(List<User> list) {
        // The view appends this list to its adapter through ArrayList.addAll, which throws on
        // null, so null becomes an empty list that shows no rows.
        if (list == null) {
            //todo 异常处理
            list = new ArrayList<>();
        }
        getView().setData(list);
    }

    @Override
    public IAccountDisabledContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    public class Delegate implements IAccountDisabledContract.IView.Delegate {
        /**
         * The private constructor means instances come only from createViewDelegate.
         */
        private Delegate() {
        }
    }
}
