/*
 * Abstract base with a private enabled flag that starts false, for widget configs.
 */
package com.bytedance.apm.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Abstract widget config class
 */
public abstract class AbstractWidgetConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean enabled = false;

}
