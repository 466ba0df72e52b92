/*
 * Constructing the module stores its dependency and itself in AppSettingContext; getService then
 * creates a new AppSettingService on every call.
 */
package com.norriren.meeting.appseting

import com.norriren.meeting.appseting.dependency.IAppSettingDependency

/**
 * 入口类
 */
class AppSettingModule(dependency: IAppSettingDependency) {
  init {
    AppSettingContext.setDependency(dependency)
    AppSettingContext.setModule(this)
  }

  fun getService(): AppSettingService {
    return AppSettingService()
  }
}
