/*
 * Formats a date with a caller-supplied pattern and reports its day of the year. Each static
 * method first passes its arguments to PatchProxy and returns the patched result when the call is
 * supported.
 */
package com.norriren.meeting.component.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object SimpleDateUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun formatDate(date: Date, formatPattern: String): String{
        val result = PatchProxy.proxy(arrayOf(date, formatPattern), null,
                changeQuickRedirect, true, 8587)
        if (result.isSupported) {
            return result.result as String
        }
        return SimpleDateFormat(formatPattern).format(date)
    }

    @JvmStatic
    fun getDayOfYear(date: Date): Int{
        val result = PatchProxy.proxy(arrayOf(date), null, changeQuickRedirect, true, 8588)
        if (result.isSupported) {
            return result.result as Int
        }
        val cal = Calendar.getInstance()
        cal.time = date
        // Uses the default time zone: 1 February gives 32, and 31 December gives 365 or 366.
        return cal.get(Calendar.DAY_OF_YEAR)
    }

}
