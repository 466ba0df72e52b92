/*
 * Carries a reply made of two strings, a user id and a session key, as a Protocol Buffers message
 * handled with the Wire library. Instances are immutable. The Builder collects the fields and
 * checks that both are set, and the nested adapter turns instances into bytes and back. Decoding
 * goes through a Builder, so decoded messages pass the same required-field check. Tags the adapter
 * does not know are kept as unknown fields and written back unchanged on encode.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GuestLoginResponse extends Message<GuestLoginResponse, GuestLoginResponse.Builder> {
    /**
     * Shared adapter that each constructor hands to Message, which sends its encoding and size
     * work through it.
     */
    public static final ProtoAdapter<GuestLoginResponse> ADAPTER = new ProtoAdapter_GuestLoginResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Empty-string default, the same value decode sets before reading tags, so a payload without
     * tag 1 still builds.
     */
    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_SESSION_KEY = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String user_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String session_key;

    /**
     * Convenience form for a message that has no unknown fields.
     */
    public GuestLoginResponse(String user_id, String session_key) {
        this(user_id, session_key, ByteString.EMPTY);
    }

    /**
     * Stores the values as given, with no null check here; only the builder rejects nulls, and
     * equals and hashCode call methods on both fields.
     */
    public GuestLoginResponse(String user_id, String session_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.session_key = session_key;
    }

    @Override
    public Builder newBuilder() {
        // Copies the fields and unknown fields into a fresh builder, so edits go to the builder
        // and not to this instance.
        Builder builder = new Builder();
        builder.userId = user_id;
        builder.sessionKey = session_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GuestLoginResponse)) {
            return false;
        }
        GuestLoginResponse o = (GuestLoginResponse) other;
        // Unknown fields take part in equality, so two messages with the same id and key but
        // different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && user_id.equals(o.user_id)
                && session_key.equals(o.session_key);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value held by Message, where 0 means not yet computed. Each
        // field's hash is added after multiplying the running value by 37. A mix that comes out as
        // exactly 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + user_id.hashCode();
            result = result * 37 + session_key.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is written with a leading ", ". The final replace swaps the first two
        // characters for the class name and brace, so user_id "u1" and session_key "k" give
        // GuestLoginResponse{user_id=u1, session_key=k}.
        builder.append(", user_id=").append(user_id);
        builder.append(", session_key=").append(session_key);
        return builder.replace(0, 2, "GuestLoginResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GuestLoginResponse, Builder> {
        public String userId;

        public String sessionKey;

        public Builder() {
        }

        public Builder setUserId(String user_id) {
            this.userId = user_id;
            return this;
        }

        public Builder setSessionKey(String session_key) {
            this.sessionKey = session_key;
            return this;
        }

        @Override
        public GuestLoginResponse build() {
            // build and buildResponse do the same thing; the adapter calls buildResponse directly.
            return buildResponse();
        }

        public GuestLoginResponse buildResponse() {
            // Both fields are required. If either is null, Internal.missingRequiredFields builds
            // an exception naming each missing field, and that exception is thrown instead of
            // returning a message.
            if (userId == null
                    || sessionKey == null) {
                throw Internal.missingRequiredFields(
                        userId, "user_id",
                        sessionKey, "session_key");
            }
            return new GuestLoginResponse(userId, sessionKey, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GuestLoginResponse extends ProtoAdapter<GuestLoginResponse> {
        ProtoAdapter_GuestLoginResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GuestLoginResponse.class);
        }

        @Override
        public int encodedSize(GuestLoginResponse value) {
            int size = 0;
            // encodedSize must add up exactly the bytes that encode writes, tag by tag and
            // including unknown fields, or the length prefix of an enclosing message would be
            // wrong.
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id);
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_key);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GuestLoginResponse value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_key);
            // Unknown fields are raw bytes that already carry their own tags, so they are appended
            // unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GuestLoginResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Because empty strings are set first, a payload that omits tag 1 or 2 decodes to ""
            // instead of failing the required check. A later occurrence of a tag overwrites the
            // earlier one, so a repeated tag keeps its last value.
            builder.setUserId("");
            builder.setSessionKey("");
            // The token from beginMessage must be given back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.setUserId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setSessionKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored,
                        // so it survives a decode and re-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public GuestLoginResponse redact(GuestLoginResponse value) {
            // Redaction only drops the unknown fields; user_id and session_key are kept as they
            // are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
