/*
 * Picks the process initializer for the current process by asking ProcessJudge in a fixed order:
 * main, push, then push service. Any other process gets a BaseProcessInitiator. Every call creates
 * a new initializer, and a hot patch can supply a different one.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.initiator.BaseProcessInitiator;
import com.norriren.meeting.app.initiator.IProcessInitor;
import com.norriren.meeting.app.initiator.MainProcessInitiator;
import com.norriren.meeting.app.initiator.PushProcessInitor;
import com.norriren.meeting.app.initiator.PushServiceProcessInitor;
import com.norriren.meeting.integrator.util.ProcessJudge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InitiatorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IProcessInitor createProcessInitiator(Context context) {
        // Static method, so PatchProxy gets null as the instance. A patch that handles it returns
        // its own initializer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8250);
        if (result.isSupported) {
            return (IProcessInitor) result.result;
        }
        // The checks run in order, so a process matching more than one predicate receives the
        // first matching initializer.
        if (ProcessJudge.isMainProcess(context)) {
            return new MainProcessInitiator();
        }
        if (ProcessJudge.isPushProcess(context)) {
            return new PushProcessInitor();
        }
        if (ProcessJudge.isPushServiceProcess(context)) {
            return new PushServiceProcessInitor();
        }
        // Fallback for any process the three checks do not recognize, so without a patch the
        // method never returns null.
        return new BaseProcessInitiator();
    }
}
