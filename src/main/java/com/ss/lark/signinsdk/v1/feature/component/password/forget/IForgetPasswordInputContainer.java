/*
 * Operations a forget-password input container must offer: setup from a Bundle, finishing and
 * forwarding, plus registration of keyboard, status-change and route-next listeners.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.os.Bundle;

import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;

public interface IForgetPasswordInputContainer {
    void init(Bundle bundle);

    void finish();

    void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener);

    void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener onStatusChangeListener);

    void setOnRouteNextListener(ForgetPasswordComponent.OnRouteNextListener onRouteNextListener);

    void onForward();
}
