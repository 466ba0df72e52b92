/*
 * Launch task base whose only change is isAsync returning true, which sends it to the scheduler's
 * thread-pool path.
 */
package com.norriren.meeting.app.task.base;

import com.meituan.robust.ChangeQuickRedirect;

public class AsyncLaunchTask<T> extends AbstractLaunchTask<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.norriren.meeting.app.task.base.AbstractLaunchTask, com.norriren.meeting.app.task.base.ILaunchTask
    public boolean isAsync() {
        return true;
    }
}
