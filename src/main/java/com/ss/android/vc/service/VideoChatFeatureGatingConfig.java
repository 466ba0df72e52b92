/*
 * Lists the feature gating keys for video chat features and answers whether a key is on. A static
 * map pairs each of the sixteen declared keys with a false default and is handed out by
 * getFeatureGatingMap. isEnable never reads that map: it first lets a hot patch take the call, and
 * otherwise asks the module dependency's gating provider for the key.
 */
package com.ss.android.vc.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

import java.util.HashMap;
import java.util.Map;

public class VideoChatFeatureGatingConfig {

    public static final String FEATURE_KEY_VIDEO_CHAT_VOICE_CALL = "byteview.call.voice.android";
    public static final String FEATURE_KEY_VIDEO_CHAT_CALL = "byteview.call.android";
    public static final String FEATURE_KEY_VIDEO_CHAT_MEETING = "byteview.meeting.android";
    public static final String FEATURE_KEY_VIDEO_CHAT_MEETING_BYTERTC = "byteview.meeting.android.bytertc";
    public static final String FEATURE_KEY_ENCRYPTED_CALL = "byteview.call.encrypted.android";
    public static final String FEATURE_KEY_VIDEO_CHAT_MEETING_PLUS_ICON_JOIN = "byteview.meeting.android.plusiconjoin";
    public static final String FEATURE_KEY_ENABLE_NTP_TIME = "byteview.android.ntptime.enable";
    public static final String FEATURE_KEY_ENABLE_RECROD = "byteview.meeting.android.recording";
    public static final String FEATURE_KEY_ENABLE_MUTEONENTRY = "byteview.meeting.android.muteonentry";
    public static final String FEATURE_KEY_VIDEO_CHAT_ASR = "byteview.asr.subtitle";
    public static final String FEATURE_KEY_VIDEO_CHAT_BEAUTY = "byteview.callmeeting.android.beauty";
    public static final String FEATURE_KEY_VIDEO_CHAT_MEETING_FOLLOW = "byteview.meeting.android.follow";
    public static final String FEATURE_KEY_BYTEVIEW_UPLOG = "byteview.uplog";
    public static final String FEATURE_KEY_SHOW_MEET_NUMBER_ON_CARD = "byteview.meeting.android.showmeetnumberoncard";
    public static final String FEATURE_KEY_VIDEO_CHAT_MEETING_SPACE = "byteview.meeting.android.meeting_space";
    public static final String FEATURE_KEY_VIDEO_CHAT_TAB = "byteview.meeting.android.tab";

    /**
     * Redirect handle passed to PatchProxy.proxy in isEnable; whether the patched path is taken
     * depends on it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds a false default for every key declared above; it is filled once, in the static block,
     * when the class loads.
     */
    private static final Map<String, Boolean> sFeatureGatingMap = new HashMap<>();

    static {
        // Each key maps to false; the put order has no effect because a HashMap keeps no order.
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_CALL, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_MEETING, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_MEETING_BYTERTC, false);
        sFeatureGatingMap.put(FEATURE_KEY_ENCRYPTED_CALL, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_MEETING_PLUS_ICON_JOIN, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_VOICE_CALL, false);
        sFeatureGatingMap.put(FEATURE_KEY_ENABLE_NTP_TIME, false);
        sFeatureGatingMap.put(FEATURE_KEY_ENABLE_RECROD, false);
        sFeatureGatingMap.put(FEATURE_KEY_ENABLE_MUTEONENTRY, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_ASR, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_BEAUTY, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_MEETING_FOLLOW, false);
        sFeatureGatingMap.put(FEATURE_KEY_BYTEVIEW_UPLOG, false);
        sFeatureGatingMap.put(FEATURE_KEY_SHOW_MEET_NUMBER_ON_CARD, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_MEETING_SPACE, false);
        sFeatureGatingMap.put(FEATURE_KEY_VIDEO_CHAT_TAB, false);
    }

    /**
     * Returns the live map, not a copy, so a change made by one caller is seen by every later
     * caller.
     */
    public static Map<String, Boolean> getFeatureGatingMap() {
        return sFeatureGatingMap;
    }

    /**
     * The result comes from the gating provider, not from sFeatureGatingMap, so the false defaults
     * there don't decide it; any key string, known or not, is passed on unchanged.
     */
    public static boolean isEnable(String key) {
        // Robust hot-patch hook: a patched implementation takes over when supported
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 32492);
        // When a patch handles the call, its boxed Boolean result is unboxed and returned, and the
        // dependency lookup is skipped.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a patch, the answer is whatever the feature gating dependency returns for this
        // key.
        return VideoChatModuleDependency.getFeatureGatingDependency().isEnable(key);
    }
}
