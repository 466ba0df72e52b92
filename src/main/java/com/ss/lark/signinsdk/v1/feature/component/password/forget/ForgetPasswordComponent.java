/*
 * Login-flow component for the forgot-password step. init stores the props bundle, and
 * getContentView lazily builds a ForgetPasswordInputContainer from it. When that container asks to
 * move on, the component copies the contact point, session and phone flag into a new bundle and
 * routes to VerifyCodeComponent. The status, keyboard, forward and finish calls are passed to the
 * container only once it exists. init must run before the first getContentView, because the
 * container reads its props from mBundle while it is built.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.component.IRouter;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.verify_code.VerifyCodeComponent;

public class ForgetPasswordComponent extends BaseComponent implements ILoginComponent {

    /**
     * The EXTER_ keys name the props this component receives and passes on.
     * ForgetPasswordInputContainer.init reads four of them, including EXTER_REGION_CODE, which
     * onNext never writes.
     */
    public static final String EXTER_CONTACT_POINT = "contact_point"; //联系方式
    public static final String EXTER_SESSION = "session"; //认证的 session;
    public static final String EXTER_IS_PHONE_NUMBER = "phone_number"; //是否是手机号
    public static final String EXTER_REGION_CODE = "region_code"; //地区码

    /**
     * Stays null until the first getContentView call, so every delegating method below checks it.
     */
    ForgetPasswordInputContainer mContentView;

    /**
     * The props from init, handed unchanged to the container when it is first built.
     */
    private Bundle mBundle;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View getContentView(Context context) {
        // If the call is handled through PatchProxy, that result is returned and no container is
        // built.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36539);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        } else {
            // The container is built only once. Later calls return the same view, so a bundle
            // passed to init after that point never reaches it.
            if (this.mContentView == null) {
                mContentView = new ForgetPasswordInputContainer(context);
                mContentView.init(mBundle);
                // This must follow init on the container, because setTeaPage goes to the presenter
                // that init creates.
                mContentView.setTeaPage(this);
                mContentView.setOnRouteNextListener(new OnRouteNextListener() {
                    @Override
                    public void onNext(Bundle bundle) {
                        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36545).isSupported) {
                            return;
                        }
                        final IRouter.IComponentRouter router = getRouter();
                        // If there is no router, the next step is dropped and nothing is reported.
                        if (router != null) {
                            Bundle props = new Bundle();
                            // The container's bundle uses ForgetPasswordConstants keys, and this
                            // copies them under the EXTER_ keys the next component reads. A
                            // missing key gives null for the strings and false for the phone flag.
                            props.putString(EXTER_CONTACT_POINT, bundle.getString(ForgetPasswordConstants.KEY_CONTACT_POINT));
                            props.putString(EXTER_SESSION, bundle.getString(ForgetPasswordConstants.KEY_SUITE_SESSION_KEY));
                            props.putBoolean(EXTER_IS_PHONE_NUMBER, bundle.getBoolean(ForgetPasswordConstants.KEY_IS_PHONE_NUMBER));
                            // The literal 2 is passed to VerifyCodeComponent as "type" without any
                            // local meaning attached here.
                            props.putInt("type", 2);
                            router.next(VerifyCodeComponent.class, props);
                        }
                    }
                });
            }
            return this.mContentView;
        }
    }

    @Override
    public boolean shouldPushStack() {
        return true;
    }

    @Override
    public String getTeaPageKey() {
        return "login_page_enter_forget_pwd";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public View getBottomZoneView(Context context) {
        return null;
    }

    @Override
    public boolean showBottomZoneView() {
        return true;
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public void onAnimationFinish() {
    }

    @Override
    public void init(Bundle bundle) {
        mBundle = bundle;
    }

    @Override
    public void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36540).isSupported) {
            return;
        }
        // A listener given before getContentView has built the container is dropped, not stored
        // for later.
        if (mContentView != null) {
            mContentView.setOnStatusChangeListener(listener);
        }
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener keyboardWillShowListener) {
        if (PatchProxy.proxy(new Object[]{keyboardWillShowListener}, this, changeQuickRedirect, false, 36541).isSupported) {
            return;
        }
        // As with the status listener, this is dropped if the container does not exist yet.
        if (mContentView != null) {
            mContentView.setOnKeyboardWillShowListener(keyboardWillShowListener);
        }
    }

    @Override
    public void forward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36542).isSupported) {
            return;
        }
        // Before the container exists, forward does nothing.
        if (mContentView != null) {
            mContentView.onForward();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36543).isSupported) {
            return;
        }
        // The router goes back first, and the container then destroys its presenter. Either step
        // is skipped when its target is null.
        if (this.getRouter() != null) {
            this.getRouter().back();
        }
        if (mContentView != null) {
            mContentView.finish();
        }
    }

    public interface OnRouteNextListener {
        void onNext(Bundle bundle);
    }
}
