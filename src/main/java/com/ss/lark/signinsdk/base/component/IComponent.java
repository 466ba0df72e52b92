package com.ss.lark.signinsdk.base.component;

import android.app.Activity;
import android.os.Bundle;

/**
 * ComponentController calls init(data) once after creation, and reset(data) when the component is
 * brought back from the back stack.
 */
public interface IComponent extends IRouter, ITeaPage {
    /**
     * 当前组件
     */
    Class<? extends IComponent> getComponentClass();

    /**
     * 初始化组件(我的理解是组件起来时需要的参数)
     *
     * @param data
     */
    void init(Bundle data);

    /**
     * 绑定activity
     *
     * @param activity
     */
    void attach(Activity activity);

    /**
     * 解除绑定
     */
    void detach();

    /**
     * 重置组件数据：清空所有数据
     *
     * @param data 返回到该组件时带入的参数，可能为 null
     */
    void reset(Bundle data);

    /**
     * 获得组件绑定的activity
     */
    Activity getActivity();

    /**
     * 获得组件是否绑定了activity
     */
    boolean isActive();

    /**
     * 当activity 退出前台时调用
     */
    void stop();

    /**
     * 当返回键按下时调用
     */
    boolean onBackPressed();

    /**
     * Components that don't override this report 0.
     */
    default int  computeMovementInKeyboradShown() {
        return 0;
    }
}
