/*
 * Layout that hosts the forget-password screen's view, model and presenter. init inflates the
 * layout, reads the props, builds ForgetPasswordView, ForgetPasswordModel and
 * ForgetPasswordPresenter, then calls create. The mViewDependency callback links view events to
 * the listeners the component sets: status changes become codes 0, 1 and 2, forward goes to the
 * route-next listener, and keyboard opening goes to the keyboard listener. mPresenter exists only
 * after init, so onForward, setTeaPage and input completion all depend on init having run first.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;

public class ForgetPasswordInputContainer extends ConstraintLayout implements IForgetPasswordInputContainer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init. finish checks for null, but onForward, setTeaPage and onInputComplete use
     * it directly.
     */
    private ForgetPasswordPresenter mPresenter;

    /**
     * Set at most once, because later calls to setOnStatusChangeListener are ignored.
     */
    private ILoginComponent.IOnStatusChangeListener mStatusListener;//状态回调通知
    private ForgetPasswordComponent.OnRouteNextListener mRouteNextListener;
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardWillShowListener;
    /**
     * 依赖的回调
     */
    private ForgetPasswordView.ViewDependency mViewDependency = new ForgetPasswordView.ViewDependency() {
        @Override
        public void changeStatusToNormal() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36552).isSupported) {
                return;
            }
            if (ForgetPasswordInputContainer.this.mStatusListener != null) {
                // The status codes are 1 for normal, 0 for disabled, and 2 for input complete.
                ForgetPasswordInputContainer.this.mStatusListener.onLoadStatusChange(1);
            }

        }

        @Override
        public void changeStatusToDisabled() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36553).isSupported) {
                return;
            }
            if (ForgetPasswordInputContainer.this.mStatusListener != null) {
                ForgetPasswordInputContainer.this.mStatusListener.onLoadStatusChange(0);
            }
        }

        @Override
        public void forward(Bundle bundle) {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36554).isSupported) {
                return;
            }
            if (ForgetPasswordInputContainer.this.mRouteNextListener != null) {
                // The bundle uses ForgetPasswordConstants keys, and ForgetPasswordComponent's
                // listener converts them to EXTER_ keys.
                ForgetPasswordInputContainer.this.mRouteNextListener.onNext(bundle);
            }
        }

        @Override
        public void injectView(IForgetPasswordContract.IView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36551).isSupported) {
                return;
            }
            // Binds view's annotated fields against this container, so the layout has to be
            // inflated first.
            ButterKnife.bind(view, ForgetPasswordInputContainer.this);
        }

        @Override
        public void onKeyboardWillOpen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36555).isSupported) {
                return;
            }
            if (ForgetPasswordInputContainer.this.mKeyboardWillShowListener != null) {
                ForgetPasswordInputContainer.this.mKeyboardWillShowListener.onKeyboardWillShow();
            }
        }

        @Override
        public void onInputComplete() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36556).isSupported) {
                return;
            }
            if (ForgetPasswordInputContainer.this.mStatusListener != null) {
                // Status 2 is reported before the presenter is asked to forward, so the listener
                // sees it first.
                ForgetPasswordInputContainer.this.mStatusListener.onLoadStatusChange(2);
            }
            //点击下一步
            mPresenter.onForward();
        }
    };

    public ForgetPasswordInputContainer(Context context) {
        super(context);
    }

    public ForgetPasswordInputContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForgetPasswordInputContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onForward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36546).isSupported) {
            return;
        }
        // This is the same presenter step as onInputComplete, but without the status-2
        // notification.
        mPresenter.onForward();
    }

    @Override
    public void init(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36547).isSupported) {
            return;
        }
        // The layout is inflated into this container before the view is created, so injectView has
        // children to bind against.
        LayoutInflater.from(getContext()).inflate(R.layout.signin_sdk_login_view_content, this);
        //init data
        boolean isPhoneNumber = bundle.getBoolean(ForgetPasswordComponent.EXTER_IS_PHONE_NUMBER);
        // A missing key gives null for each string, and the phone flag defaults to false.
        String contactPoint = bundle.getString(ForgetPasswordComponent.EXTER_CONTACT_POINT);
        String countryCode = bundle.getString(ForgetPasswordComponent.EXTER_REGION_CODE);
        String suiteSessionKey = bundle.getString(ForgetPasswordComponent.EXTER_SESSION);

        //init view
        ForgetPasswordView view = new ForgetPasswordView(getContext(), contactPoint, isPhoneNumber, countryCode, mViewDependency);
        //init model
        ForgetPasswordModel model = new ForgetPasswordModel(suiteSessionKey);
        //init presenter
        mPresenter = new ForgetPasswordPresenter(getContext(), model, view);
        // create runs only after the view and model are handed to the presenter.
        mPresenter.create();
    }

    void setTeaPage(ITeaPage teaPage) {
        if (PatchProxy.proxy(new Object[]{teaPage}, this, changeQuickRedirect, false, 36548).isSupported) {
            return;
        }
        // This needs init to have run first, because mPresenter is created there.
        mPresenter.setTeaPage(teaPage);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36549).isSupported) {
            return;
        }
        // Before init, finish does nothing.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36550).isSupported) {
            return;
        }
        //只有第一次有效果
        if (this.mStatusListener == null) {
            this.mStatusListener = listener;
            // The new listener immediately gets status 0 (disabled), so it starts disabled until
            // the view reports normal.
            this.mViewDependency.changeStatusToDisabled();
        }
    }

    @Override
    public void setOnRouteNextListener(ForgetPasswordComponent.OnRouteNextListener listener) {
        // Unlike the status listener, this is replaced on every call, and so is the keyboard
        // listener below.
        this.mRouteNextListener = listener;
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener) {
        this.mKeyboardWillShowListener = listener;
    }
}
