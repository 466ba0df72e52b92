/*
 * Declares the public IRouterCallBack interface; it declares no methods.
 */
package com.ss.android.easyrouter;

public interface IRouterCallBack {
}
