/*
 * Declares an empty singleton object with no constants in it.
 */
package com.norriren.meeting.appseting

object AppSettingConstants {

}
