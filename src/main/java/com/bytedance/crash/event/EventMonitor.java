/*
 * Wraps an event's JSON as an EventBody and queues it for upload; null is ignored.
 */
package com.bytedance.crash.event;

import com.bytedance.crash.entity.EventBody;
import com.bytedance.crash.upload.EventUploadQueue;

public class EventMonitor {
    public static void addEvent(Event event) {
        if (event != null) {
            EventUploadQueue.report(new EventBody(event.toJson()));
        }
    }
}
