/*
 * View base that only stores the delegate its presenter installs; create() does nothing and
 * destroy() drops that reference.
 */
package com.ss.lark.signinsdk.base.mvp;

import android.support.annotation.CallSuper;

/**
 * 继承BaseView的子类需要满足：
 * 1. 持有继承{@link IViewDelegate} 接口的子类的成员变量
 * 2. 监听界面相关操作并转化成对应的action，传递给父类的delegate
 *
 * @param <VD> 继承{@link IViewDelegate} 接口的子类
 */
public class BaseView<VD extends IView.IViewDelegate> implements IView<VD> {
    private VD viewDelegate;

    @CallSuper
    @Override
    public void destroy() {
        // From here on getViewDelegate() returns null, so late callbacks must check it.
        viewDelegate = null;
    }

    public VD getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public void setViewDelegate(VD viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    @Override
    public void create() {

    }
}
