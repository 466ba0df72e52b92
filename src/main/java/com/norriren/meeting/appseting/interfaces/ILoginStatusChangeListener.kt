/*
 * Callback interface that receives the current login state as a boolean.
 */
package com.norriren.meeting.appseting.interfaces

interface ILoginStatusChangeListener {
  fun onLoginStatusChanged(isLogin: Boolean)
}
