/*
 * Two-step lifecycle shared by models, views and presenters: create, then destroy.
 */
package com.ss.lark.signinsdk.base.mvp;

public interface ILifecycle {
    /**
     * 初始化操作，比如初始化依赖类或其他
     */
    void create();

    /**
     * 销毁相关数据或者取消相关操作等
     */
    void destroy();
}
