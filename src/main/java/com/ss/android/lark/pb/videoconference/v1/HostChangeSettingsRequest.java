/*
 * Carries a request that pairs a meeting id string with a nested VideoChatSettings message, both
 * required, as a Wire Protocol Buffers message. The Builder checks both fields for null. The
 * adapter encodes, decodes and redacts, handing the nested settings to VideoChatSettings.ADAPTER
 * at each step. Decoding sets a default only for the meeting id, so the settings must appear on
 * the wire or building fails. Unknown tags are kept and written back after the known fields.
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

public final class HostChangeSettingsRequest
        extends Message<HostChangeSettingsRequest, HostChangeSettingsRequest.Builder> {
    public static final ProtoAdapter<HostChangeSettingsRequest> ADAPTER
            = new ProtoAdapter_HostChangeSettingsRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MEETING_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String meeting_id;

    /**
     * Embedded message on tag 2; its bytes are sized, written and read by its own adapter.
     */
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatSettings#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final VideoChatSettings meeting_settings;

    public HostChangeSettingsRequest(String meeting_id, VideoChatSettings meeting_settings) {
        this(meeting_id, meeting_settings, ByteString.EMPTY);
    }

    public HostChangeSettingsRequest(String meeting_id, VideoChatSettings meeting_settings,
                                     ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meeting_id = meeting_id;
        this.meeting_settings = meeting_settings;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meetingId = meeting_id;
        builder.meetingSettings = meeting_settings;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HostChangeSettingsRequest)) {
            return false;
        }
        HostChangeSettingsRequest o = (HostChangeSettingsRequest) other;
        // Equality of the settings is left to VideoChatSettings.equals, after the unknown fields
        // and meeting id match.
        return unknownFields().equals(o.unknownFields())
                && meeting_id.equals(o.meeting_id)
                && meeting_settings.equals(o.meeting_settings);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + meeting_id.hashCode();
            result = result * 37 + meeting_settings.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", meeting_id=").append(meeting_id);
        // The nested settings appear in the output through their own toString.
        builder.append(", meeting_settings=").append(meeting_settings);
        return builder.replace(0, 2, "HostChangeSettingsRequest{").append('}').toString();
    }

    public static final class Builder
            extends Message.Builder<HostChangeSettingsRequest, Builder> {
        public String meetingId;

        public VideoChatSettings meetingSettings;

        public Builder() {
        }

        public Builder setMeetingId(String meeting_id) {
            this.meetingId = meeting_id;
            return this;
        }

        public Builder setMeetingSettings(VideoChatSettings meeting_settings) {
            this.meetingSettings = meeting_settings;
            return this;
        }

        @Override
        public HostChangeSettingsRequest build() {
            return buildRequest();
        }

        public HostChangeSettingsRequest buildRequest() {
            // Both fields are required. A null in either one makes Internal.missingRequiredFields
            // build an exception naming each missing field.
            if (meetingId == null
                    || meetingSettings == null) {
                throw Internal.missingRequiredFields(
                        meetingId, "meeting_id",
                        meetingSettings, "meeting_settings");
            }
            return new HostChangeSettingsRequest(meetingId, meetingSettings, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_HostChangeSettingsRequest
            extends ProtoAdapter<HostChangeSettingsRequest> {
        ProtoAdapter_HostChangeSettingsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, HostChangeSettingsRequest.class);
        }

        @Override
        public int encodedSize(HostChangeSettingsRequest value) {
            int size = 0;
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id);
            // The nested size from its adapter covers the tag, the length prefix and the embedded
            // bytes for tag 2.
            size += VideoChatSettings.ADAPTER.encodedSizeWithTag(2, value.meeting_settings);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, HostChangeSettingsRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
            VideoChatSettings.ADAPTER.encodeWithTag(writer, 2, value.meeting_settings);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HostChangeSettingsRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Only the meeting id gets a default. meeting_settings stays null until tag 2 is read,
            // so a payload holding only a meeting id makes buildRequest throw.
            builder.setMeetingId("");
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.setMeetingId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        // Each occurrence of tag 2 decodes a fresh settings message and replaces
                        // the previous one; the two are not merged.
                        builder.setMeetingSettings(VideoChatSettings.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes this message's bounds with the token from beginMessage before the
            // required-field check in buildRequest.
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public HostChangeSettingsRequest redact(HostChangeSettingsRequest value) {
            Builder builder = value.newBuilder();
            // Redaction passes the nested settings through their adapter's redact before dropping
            // this message's unknown fields; the meeting id is kept as it is.
            builder.meetingSettings = VideoChatSettings.ADAPTER.redact(builder.meetingSettings);
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
