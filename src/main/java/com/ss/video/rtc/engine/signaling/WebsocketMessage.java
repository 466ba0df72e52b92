/*
 * Describes a websocket connection event, either a reconnect or a disconnect. It is made through a
 * Builder that copies only the type, so a build without setType leaves the type null.
 */
package com.ss.video.rtc.engine.signaling;

public class WebsocketMessage {
    public enum Type {
        RECONNECT,
        DISCONNECT,
    }
    Type type;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "WebsocketMessage{" +
                ", type=" + type +
                '}';
    }

    public static class Builder {
        Type type;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public WebsocketMessage build() {
            WebsocketMessage msg = new WebsocketMessage();
            msg.type = this.type;
            return msg;
        }
    }

}
