package com.ss.video.rtc.engine.live;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of a live transcoding (the server mixes the room's streams into one live stream):
 * the settings given by the app and the layout of the mixed video, sent as "transcodeMeta".
 */
public class LiveTranscoding {

    private final JSONObject settings;
    private Layout layout;

    public LiveTranscoding(JSONObject settings, Layout layout) {
        this.settings = settings == null ? new JSONObject() : settings;
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject(settings.toString());
        if (layout != null) {
            json.put("layout", layout.toJson());
        }
        return json;
    }

    /**
     * Where each stream stands in the mixed video, as the app gives it.
     */
    public static class Layout {
        private final JSONObject layout;

        public Layout(JSONObject layout) {
            this.layout = layout == null ? new JSONObject() : layout;
        }

        public JSONObject toJson() {
            return layout;
        }
    }
}
