package com.bytedance.applog;

/**
 * Told when the app comes to the foreground (its first started activity) and goes to the
 * background (its last one stopped).
 */
public interface IPicker {
    void onForegroundChanged(boolean foreground);
}
