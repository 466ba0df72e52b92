package com.ss.android.callback;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallbackManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean canceled;
    private List<ICancelableCallback> callbacks = new ArrayList();
    private final Object lock = new Object();

    /**
     * Forwards calls to the wrapped callback until it is cancelled; afterwards
     * every call returns the default value of its return type.
     */
    public static class CallbackInvocationHandler<T extends ICallback> implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean cancelable;
        private T target;

        CallbackInvocationHandler(T target, boolean cancelable) {
            this.target = target;
            this.cancelable = cancelable;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 10480);
            if (result.isSupported) {
                return result.result;
            }
            if (isReleased()) {
                Class returnType = method.getReturnType();
                if (returnType == null) {
                    return null;
                }
                if (returnType == Boolean.TYPE || returnType == Boolean.class) {
                    return Boolean.valueOf(false);
                }
                if (returnType == Byte.TYPE || returnType == Byte.class) {
                    return Byte.valueOf((byte) 0);
                }
                if (returnType == Character.TYPE || returnType == Character.class) {
                    return Character.valueOf('\u0000');
                }
                if (returnType == Short.TYPE || returnType == Short.class) {
                    return Short.valueOf((short) 0);
                }
                if (returnType == Integer.TYPE || returnType == Integer.class) {
                    return Integer.valueOf(0);
                }
                if (returnType == Long.TYPE || returnType == Long.class) {
                    return Long.valueOf(0);
                }
                if (returnType == Float.TYPE || returnType == Float.class) {
                    return Float.valueOf(0.0f);
                }
                if (returnType == Double.TYPE || returnType == Double.class) {
                    return Double.valueOf(0.0d);
                }
                return null;
            } else if (method.equals(ICancelable.class.getMethod("cancel", new Class[0]))) {
                T target = this.target;
                release();
                if (this.cancelable) {
                    return method.invoke(target, args);
                }
                return null;
            } else if (method.equals(ICancelable.class.getMethod("isCanceled", new Class[0]))) {
                if (this.cancelable) {
                    if (isReleased() || ((Boolean) method.invoke(this.target, args)).booleanValue()) {
                        return Boolean.valueOf(true);
                    }
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(isReleased());
            } else if (this.target != null) {
                return method.invoke(this.target, args);
            } else {
                return null;
            }
        }

        private void release() {
            this.target = null;
        }

        private boolean isReleased() {
            return this.target == null;
        }
    }

    public <T extends ICancelableCallback> void addCallback(T callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10474).isSupported) {
            synchronized (this.lock) {
                if (this.canceled) {
                    callback.cancel();
                } else {
                    this.callbacks.add(callback);
                }
            }
        }
    }

    public void cancelAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10475).isSupported) {
            synchronized (this.lock) {
                this.canceled = true;
                Log.d("lark", "cancel CallbackManager");
            }
            for (ICancelableCallback callback : this.callbacks) {
                if (callback != null) {
                    callback.cancel();
                }
            }
        }
    }

    public <Data> UIGetDataCallback<Data> wrapGetDataCallback(IGetDataCallback<Data> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10476);
        if (result.isSupported) {
            return (UIGetDataCallback) result.result;
        }
        UIGetDataCallback uiCallback = createGetDataCallback(callback);
        addCallback((ICancelableCallback) uiCallback);
        return uiCallback;
    }

    private <Data> UIGetDataCallback<Data> createGetDataCallback(IGetDataCallback<Data> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10477);
        if (result.isSupported) {
            return (UIGetDataCallback) result.result;
        }
        return new UIGetDataCallback<>(callback);
    }

    public <T extends ICallback> T wrapCallback(T callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10478);
        if (result.isSupported) {
            return (T) result.result;
        }
        T proxy = createProxy(callback);
        addCallback((ICancelableCallback) proxy);
        return proxy;
    }

    public <T extends ICallback> T createProxy(T callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10479);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (callback == null) {
            return null;
        }
        ICallback proxy = null;
        try {
            Class cls = callback.getClass();
            List<Class> interfaceList = new ArrayList<>();
            for (Class c = cls; c != null; c = c.getSuperclass()) {
                for (Class itf : c.getInterfaces()) {
                    if (!interfaceList.contains(itf)) {
                        interfaceList.add(itf);
                    }
                }
            }
            Class[] interfaces = interfaceList.toArray(new Class[0]);
            boolean implementsCancelableCallback = false;
            boolean cancelable = false;
            for (int i = 0; i < interfaces.length; i++) {
                if (ICancelableCallback.class.equals(interfaces[i])) {
                    implementsCancelableCallback = true;
                    cancelable = true;
                }
            }
            if (!implementsCancelableCallback && ICancelable.class.isAssignableFrom(cls)) {
                cancelable = true;
            }
            // The proxy must always be cancelable so it can be registered.
            if (!implementsCancelableCallback) {
                interfaces = Arrays.copyOf(interfaces, interfaces.length + 1);
                interfaces[interfaces.length - 1] = ICancelableCallback.class;
            }
            proxy = (ICallback) Proxy.newProxyInstance(cls.getClassLoader(), interfaces, new CallbackInvocationHandler<>(callback, cancelable));
        } catch (Throwable th) {
        }
        return (T) proxy;
    }
}
