/*
 * Declares an empty singleton object that defines no keys.
 */
package com.norriren.meeting.appseting

object AppSettingKeys {

}
