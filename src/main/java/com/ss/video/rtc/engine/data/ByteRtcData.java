/*
 * Holds one process-wide, replaceable array of video stream descriptions, reached through
 * getInstance. The constructor seeds a single default entry, setVideoStreamDescriptions logs the
 * new array and swaps it in, and getVideoStreamDescriptions hands back whatever array is current.
 * The shared instance lives in the nested SingletonHelper and is created there.
 */
package com.ss.video.rtc.engine.data;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.VideoStreamDescription;

import java.util.Arrays;

public class ByteRtcData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ByteRtcData getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41176);
        // Unless PatchProxy reports isSupported, this returns the holder's instance. The JVM
        // creates that instance once, when the holder class is first initialized, so no lock is
        // needed.
        return patchProxyResult.isSupported ? (ByteRtcData) patchProxyResult.result : SingletonHelper.instance;
    }

    public ByteRtcData() {
        // Default stream: 360x640 at 20 fps, up to 600 kbps
        VideoStreamDescription videoStreamDescription = new VideoStreamDescription();
        videoStreamDescription.resolution = new Pair<>(360, 640);
        videoStreamDescription.frameRate = 20;
        videoStreamDescription.maxKbps = 600;
        this.streamDescriptions[0] = videoStreamDescription;
    }

    /**
     * Instance field initializers run before the constructor body whatever their position in the
     * source, so this one-slot array already exists when the constructor fills slot 0.
     */
    private VideoStreamDescription[] streamDescriptions = new VideoStreamDescription[1];

    public void setVideoStreamDescriptions(VideoStreamDescription[] descriptions) {
        if (PatchProxy.proxy(new Object[]{descriptions}, this, changeQuickRedirect, false, 41177).isSupported) {
            return;
        }
        LogUtil.info("ByteRtcData", "setVideoStreamDescriptions: " + Arrays.toString(descriptions));
        // The caller's array itself is stored, not copied, so later edits to it show through the
        // getter. A null argument is logged as "null" and then returned by the getter.
        this.streamDescriptions = descriptions;
    }

    public VideoStreamDescription[] getVideoStreamDescriptions() {
        return this.streamDescriptions;
    }

    public static class SingletonHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ByteRtcData instance = new ByteRtcData();

        private SingletonHelper() {
        }
    }
}
