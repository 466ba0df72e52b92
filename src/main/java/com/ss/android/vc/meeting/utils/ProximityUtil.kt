/*
 * Shares one lazily built ProximityDetector among callers that name themselves by a tag. Any
 * enable call takes the detector for its tag, but a disable is honoured only from the tag that
 * last called. When meetings end, a listener registered at object init clears the tag and turns
 * the detector off.
 */
package com.ss.android.vc.meeting.utils

import android.content.Context
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.isNull
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingsSizeChangeListener
import com.ss.android.vc.meeting.framework.meeting.Meeting

object ProximityUtil {

  var detector: ProximityDetector? = null;
  var currentTag: String? = null;

  init {
    MeetingManager.getInstance().addMeetingsSizeChangeListener(object: IMeetingsSizeChangeListener {

      override fun onMeetingsBegin(meeting: Meeting) {
      }

      override fun onMeetingsEnd() {
        forceDisable()
      }
    })
  }

  @JvmStatic
  fun enable(context: Context, tag: String, enable: Boolean) {
    Logger.i("ProximityDetector", "enable currentTag=$currentTag tag=$tag enable=$enable");

    // Example: tag A enables, then tag B asks to disable; B is not currentTag, so the call returns
    // and the detector stays on.
    if (!enable && currentTag != tag) {
      return;
    }
    if (!enable && detector.isNull()) {
        return;
    }
    currentTag = tag
    if (detector == null) {
      // The detector is built from the application context, not from the caller's context.
      detector = ProximityDetector(context.applicationContext);
    }
    detector!!.enable(enable);
  }

  @JvmStatic
  fun forceDisable() {
    Logger.i("ProximityDetector", "forceDisable");

    currentTag = null;
    detector?.enable(false)
  }

}
