/*
 * Router interceptor base that takes its name from the subclass.
 */
package com.norriren.component.dybrid.h5container.mapper.base;

public abstract class BaseRouterHandler extends BaseRouterInterceptor {

    public BaseRouterHandler() {
        // Runs before subclass fields are initialized, so provideName must not rely on them.
        super.name = provideName();
    }

    /**
     * 子类提供 Handler 的名字。
     *
     * @return 模块的名字
     */
    public abstract String provideName();

}
