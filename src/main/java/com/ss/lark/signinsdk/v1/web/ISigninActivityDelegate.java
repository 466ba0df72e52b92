package com.ss.lark.signinsdk.v1.web;

import android.view.View;

/**
 * Callbacks of the sign-in web page's js bridge
 */
public interface ISigninActivityDelegate {
    /**
     * @param isHide show close or back
     */
    void onJsHideNavigationBack(boolean isHide);

    /**
     * Called from the page's js bridge, like the other onJs callbacks.
     */
    void onJsInterceptClose();

    void onJsAppInfo();

    /**
     * Back or close btn was clicked
     */
    void onLeftBtnClick(View view);
}
