/*
 * Runnable that replaces the recorder's segment list with a new one, rebuilds the time-speed model
 * from it, syncs the native recorder, and reports the sync result to an optional listener.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.model.TimeSpeedModel;

import java.util.List;

public class TECameraVideoRecorder$5 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    List newSegments;
    VEListener.VECallListener listener;
    TECameraVideoRecorder recorder;

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33492).isSupported) {
            return;
        }
        // Clearing and refilling keeps the same list object. timeSpeedModel must be rebuilt after
        // the refill. An empty newSegments clears all fragments and syncs a count of 0.
        this.recorder.fragments.clear();
        this.recorder.fragments.addAll(this.newSegments);
        this.recorder.timeSpeedModel = TimeSpeedModel.fromSegments(this.recorder.fragments);
        int result = this.recorder.veRecorder.syncSegments(this.newSegments.size(), this.recorder.speedSetting);
        VEListener.VECallListener vECallListener = this.listener;
        if (vECallListener != null) {
            vECallListener.onDone(result);
        }
    }
}
