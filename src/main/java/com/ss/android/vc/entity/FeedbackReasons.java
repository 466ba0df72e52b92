package com.ss.android.vc.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The reasons a user can pick when a meeting went badly: one list for audio and video, one for
 * screen sharing.
 */
public class FeedbackReasons implements Serializable {

    public static class FeedbackReasonItem implements Serializable {
        public String key;
        public String text;

        public FeedbackReasonItem(String key, String text) {
            this.key = key;
            this.text = text;
        }
    }

    public static class FeedbackReasonBundle implements Serializable {
        public ArrayList<FeedbackReasonItem> videoItems = new ArrayList<>();
        public ArrayList<FeedbackReasonItem> shareScreenItems = new ArrayList<>();
    }
}
