/*
 * Supplies the default settings map and lets the service subscribe to login-status changes.
 */
package com.norriren.meeting.appseting.dependency

import com.norriren.meeting.appseting.interfaces.ILoginStatusChangeListener

interface IAppSettingDependency {
  fun getSettings(): Map<String, String>
  fun addLoginStatusListener(onLoginStatusChangeListener: ILoginStatusChangeListener)
}
