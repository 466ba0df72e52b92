/*
 * Groups the interfaces that the disabled-account model, view and presenter delegate implement.
 * The view must supply content and bottom views and accept a user list; the model and the delegate
 * add nothing to their base interfaces.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

import android.content.Context;
import android.view.View;

import com.ss.lark.signinsdk.account.model.User;

import java.util.List;

public class IAccountDisabledContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        View getContentView(Context context);

        void setData(List<User> users);

        View getBottomZoneView(Context context);

        interface Delegate extends IViewDelegate {
        }
    }
}
