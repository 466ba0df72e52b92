package com.bytedance.apm.util;

public class ArrayUtils {
    /**
     * Index of the first element that is an instance of the class, or -1.
     */
    public static int indexOf(Object[] array, Class<?> clazz) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (clazz.isInstance(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
