/*
 * Holds one user's network quality scores for audio, video and their screen-share variants. A
 * score of -2 means no value is known. getBestQuality reduces the four scores to one, and
 * isValidQuality checks a single score's range.
 */
package com.ss.video.rtc.engine.statistics;

public class NetworkQualityInfo {

    public String user;
    public boolean published;
    public int audioQuality;
    public int videoQuality;
    public int screenAudioQuality;
    public int screenVideoQuality;

    public NetworkQualityInfo(String user) {
        this.user = user;
        published = false;
        audioQuality = -2;
        videoQuality = -2;
        screenAudioQuality = -2;
        screenVideoQuality = -2;
    }

    /**
     * Returns the first known score in the order video, screen video, audio, screen audio. For
     * example, videoQuality -2, screenVideoQuality -2 and audioQuality 1 gives 1. If all four are
     * -2, the result is -2.
     */
    public int getBestQuality() {
        int results = -2;
        if (videoQuality != -2) {
            results = videoQuality;
        }
        else if (screenVideoQuality != -2) {
            results = screenVideoQuality;
        }
        else if (audioQuality != -2) {
            results = audioQuality;
        }
        else if (screenAudioQuality != -2) {
            results = screenAudioQuality;
        }

        return results;
    }

    /**
     * Accepts only -1, 0 and 1, so the -2 default is rejected.
     */
    public static boolean isValidQuality(int quality) {
        return quality >= -1 && quality <= 1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(
                "[user=" + user + ",pub=" + published + ",a=" + audioQuality + ",v=" + videoQuality + ",sa="
                        + screenAudioQuality + ",sv=" + screenVideoQuality + "]");
        return builder.toString();
    }
}
