/*
 * Turns the JSON object for a successful join into a room-state event carrying the stream list,
 * client ids, ICE server strings, bandwidth limits and config. parseJoinSuccess reads required and
 * optional keys in one pass and hands each stream entry to Stream.parse, which also unpacks
 * per-stream video descriptions from that stream's attributes object. A missing required key
 * throws JSONException out to the caller, so no partial event is returned. Each method first
 * offers the call to PatchProxy, and a supported patch result is returned instead of running the
 * body.
 */
package com.ss.video.rtc.engine.event.signaling;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.engine.VideoStreamDescription;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnRoomStateChangedEvent {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventType eventType;
    public int code;
    public List<Stream> streams;
    public List<String> clients;
    public String roomId;
    public String clientId;
    public boolean p2p;
    public int defaultVideoBW;
    public int maxVideoBW;
    public List<String> iceServers;
    public String sessionId;
    public JSONObject config;

    /**
     * parseJoinSuccess does not set elapse or reserved, so they stay 0 unless the caller assigns
     * them.
     */
    public long elapse;
    public boolean isReconnect;
    public long reserved;
    public OnRoomStateChangedEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public static OnRoomStateChangedEvent parseJoinSuccess(boolean isReconnect,JSONObject object) throws JSONException {
        // The boolean is passed to the patch lookup boxed as a byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isReconnect?(byte)1:(byte)0),object}, null, changeQuickRedirect, true, 41222);
        if (proxy.isSupported) {
            return (OnRoomStateChangedEvent) proxy.result;
        }
        OnRoomStateChangedEvent event = new OnRoomStateChangedEvent(EventType.JOIN_SUCCESS);

        event.isReconnect = isReconnect;
        // code, roomId, clientId and sessionId are read with getters and throw JSONException when
        // absent; every other key falls back to a default.
        event.code = object.getInt("code");

        // The list is always created, so a missing "streams" key yields an empty list, not null; a
        // "streams" value that is not an array throws.
        event.streams = new ArrayList<>();
        if (object.has("streams")) {
            JSONArray array = object.getJSONArray("streams");
            for (int i = 0; i < array.length(); i++) {
                Stream stream = Stream.parse(array.getJSONObject(i));
                // Entries for which parse returns null are skipped instead of added.
                if (stream != null) {
                    event.streams.add(stream);
                }
            }
        }

        event.clients = new ArrayList<>();
        // optJSONArray returns null for a missing or non-array value, which leaves clients empty.
        JSONArray array = object.optJSONArray("clients");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                event.clients.add(array.getString(i));
            }
        }

        event.roomId = object.getString("roomId");
        event.clientId = object.getString("clientId");
        event.p2p = object.optBoolean("p2p", false);

        // Absent values default to 1024 and 2048; for example, an object with only defaultVideoBW
        // 512 gives 512 and 2048.
        event.defaultVideoBW = object.optInt("defaultVideoBW", 1024);
        event.maxVideoBW = object.optInt("maxVideoBW", 2048);

        event.iceServers = new ArrayList<>();
        JSONArray iceServers = object.optJSONArray("iceServers");
        if (iceServers != null) {
            for (int i = 0; i < iceServers.length(); i++) {
                event.iceServers.add(iceServers.getString(i));
            }
        }

        event.sessionId = object.getString("sessionId");
        // config is null when the key is missing.
        event.config = object.optJSONObject("config");
        return event;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41223);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Builds the text from every field except reserved.
        return "OnRoomStateChangedEvent{" + "eventType=" + this.eventType + "code=" +
                this.code + ", streams=" + this.streams + ", clients=" + this.clients +
                ", roomId='" + this.roomId + '\'' + ", clientId='" + this.clientId + '\'' +
                ", p2p=" + this.p2p + ", defaultVideoBW=" + this.defaultVideoBW +
                ", maxVideoBW=" + this.maxVideoBW + ", iceServers=" + this.iceServers +
                ", sessionId='" + this.sessionId + '\'' + ", config=" + this.config +
                ", elapse=" + this.elapse + ", isReconnect=" + this.isReconnect + '}';
    }

    public enum EventType {
        JOIN_SUCCESS,
        LEAVE_SUCCESS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class Stream {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String clientId;
        public String streamId;
        public boolean audio;
        public boolean data;
        public boolean video;
        public boolean screen;
        public boolean isReady;
        public JSONObject customData;
        public JSONObject attributes;
        public List<VideoStreamDescription> videoDescriptions;

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41226);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return "Stream{" + "clientId='" + this.clientId + '\'' + ", streamId='" +
                    this.streamId + '\'' + ", audio=" + this.audio + ", data=" + this.data +
                    ", video=" + this.video + ", screen=" + this.screen + '}';
        }

        /**
         * Reads one stream entry: clientId and streamId are required, the audio, video, data and
         * screen flags default to false, and isReady defaults to true when absent.
         */
        public static Stream parse(JSONObject object) throws JSONException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 41227);
            if (proxy.isSupported) {
                return (Stream) proxy.result;
            }
            Stream stream = new Stream();

            stream.clientId = object.getString("clientId");
            stream.streamId = object.getString("streamId");
            stream.audio = object.optBoolean("audio");
            stream.video = object.optBoolean("video");
            stream.data = object.optBoolean("data");
            stream.screen = object.optBoolean("screen");
            stream.isReady = object.optBoolean("isReady", true);
            stream.customData = object.optJSONObject("customData");
            stream.attributes = object.optJSONObject("attributes");

            // videoDescriptions stays null, not empty, when attributes or its videoDescriptions
            // array is missing.
            if (stream.attributes != null) {
                JSONArray descs = stream.attributes.optJSONArray("videoDescriptions");

                if (descs != null) {
                    stream.videoDescriptions = new ArrayList<>(descs.length());

                    for (int i = 0; i < descs.length(); ++i) {
                        VideoStreamDescription videoDesc = new VideoStreamDescription();
                        // A non-object entry makes getJSONObject throw, and the exception
                        // propagates out of parse and out of parseJoinSuccess.
                        JSONObject jsonObject = descs.getJSONObject(i);

                        videoDesc.maxKbps = jsonObject.optInt("maxkbps");
                        videoDesc.frameRate = jsonObject.optInt("framerate");

                        // Missing numbers read as 0; an entry
                        // {"width":640,"height":360,"maxkbps":800} yields resolution (640, 360),
                        // maxKbps 800 and frameRate 0.
                        int videoWidth = jsonObject.optInt("width");
                        int videoHeight = jsonObject.optInt("height");

                        videoDesc.resolution = new Pair<>(videoWidth, videoHeight);
                        stream.videoDescriptions.add(videoDesc);
                    }
                }
            }

            return stream;
        }
    }
}
