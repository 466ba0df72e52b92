/*
 * Contract for each setting handler: a key, a preparation step, and applying a settings map.
 */
package com.ss.android.lark.appconfig.settingv3;

import java.util.Map;

public interface IBaseSettingHandler {
    String getSettingKey();
    void prepare();
    void applySettings(Map<String, String> settings);
}
