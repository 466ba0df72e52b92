package com.ss.android.lark.widget.photo_picker.animation;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Reads a field of the app's BuildConfig (the class in the app's package).
 */
public class BuildConfigUtils {
    private BuildConfigUtils() {
    }

    /**
     * The field's value, or null when the app has no BuildConfig or no such field.
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> buildConfig = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = buildConfig.getField(fieldName);
            return field.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
