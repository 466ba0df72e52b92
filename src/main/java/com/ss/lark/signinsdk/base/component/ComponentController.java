/*
 * Tracks which component is current and keeps a back stack of earlier ones, working out the result
 * of each navigation step. instantiate creates and initialises a new component and pushes the old
 * current one only if that component asks to be kept. back, backTo and reset return to an earlier
 * component and reset it. Each step returns a ComponentTransition holding the previous and the new
 * current component, or null when nothing changes. Attaching, detaching or showing components is
 * left to whoever uses the transition.
 */
package com.ss.lark.signinsdk.base.component;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginInputComponent;

import java.util.Stack;

public class ComponentController<T extends IComponent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private T mCurrentComponent = null;
    private Stack<T> mComponentStack = new Stack<>();
    private Activity mActivity;


    public ComponentController(Activity activity) {
        mActivity = activity;
    }

    /**
     * from is the component that was current before the step; it is null on the first instantiate.
     */
    public static class ComponentTransition<T extends IComponent> {
        public T from;
        public T to;

        public ComponentTransition(T from, T to) {
            this.from = from;
            this.to = to;
        }
    }

    public ComponentTransition<T> instantiate(Class<? extends IComponent> c, Bundle data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c, data}, this, changeQuickRedirect, false, 35498);
        if (proxy.isSupported) {
            return (ComponentTransition<T>) proxy.result;
        }
        // The component is built with its class's no-argument constructor. If that fails, null is
        // returned and the current component and the stack stay as they were.
        T component = (T) ComponentProvider.createComponent(c);
        if (component == null) {
            return null;
        }
        component.init(data);
        // A current component whose shouldPushStack returns false is dropped, so back and backTo
        // can never return to it.
        if (mCurrentComponent != null && mCurrentComponent.shouldPushStack()) {
            mComponentStack.push(mCurrentComponent);
        }
        ComponentTransition<T> transition = new ComponentTransition<>(mCurrentComponent, component);
        mCurrentComponent = component;
        return transition;
    }

    public ComponentTransition<T> back() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35499);
        if (proxy.isSupported) {
            return (ComponentTransition<T>) proxy.result;
        }
        if (mComponentStack.empty()) {
            return null;
        }
        // The current component is not pushed anywhere, so after back the controller no longer
        // holds it.
        T component = mComponentStack.pop();
        component.reset(null);
        ComponentTransition<T> transition = new ComponentTransition<>(mCurrentComponent, component);
        mCurrentComponent = component;
        return transition;
    }

    public ComponentTransition<T> backTo(Class<? extends IComponent> c, Bundle data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c, data}, this, changeQuickRedirect, false, 35500);
        if (proxy.isSupported) {
            return (ComponentTransition<T>) proxy.result;
        }
        if (mComponentStack.empty()) {
            return null;
        }
        // The copy lets the stack be restored if no match is found, because the search below pops
        // as it goes.
        Stack<T> tmp = new Stack<>();
        tmp.addAll(mComponentStack);
        // The search runs from the top down, and components above the match are discarded. For
        // example, with stack A, B, C (C on top) and D current, backTo(B) pops C, matches B,
        // leaves A on the stack and returns a transition from D to B. The current component itself
        // is never checked.
        while (!mComponentStack.empty()) {
            T component = mComponentStack.pop();
            if (component.getComponentClass().equals(c)) {
                component.reset(data);
                ComponentTransition<T> transition = new ComponentTransition<>(mCurrentComponent, component);
                mCurrentComponent = component;
                return transition;
            }
        }
        // Stack addAll walks the copy from bottom to top, so the restored stack keeps its original
        // order.
        mComponentStack.addAll(tmp);
        return null;
    }

    public boolean canBackTo(Class<? extends IComponent> c) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 35501);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (mComponentStack.empty()) {
            return false;
        }
        // This works on a copy, so the check leaves the real stack untouched while matching the
        // same classes that backTo would find.
        Stack<IComponent> tmp = new Stack<>();
        tmp.addAll(mComponentStack);
        while (!tmp.empty()) {
            IComponent component = tmp.pop();
            if (component.getComponentClass().equals(c)) {
                return true;
            }
        }
        return false;
    }

    public boolean canBack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35502);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return !mComponentStack.empty();
    }

    /**
     * 清空所有组件状态，重置到初始状态,回到登录输入页面
     */
    public ComponentTransition<T> reset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35503);
        if (proxy.isSupported) {
            return (ComponentTransition<T>) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_should_clear_data", true);
        // Returns null, and changes nothing, when no LoginInputComponent is on the back stack.
        return backTo(LoginInputComponent.class, bundle);
    }

    public T getCurrentComponent() {
        return mCurrentComponent;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
