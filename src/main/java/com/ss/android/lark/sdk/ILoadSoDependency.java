/*
 * Hook, stored by SdkDependency, that loads a library by name.
 */
package com.ss.android.lark.sdk;

public interface ILoadSoDependency {
    void loadSo(String libName);
}
