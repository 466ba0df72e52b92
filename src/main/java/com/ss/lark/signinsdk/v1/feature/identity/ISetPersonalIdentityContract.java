/*
 * Empty MVP contract for the personal-identity screen: the model, view and delegate interfaces add
 * nothing to the base MVP types.
 */
package com.ss.lark.signinsdk.v1.feature.identity;

public class ISetPersonalIdentityContract {

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        public interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

        }
    }

}
