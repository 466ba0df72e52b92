package com.ss.android.lark.tenant.interfaces;

/**
 * Interception interface for account switching
 */
public interface OnSwitchInterceptEndCallback {

    /**
     * End intercept, continue to switch account
     */
    void onInterceptEnd();
}
