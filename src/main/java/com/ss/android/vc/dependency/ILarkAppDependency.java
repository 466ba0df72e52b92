/*
 * Host-app identity: the numeric app id and the app name.
 */
package com.ss.android.vc.dependency;

public interface ILarkAppDependency {

    int getAppId();

    String getLarkAppName();
}
