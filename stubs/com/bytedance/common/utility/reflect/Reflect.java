// Stand-in for the ByteDance common utility reflection wrapper (outside code, not served by any registry).
// on(object).call(name, args...) runs the named method (declared or inherited, any access) and wraps
// its result; get() unwraps it.
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;

public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    public Reflect call(String name, Object... args) {
        Object[] params = args == null ? new Object[0] : args;
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == params.length) {
                    try {
                        m.setAccessible(true);
                        return new Reflect(m.invoke(object, params));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(name));
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}
