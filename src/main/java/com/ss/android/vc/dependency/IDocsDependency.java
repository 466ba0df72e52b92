/*
 * A host-app hook that initializes the docs feature with a Context.
 */
package com.ss.android.vc.dependency;

import android.content.Context;

public interface IDocsDependency {

    /**
     * 初始化 docs
     */
    void initDocs(Context context);
}
