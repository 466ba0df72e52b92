/*
 * Navigation contract for a component: it can go forward or finish, it is handed an outer
 * IComponentRouter that performs the next, back and backTo jumps, and it says whether it belongs
 * on the back stack.
 */
package com.ss.lark.signinsdk.base.component;

import android.os.Bundle;

public interface IRouter {

    /**
     * 前进到下一个页面
     */
    void forward();

    /**
     * 结束当前页面
     */
    void finish();

    /**
     * 外层控制下一步页面
     */
    interface IComponentRouter {
        void next(Class<? extends IComponent> targetComponentClz, Bundle data);

        void back();

        void backTo(Class<? extends IComponent> targetComponentClz, Bundle data);
    }

    /**
     * 设置外层控制的跳转
     */
    void setComponentRouter(IComponentRouter router);
    /**
     * 跳转到下一个组件时，当前组件是否应放入返回栈
     */
    boolean shouldPushStack();
}
