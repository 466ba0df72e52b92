/*
 * Keeps IPresentListener instances in a copy-on-write list, ignoring null and duplicate adds.
 * Iteration therefore sees a snapshot even while listeners are added or removed.
 */
package com.ss.android.vc.meeting.framework.meeting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 管理 IPresentListener 列表
public class MeetingPresent {

    private List<IPresentListener> mList = new CopyOnWriteArrayList<>();


    public void addPresentMeetingListener(IPresentListener presentListener) {
        if (presentListener != null && !mList.contains(presentListener)) {
            mList.add(presentListener);
        }
    }

    public void removePresentMeetingListener(IPresentListener presentListener) {
        if (presentListener != null) {
            mList.remove(presentListener);
        }
    }
}
