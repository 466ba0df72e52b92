/*
 * Runnable that configures veRecorder for the current record mode and then initialises recording
 * into outputPath. Duet and reaction modes set up their companion video and audio from
 * duetSettings or reactSettings. Every other mode sets the video source, mirroring and start time.
 * The size from videoEncodeSettings is applied just before initRecord.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vesdk.runtime.VERuntime;

public class TECameraVideoRecorder$15 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33444).isSupported) {
            int width = this.val$recorder.videoEncodeSettings.getVideoRes().width;
            int height = this.val$recorder.videoEncodeSettings.getVideoRes().height;
            if (this.val$recorder.recordMode == VERecordMode.DUET) {
                this.val$recorder.veRecorder.initDuet(this.val$recorder.duetSettings.getVideoPath(), this.val$recorder.duetSettings.getAudioPath(), this.val$recorder.duetSettings.getPositionX(), this.val$recorder.duetSettings.getPositionY(), this.val$recorder.duetSettings.getAlpha(), this.val$recorder.duetSettings.getFitMode());
                // Duet output uses half the configured height, so 720x1280 becomes 720x640, and
                // mirroring is forced off.
                height /= 2;
                this.val$recorder.veRecorder.setMirror(false);
            } else if (this.val$recorder.recordMode == VERecordMode.REACTION) {
                this.val$recorder.veRecorder.initReaction(VERuntime.getInstance().getContext(), this.val$recorder.reactSettings.getVideoPath(), this.val$recorder.reactSettings.getAudioPath());
            } else {
                // Mirroring is enabled only when mirrorFlag is exactly 1.
                this.val$recorder.veRecorder.setVideoSource(this.val$recorder.videoSource).setMirror(this.val$recorder.mirrorFlag == 1).setStartTime(this.val$recorder.startTime, 0L);
            }
            this.val$recorder.veRecorder.setVideoSize(width, height);
            this.val$recorder.veRecorder.initRecord(this.val$recorder.outputPath, TECameraVideoRecorder.access$7100(this.val$recorder, false), this.val$recorder);
        }
    }
}
