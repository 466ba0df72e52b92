/*
 * Holds string keys naming sync tasks; only the meeting feedback key exists.
 */
package com.ss.android.vc.net.request;

public class VcBizSyncSender {
    private static final String TAG = "VcBizSyncSender";

    public static class TASK_KEY {
        public static final String MEETING_FEEDBACK = "sync_key_meeting_feedback";
    }
}
