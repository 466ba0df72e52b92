/*
 * Carries one signaling exchange: the signaling name, a JSON payload, stream id and user, request
 * id, session, an offer, answer or candidate type, and an optional Ack callback. Instances are
 * made through the Builder, which copies every field set on it and stamps time at build(). The
 * fields are package-private, so code in the same package reads them directly.
 */
package com.ss.video.rtc.engine.signaling;

import org.json.JSONObject;

public class SignalingMessage {
    Ack ack;
    String signaling;
    JSONObject message;
    String streamId;
    String streamUser;
    String requestId;
    /**
     * Wall-clock milliseconds taken in build(); no setter exists for it.
     */
    long time;

    public enum Type {
        OFFER,
        ANSWER,
        CANDIDATE,
    }

    Type type;
    String session;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Leaves out the JSON payload and requestId, unlike toString, which prints the payload in
     * full.
     */
    public String toLogString() {
        return "SignalingMessage{" +
                "ack=" + ack +
                ", signaling='" + signaling + '\'' +
                ", streamId='" + streamId + '\'' +
                ", streamUser='" + streamUser + '\'' +
                ", type=" + type +
                ", session='" + session + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public String toString() {
        return "SignalingMessage{" +
                "ack=" + ack +
                ", signaling='" + signaling + '\'' +
                ", message=" + message +
                ", streamId='" + streamId + '\'' +
                ", streamUser='" + streamUser + '\'' +
                ", type=" + type +
                ", session='" + session + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Fields left unset stay null in the built message. A Builder can be reused: each build()
     * makes a new message that holds the same JSONObject reference and gets its own timestamp.
     */
    public static class Builder {
        Ack ack;
        String signaling;
        JSONObject message;
        String streamId;
        String streamUser;
        String requestId;
        Type type;
        String session;

        public Builder setAck(Ack ack) {
            this.ack = ack;
            return this;
        }

        public Builder setSignaling(String signaling) {
            this.signaling = signaling;
            return this;
        }

        public Builder setMessage(JSONObject message) {
            this.message = message;
            return this;
        }

        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setStreamUser(String streamUser) {
            this.streamUser = streamUser;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public SignalingMessage build() {
            SignalingMessage msg = new SignalingMessage();
            msg.ack = this.ack;
            msg.signaling = this.signaling;
            msg.message = this.message;
            msg.streamId = this.streamId;
            msg.streamUser = this.streamUser;
            msg.type = this.type;
            msg.session = this.session;
            msg.requestId = this.requestId;
            msg.time = System.currentTimeMillis();
            return msg;
        }

    }

    /**
     * Callback that receives a request id together with a JSON message.
     */
    public interface Ack {
        void onAck(String requestId, JSONObject message);
    }

}
