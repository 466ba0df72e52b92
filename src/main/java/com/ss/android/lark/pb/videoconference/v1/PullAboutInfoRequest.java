/*
 * Defines an immutable Wire protocol buffer message with a required room id and an optional
 * current app version. Instances come from the nested Builder, which checks the required field, or
 * from the nested adapter, which reads wire bytes tag by tag into a Builder and then builds. The
 * adapter writes fields back in tag order and then appends any tags it did not recognize, so those
 * bytes survive a decode and re-encode.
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

public final class PullAboutInfoRequest extends Message<PullAboutInfoRequest, PullAboutInfoRequest.Builder> {
    public static final ProtoAdapter<PullAboutInfoRequest> ADAPTER = new ProtoAdapter_PullAboutInfoRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_CURRENT_APP_VERSION = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String room_id;

    /**
     * Default is empty.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String current_app_version;

    public PullAboutInfoRequest(String room_id, String current_app_version) {
        this(room_id, current_app_version, ByteString.EMPTY);
    }

    public PullAboutInfoRequest(String room_id, String current_app_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.current_app_version = current_app_version;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the preserved unknown bytes, so building from the returned
        // Builder without changes yields a message equal to this one.
        Builder builder = new Builder();
        builder.roomId = room_id;
        builder.currentAppVersion = current_app_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullAboutInfoRequest)) return false;
        PullAboutInfoRequest o = (PullAboutInfoRequest) other;
        // room_id is compared with equals directly because buildRequest rejects a null room id;
        // the optional version may be null and goes through the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && room_id.equals(o.room_id)
                && Internal.equals(current_app_version, o.current_app_version);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed; a
        // message whose real hash is zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + room_id.hashCode();
            result = result * 37 + (current_app_version != null ? current_app_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", room_id=").append(room_id);
        if (current_app_version != null) builder.append(", current_app_version=").append(current_app_version);
        // Each field is appended with a leading comma and space, and replace swaps the first two
        // characters for the class name: room_id r1 with no version gives
        // PullAboutInfoRequest{room_id=r1}.
        return builder.replace(0, 2, "PullAboutInfoRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullAboutInfoRequest, Builder> {
        public String roomId;

        public String currentAppVersion;

        public Builder() {
        }

        public Builder setRoomId(String room_id) {
            this.roomId = room_id;
            return this;
        }

        /**
         * Default is empty.
         */
        public Builder setCurrentAppVersion(String current_app_version) {
            this.currentAppVersion = current_app_version;
            return this;
        }

        @Override
        public PullAboutInfoRequest build() {
            return buildRequest();
        }

        /**
         * Throws through Internal.missingRequiredFields when roomId is null; currentAppVersion may
         * stay null and is then left out of encoding.
         */
        public PullAboutInfoRequest buildRequest() {
            if (roomId == null) {
                throw Internal.missingRequiredFields(roomId, "room_id");
            }
            return new PullAboutInfoRequest(roomId, currentAppVersion, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PullAboutInfoRequest extends ProtoAdapter<PullAboutInfoRequest> {
        ProtoAdapter_PullAboutInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PullAboutInfoRequest.class);
        }

        @Override
        public int encodedSize(PullAboutInfoRequest value) {
            // Must agree with encode byte for byte, since Wire uses this size as the length prefix
            // when the message is embedded; a null version adds zero.
            return STRING.encodedSizeWithTag(1, value.room_id) + (value.current_app_version != null ? STRING.encodedSizeWithTag(2, value.current_app_version) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullAboutInfoRequest value) throws IOException {
            STRING.encodeWithTag(writer, 1, value.room_id);
            if (value.current_app_version != null) STRING.encodeWithTag(writer, 2, value.current_app_version);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullAboutInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting both fields to empty strings means a stream without tag 1 still passes
            // the required check in buildRequest and decodes with an empty room id, and an absent
            // version becomes empty rather than null.
            builder.setRoomId("");
            builder.setCurrentAppVersion("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        builder.setRoomId(STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setCurrentAppVersion(STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read raw in their own encoding and kept as unknown
                        // fields, which encode writes back after the known ones.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public PullAboutInfoRequest redact(PullAboutInfoRequest value) {
            Builder builder = value.newBuilder();
            // No field here is marked redacted, so redaction keeps both values and only drops the
            // unknown fields.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
