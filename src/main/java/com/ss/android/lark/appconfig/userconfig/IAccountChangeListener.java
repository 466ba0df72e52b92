/*
 * Callback that runs when the signed-in account changes.
 */
package com.ss.android.lark.appconfig.userconfig;

public interface IAccountChangeListener {
    void onAccountChange();
}
