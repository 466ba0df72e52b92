/*
 * Reads setting keys and values from AppSettingContext's dependency, giving an empty list or
 * string when none is set.
 */
package com.norriren.meeting.appseting

object AppSettingConfig {
  fun getSettingKeys(): List<String> {
    // 在未初始化的情况下，提供一个默认值
    val settings = AppSettingContext.getDependency()?.getSettings()?.keys ?: setOf<String>()
    return settings.toList()
  }

  fun getSetting(settingKey: String): String {
    return AppSettingContext.getDependency()?.getSettings()?.get(settingKey) ?: ""
  }
}
