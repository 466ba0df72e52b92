package com.bytedance.webrtc;

/* Stand-in for the native engine's config message (com.bytedance.webrtc), written for this build: a typed
 * JSON text with its sender. */
public class ConfigMessage {
    public final String type;
    public final String message;
    public final String from;

    private ConfigMessage(String type, String message, String from) {
        this.type = type;
        this.message = message;
        this.from = from;
    }

    public static ConfigMessage createJsonMessage(String type, String message, String from) {
        return new ConfigMessage(type, message, from);
    }
}
