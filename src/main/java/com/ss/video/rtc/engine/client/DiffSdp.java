/*
 * Keeps one session description split into a shared header, an audio section and a video section,
 * with each user's trailing ssrc lines stored apart, so a description can be rebuilt for one user
 * or for all. splitSdp must run first to fill the sections. addDiff and removeDiff then add or
 * drop a user's ssrc blocks, and getSdp rebuilds the text, choosing all users or one by
 * fullSdpMode.
 */
package com.ss.video.rtc.engine.client;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiffSdp {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = "DiffSdp";
    private String header;
    private String audioSection;
    private String videoSection;
    private String baseSdp;
    private Map<String, String> audioSsrcs = new HashMap<>();
    private Map<String, String> videoSsrcs = new HashMap<>();
    /**
     * True by default, so getSdp merges every stored user's ssrc lines unless this is switched
     * off.
     */
    private boolean fullSdpMode = true;

    public DiffSdp() {
    }

    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40698);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True only after splitSdp has found both an m=audio and an m=video line and kept a
        // non-empty section for each.
        return !TextUtils.isEmpty(header) &&
                !TextUtils.isEmpty(audioSection) &&
                !TextUtils.isEmpty(videoSection);
    }

    public boolean getFullSdpMode() {
        return fullSdpMode;
    }

    public void setFullSdpMode(boolean fullSdpMode) {
        this.fullSdpMode = fullSdpMode;
    }

    public void splitSdp(String uid, String sdp) {
        if (PatchProxy.proxy(new Object[]{uid, sdp}, this, changeQuickRedirect, false, 40699).isSupported) {
            return;
        }

        int audioIndex = sdp.indexOf("m=audio");
        int videoIndex = sdp.indexOf("m=video");
        // Without both media lines the whole text becomes the header, and the old sections, maps
        // and baseSdp are left as they were.
        if (audioIndex == -1 || videoIndex == -1) {
            header = sdp;
            return;
        }

        // Each section runs from its own m= line to the next one or to the end; the rebuilt text
        // always puts audio before video, whatever order came in.
        if (audioIndex < videoIndex) {
            //audio first
            this.header = sdp.substring(0, audioIndex);
            this.audioSection = sdp.substring(audioIndex, videoIndex);
            this.videoSection = sdp.substring(videoIndex);
        } else {
            //video first
            this.header = sdp.substring(0, videoIndex);
            this.videoSection = sdp.substring(videoIndex, audioIndex);
            this.audioSection = sdp.substring(audioIndex);
        }

        if (TextUtils.isEmpty(audioSection) || TextUtils.isEmpty(videoSection)) {
            return;
        }

        // Everything from the first a=ssrc line to the end of a section counts as that user's ssrc
        // block; the section keeps only the part before it, and the block is stored under uid,
        // replacing any earlier one.
        if (audioSection.contains("a=ssrc")) {
            int ssrcStart = audioSection.indexOf("a=ssrc");
            String ssrc = audioSection.substring(ssrcStart);
            audioSection = audioSection.substring(0, ssrcStart);
            audioSsrcs.put(uid, ssrc);
        }

        if (videoSection.contains("a=ssrc")) {
            int ssrcStart = videoSection.indexOf("a=ssrc");
            String ssrc = videoSection.substring(ssrcStart);
            videoSection = videoSection.substring(0, ssrcStart);
            videoSsrcs.put(uid, ssrc);
        }

        // Every sendonly in the stored sections becomes sendrecv, so the rebuilt description
        // offers both directions.
        if (audioSection.contains("sendonly")) {
            audioSection = audioSection.replace("sendonly", "sendrecv");
        }

        if (videoSection.contains("sendonly")) {
            videoSection = videoSection.replace("sendonly", "sendrecv");
        }

        baseSdp = header + audioSection;
    }


    public void addDiff(String uid, String diff) {
        if (PatchProxy.proxy(new Object[]{uid, diff}, this, changeQuickRedirect, false, 40700).isSupported) {
            return;
        }

        try {
            JSONObject json = new JSONObject(diff);
            // Both keys are read before either map changes, so a diff missing one of them is
            // logged and leaves the user's entries untouched.
            String audioSsrc = json.getString("audio");
            String videoSsrc = json.getString("video");

            audioSsrcs.put(uid, audioSsrc);
            videoSsrcs.put(uid, videoSsrc);
        } catch (Exception e) {
            LogUtil.info(TAG, "addDiff fail", e);
        }
    }


    public void removeDiff(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 40701).isSupported) {
            return;
        }

        // A null or empty uid is ignored, and an unknown one changes nothing.
        if (!TextUtils.isEmpty(uid)) {
            if (audioSsrcs.containsKey(uid)) {
                audioSsrcs.remove(uid);
            }

            if (videoSsrcs.containsKey(uid)) {
                videoSsrcs.remove(uid);
            }
        }
    }


    public String getSdp(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 40702);
        if (result.isSupported) {
            return (String) result.result;
        }

        return fullSdpMode ? buildFullSdp() : buildSdp(uid);
    }

    private String buildFullSdp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40703);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(baseSdp);
        // Blocks are appended in HashMap iteration order, not in the order users were added.
        for (String ssrc : audioSsrcs.values()) {
            sb.append(ssrc);
        }
        sb.append(videoSection);
        for (String ssrc : videoSsrcs.values()) {
            sb.append(ssrc);
        }
        return sb.toString();
    }

    private String buildSdp(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 40704);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(baseSdp);
        sb.append(lookupSsrc(audioSsrcs, uid));
        sb.append(videoSection);
        sb.append(lookupSsrc(videoSsrcs, uid));
        return sb.toString();
    }

    private String lookupSsrc(Map<String, String> map, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, key}, this, changeQuickRedirect, false, 40705);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null or empty uid, or one with no stored block, adds nothing and leaves the bare
        // section.
        if (!TextUtils.isEmpty(key)) {
            if (map.containsKey(key))
                return map.get(key);
        }
        return "";
    }

}
