/*
 * Declares the IInterceptor type that InterceptorManager keeps in its list.
 */
package com.ss.android.easyrouter.interceptor;

public interface IInterceptor {
}
