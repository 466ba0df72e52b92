/*
 * A callback told of an app account change, with the account given as a string.
 */
package com.ss.android.vc.dependency;

/**
 * App账号发生变化的监听器
 */
public interface IAccountChangeListener {

    void onAccountChange(String account);
}
