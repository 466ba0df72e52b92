/*
 * Drives the set-password screen. On create it fills the view from the model's step info, and its
 * view delegate turns a finish click into nextStep. nextStep ignores empty input, shows the
 * loading view and passes the password to the model with a SetPasswordPresenter$1 callback that
 * handles the reply. The static access methods let those callback classes reach the view, the
 * model and nextStep. Each method first asks the patch proxy, which may supply the result instead.
 */
package com.ss.lark.signinsdk.v2.featurec.reset.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.base.mvp.IModel;
import com.ss.lark.signinsdk.base.mvp.IView;
import com.ss.lark.signinsdk.v2.featurec.login.ISetPasswordContract;

public class SetPasswordPresenter extends BasePresenter<ISetPasswordContract.IModel
        , ISetPasswordContract.IView
        , ISetPasswordContract.IView.Delegate> {
    protected static final String TAG = "v2_LoginPresenter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity hosting the screen; the callbacks pass it to the router and to the model's
     * after-login flow.
     */
    final Activity mContext;

    /**
     * Gives the callback classes the presenter's view; unless a patch handles the call, it returns
     * getView(). The other view accessors below work the same way.
     */
    static IView access$100(SetPasswordPresenter presenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{presenter}, null, changeQuickRedirect, true, 38274);
        if (result.isSupported) {
            return (IView) result.result;
        }
        return presenter.getView();
    }

    static IView access$200(SetPasswordPresenter presenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{presenter}, null, changeQuickRedirect, true, 38275);
        if (result.isSupported) {
            return (IView) result.result;
        }
        return presenter.getView();
    }

    static IView access$300(SetPasswordPresenter presenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{presenter}, null, changeQuickRedirect, true, 38276);
        if (result.isSupported) {
            return (IView) result.result;
        }
        return presenter.getView();
    }

    /**
     * Same pattern for the model: getModel() unless a patch supplies the value.
     */
    static IModel access$400(SetPasswordPresenter presenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{presenter}, null, changeQuickRedirect, true, 38277);
        if (result.isSupported) {
            return (IModel) result.result;
        }
        return presenter.getModel();
    }

    static IView access$500(SetPasswordPresenter presenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{presenter}, null, changeQuickRedirect, true, 38278);
        if (result.isSupported) {
            return (IView) result.result;
        }
        return presenter.getView();
    }

    /**
     * Lets the inner Delegate trigger the private nextStep.
     */
    static void access$600(SetPasswordPresenter presenter, String pwd) {
        if (PatchProxy.proxy(new Object[]{presenter, pwd}, null, changeQuickRedirect, true, 38279).isSupported) {
            return;
        }
        presenter.nextStep(pwd);
    }

    public SetPasswordPresenter(Activity activity, ISetPasswordContract.IModel iModel, ISetPasswordContract.IView iView) {
        super(iModel, iView);
        mContext = activity;
    }

    @Override
    public void create() {
        // When the patch proxy reports the call as handled, the normal body is skipped; the same
        // check opens each method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38271).isSupported) {
            return;
        }
        super.create();
        // The model's step info is passed to the view unchanged to set up the screen.
        getView().initView(getModel().getStepInfo());
    }

    @Override
    public ISetPasswordContract.IView.Delegate createViewDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38272);
        if (result.isSupported) {
            return (ISetPasswordContract.IView.Delegate) result.result;
        }
        // A new delegate is built on each call; as an inner class it is tied to this presenter
        // instance.
        return new Delegate();
    }

    public class Delegate implements ISetPasswordContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void clickFinish(String pwd) {
            if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 38285).isSupported) {
                return;
            }
            // Goes through the static accessor, so a patch may intercept this step as well.
            SetPasswordPresenter.access$600(SetPasswordPresenter.this, pwd);
        }
    }

    private void nextStep(String pwd) {
        if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 38273).isSupported) {
            return;
        }
        // Null or empty passwords return before the loading view is shown, so nothing needs to be
        // hidden.
        if (TextUtils.isEmpty(pwd)) return;
        // Once shown, the loading view is hidden by the request callbacks on each reply path.
        getView().showLoadingView();
        ISetPasswordContract.IModel model = getModel();
        ISetPasswordContract.IView view = getView();
        // The request is sent only when both the model and the view exist.
        if (model != null && view != null) {
            model.setPwdFinish(pwd, new SetPasswordPresenter$1(this));
        }
    }
}
