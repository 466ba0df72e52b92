/*
 * Declares an empty singleton object with no setting-key constants.
 */
package com.norriren.meeting.component

object CustomSettingKeyConstant {
}
