/*
 * Runnable that concatenates media from inputPath into outputPath through veRecorder.concat. It
 * passes mode, codec, audioPath and the encode settings' remux-with-copy flag, and reports the
 * result code to an optional listener.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$14 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;
    String val$audioPath;
    String val$codec;
    VEListener.VECallListener val$listener;
    int val$mode;
    String val$outputPath;
    String val$inputPath;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33443).isSupported) {
            // In state 3 or state 0 no concat is attempted, and the listener, if one is set,
            // receives -105 instead.
            if (this.val$recorder.state == 3 || this.val$recorder.state == 0) {
                VEListener.VECallListener listener = this.val$listener;
                if (listener != null) {
                    listener.onDone(-105);
                }
                return;
            }
            int ret = this.val$recorder.veRecorder.concat(this.val$inputPath, this.val$outputPath, this.val$mode, this.val$codec, this.val$audioPath, this.val$recorder.videoEncodeSettings.isOptRemuxWithCopy());
            if (this.val$listener != null) {
                this.val$listener.onDone(ret);
            }
        }
    }
}
