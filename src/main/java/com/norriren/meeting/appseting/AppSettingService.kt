/*
 * Fetches remote settings for the keys the dependency lists, keeps the result in memory and copies
 * each entry into per-user preferences. Reads use memory, or the preferences while memory is null
 * or empty, with the dependency's value as default. A login-status listener clears memory.
 */
package com.norriren.meeting.appseting

import com.norriren.meeting.appseting.interfaces.ILoginStatusChangeListener
import com.norriren.meeting.component.net.INeoDataCallback
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.net.NeoErrorResult
import com.ss.android.lark.sdk.Log
import com.ss.android.lark.util.share_preference.UserSP
import java.util.concurrent.ConcurrentHashMap

class AppSettingService {

  private val lock = Any()

  /**
   * Null until the first successful fetch; replaced, never merged, by each later one.
   */
  private var settings: Map<String, String>? = null

  /**
   * 初始化，拉取配置
   */
  fun fetchSettings() {
    Log.info("AppSettingService", "init AppSettingService")
    NeoBizSender.getSettings(AppSettingConfig.getSettingKeys())
      .start(object : INeoDataCallback<Map<String, String>> {
        override fun onSuccess(data: Map<String, String>) {
          updateSettings(data)
        }

        override fun onError(errorResult: NeoErrorResult?) {
          // Failures are only logged; memory and preferences keep their earlier values.
          Log.info("AppSettingService", "error => $errorResult")
        }
      })
  }

  /**
   * 获取配置
   * @param settingKey 配置的key
   */
  fun getSetting(settingKey: String) : String {
    val defaultValue = AppSettingConfig.getSetting(settingKey)
  // Before any fetch, a key missing from preferences yields the dependency's value, or an empty
  // string without one.
  if (settings.isNullOrEmpty()) return UserSP.getInstance().getString(settingKey, defaultValue)
    // Once memory holds entries, a key absent from it yields an empty string rather than the
    // default.
    return settings?.get(settingKey) ?: ""
  }

  /**
   * 获取邀请加入会议的域名地址
   *
   * 如果get不到setting里该域名的值，则使用默认的域名
   *
   * @param isGooglePlay 是否是 Google Play 版本
   * @return 邀请加入会议的域名地址
   */
  fun getInviteDomain(isGooglePlay: Boolean): String {
    if (isGooglePlay) {
      android.util.Log.i("AppSettingService", "is google play, use domain: https://video.global.example")
      // Google Play 版本固定使用该域名
      return "https://video.global.example"
    }

    val domainFromAppSetting = getSetting("neo_feishu_invite_url_domain")
    if (domainFromAppSetting.isEmpty()) {
      // 如果get不到值，使用默认值
      val default = "https://video.local.example"
      android.util.Log.i("AppSettingService", "get app setting domain is empty, use default: $default")
      return default
    }

    // Quotes in the stored value are removed before the scheme is prefixed.
    val result = "https://" + domainFromAppSetting.replace("\"", "")
    android.util.Log.i("AppSettingService", "got app setting domain: $result")
    return result
  }

  private fun updateSettings(settings: Map<String, String>) {
    synchronized(lock) {
      this.settings = ConcurrentHashMap(settings)
    }
    saveSettings(settings)
  }

  private fun saveSettings(settings: Map<String, String>) {
    settings.keys.forEach {
      UserSP.getInstance().putString(it, settings[it])
    }
  }

  init {
    AppSettingContext.getDependency()?.addLoginStatusListener(object : ILoginStatusChangeListener {
      override fun onLoginStatusChanged(isLogin: Boolean) {
        // Fires on both login and logout; emptying the map sends getSetting back to the
        // preferences.
        settings?.let {
          (it as MutableMap).clear()
        }
      }

    })
  }

}
