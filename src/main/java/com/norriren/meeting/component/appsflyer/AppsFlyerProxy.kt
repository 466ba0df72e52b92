/*
 * Sends AppsFlyer events for registration, second-day return and meeting completion, each only
 * when isOwnRegistration is true. The second-day event keeps its state in global preferences: a
 * first-open flag and time, plus a reported flag that stops a repeat send.
 */
package com.norriren.meeting.component.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.norriren.meeting.component.utils.SimpleDateUtil
import com.ss.android.lark.log.Log
import com.ss.android.lark.util.share_preference.GlobalSP
import java.util.Date
import java.util.HashMap
import kotlin.jvm.JvmStatic

object AppsFlyerProxy {

  @JvmStatic
  fun trackRegistration(applicationContext: Context, isOwnRegistration: Boolean) {
    if (isOwnRegistration) {
      val eventValues: MutableMap<String, Any> = HashMap()
      eventValues["af_registration_method"] = "complete"
      AppsFlyerLib.getInstance()
        .trackEvent(applicationContext, "af_complete_registration", eventValues)
    }
  }

  @JvmStatic
  fun trackSecondDayReturn(applicationContext: Context, isOwnRegistration: Boolean) {
    if (isOwnRegistration) {
      // 已经上报过，不再上报第二天回头客的事件
      if (GlobalSP.getInstance().getBoolean("has_report_second_day_return", false)) {
        return
      }
      // Defaults to true, so the first call only records the open time and sends nothing.
      if (GlobalSP.getInstance().getBoolean("first_open_app", true)) {
        // 首次打开，置tag为false
        GlobalSP.getInstance().putBoolean("first_open_app", false)
        // 记录首次打开的时间
        GlobalSP.getInstance().putLong("first_open_app_date", System.currentTimeMillis())
      } else {
        // 若为非首次打开则比较当前打开的时间与首次打开的时间是否相差一天
        val firstOpenAppTime = GlobalSP.getInstance().getLong("first_open_app_date", System.currentTimeMillis())
        val firstOpenDate = Date()
        firstOpenDate.time = firstOpenAppTime
        val firstOpenDay = SimpleDateUtil.getDayOfYear(firstOpenDate)
        Log.i("AppsFlyerProxy", "firstOpenDay:$firstOpenDay")
        val currentOpenDate = Date()
        val currentDay = SimpleDateUtil.getDayOfYear(currentOpenDate)
        Log.i("AppsFlyerProxy", "currentDay:$currentDay")
        // Example: first open on day 100 and a call on day 101 gives 1 and reports; a call on day
        // 100 or day 102 reports nothing and leaves the reported flag unset.
        if (currentDay - firstOpenDay == 1) {
          // 第二天回头客事件
          val eventValues: MutableMap<String, Any> = HashMap()
          eventValues["af_first_open_date"] =
            SimpleDateUtil.formatDate(firstOpenDate, "yyyy-MM-dd")
          eventValues["af_2nd_day_open_date"] =
            SimpleDateUtil.formatDate(currentOpenDate, "yyyy-MM-dd")
          AppsFlyerLib.getInstance().trackEvent(applicationContext, "af_2nd_day_return", eventValues)
          // 标示已经上报过，不再上报第二天回头客的事件
          GlobalSP.getInstance().putBoolean("has_report_second_day_return", true)
        }
      }
    }
  }

  @JvmStatic
  fun trackMeetingCompletion(applicationContext: Context, isOwnRegistration: Boolean) {
    if (isOwnRegistration) {
      val eventValues: MutableMap<String, Any> = HashMap()
      // Each call reports a single meeting with the count fixed at 1.
      eventValues["af_meeting_count"] = 1
      AppsFlyerLib.getInstance().trackEvent(applicationContext, "af_complete_meeting", eventValues)
    }
  }
}
