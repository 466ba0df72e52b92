/*
 * Builds and hosts a login-flow screen that lists the user accounts that are disabled. init wires
 * a view, model and presenter, calls create on the presenter, and then gives it the user list
 * taken from the arguments bundle. getContentView delegates to the presenter, so init must run
 * before it. finish routes back to the login input step with a flag asking it to clear data, then
 * destroys the presenter. The remaining hooks return fixed answers: no bottom zone, a title shown,
 * and no push onto the stack.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.base.component.BaseComponent;
import com.ss.lark.signinsdk.base.component.IRouter;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginInputComponent;

import java.util.List;

/**
 * Description:
 * <p>
 * 停用状态的账号
 */
public class AccountDisabledComponent extends BaseComponent implements ILoginComponent {
    /**
     * 参数{@link RegisterUsers}
     */
    public static final String EXTRA_KEY_USER_MODELS = "user_models";

    private AccountDisabledPresenter mPresenter;

    @Override
    public void init(Bundle arguments) {
        AccountDisabledView view = new AccountDisabledView();
        AccountDisabledModel model = new AccountDisabledModel();
        mPresenter = new AccountDisabledPresenter(model, view, this);
        // create() runs before setData because the view's setData appends to an adapter that only
        // the view's own create() builds.
        mPresenter.create();
        //判断用户列表是否为空
        RegisterUsers users = (RegisterUsers) arguments.get(EXTRA_KEY_USER_MODELS);
        // A missing RegisterUsers entry yields null here, and the presenter turns null into an
        // empty list.
        List<User> userList = users != null ? users.getUserList() : null;
        mPresenter.setData(userList);
    }

    @Override
    public void finish() {
        IRouter.IComponentRouter router = getRouter();

        // With no router there is nowhere to go back to, but the presenter is still destroyed
        // below.
        if (router != null) {
            Bundle data = new Bundle();
            data.putBoolean("key_should_clear_data", true);
            router.backTo(LoginInputComponent.class, data);
        }
        // mPresenter is null if finish is called before init.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public View getContentView(Context context) {
        // Relies on init having set mPresenter.
        return mPresenter.getContentView(context);
    }

    @Override
    public String getTeaPageKey() {
        return "login_page_enter_account_disable";
    }

    @Override
    public boolean showBottomZoneView() {
        return false;
    }

    @Override
    public View getBottomZoneView(Context context) {
        return null;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public View getBottomTextView(Context context) {
        return null;
    }

    @Override
    public void onAnimationFinish() {
        // no-op
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener) {
    }

    @Override
    public boolean shouldPushStack() {
        return false;
    }

    @Override
    public void setOnStatusChangeListener(IOnStatusChangeListener listener) {
        // no-op
    }

    @Override
    public void forward() {
        // no-op
    }
}
