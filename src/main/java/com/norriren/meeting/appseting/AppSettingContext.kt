/*
 * Holds the process-wide dependency and module set by AppSettingModule; getDependency returns null
 * until set, and callers treat null as no settings.
 */
package com.norriren.meeting.appseting

import com.norriren.meeting.appseting.dependency.IAppSettingDependency

object AppSettingContext {
  private var module: AppSettingModule? = null

  private var dependency: IAppSettingDependency? = null

  fun getDependency() = dependency

  fun setDependency(dependency: IAppSettingDependency?) {
    this.dependency = dependency
  }

  internal fun setModule(module: AppSettingModule?) {
    this.module = module
  }
}
