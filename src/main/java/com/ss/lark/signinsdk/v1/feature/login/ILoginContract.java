/*
 * Defines the contract the login presenter uses: the model starts an authorization login whose
 * outcome arrives through a Boolean callback, and the view exposes the hooks the presenter calls.
 */
package com.ss.lark.signinsdk.v1.feature.login;

import android.os.Bundle;

import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.component.IComponent;

public class ILoginContract {

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        /**
         * The presenter calls this once, when it is created; the result arrives later through the
         * callback.
         */
        void authLogin(IGetDataCallback<Boolean> callback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        void reset();

        boolean backOrNext(Class<? extends IComponent> nextView, Bundle data);

        void onResume();

        void validate();

        void onPause();

        boolean pressBack();

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
        }
    }
}
