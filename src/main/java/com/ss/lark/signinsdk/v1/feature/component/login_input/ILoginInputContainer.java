/*
 * Declares what a login-input container must offer its hosting component: listeners for status
 * changes, routing and keyboard, plus reset, forward and back handling, where back returns a
 * boolean.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;

public interface ILoginInputContainer {
    void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener listener);

    void setOnRouteNextListener(LoginInputComponent.OnRouteNextListener listener);

    void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener);

    void reset(boolean shouldClearData);

    void onForward();

    boolean onBackPressed();
}
