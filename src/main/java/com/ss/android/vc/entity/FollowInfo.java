/*
 * Holder set field by field: the sharer is named by user and device id, the document by URL and
 * share id, with an Options pair and a list of Characteristic flags. Only Characteristic has
 * logic, mapping numbers to constants.
 */
package com.ss.android.vc.entity;

import java.util.List;

/**
 * The document being presented in a meeting, who shares it, and how others follow it.
 */
public class FollowInfo implements java.io.Serializable {
    private String deviceId;
    private String userId;
    private String url;
    private String shareId;
    private Options options;
    /**
     * A list, so several characteristics can apply at once; null until set.
     */
    private List<Characteristic> characteristics;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(List<Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Two booleans, both false until set; nothing in the class stops both from being true.
     */
    public static class Options implements java.io.Serializable {
        private boolean defaultFollow;
        private boolean forceFollow;

        public boolean isDefaultFollow() {
            return defaultFollow;
        }

        public void setDefaultFollow(boolean defaultFollow) {
            this.defaultFollow = defaultFollow;
        }

        public boolean isForceFollow() {
            return forceFollow;
        }

        public void setForceFollow(boolean forceFollow) {
            this.forceFollow = forceFollow;
        }
    }

    public enum Characteristic {
        UNKNOWN(0), STOP_WHEN_NOT_AVAILABLE(1), FOLLOW_SPEAKER(2);

        private final int value;

        Characteristic(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Overloads the enum's built-in valueOf(String): valueOf(2) scans the constants and gives
         * FOLLOW_SPEAKER, and an unknown number such as 9 gives UNKNOWN, while valueOf with a name
         * still throws on a name it does not know.
         */
        public static Characteristic valueOf(int value) {
            for (Characteristic t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
