/*
 * A Wire protobuf request message with one required string field, meeting_id, at tag 1. Decoding
 * pre-fills the builder with an empty id, reads tag 1 into it and keeps any other tag as an
 * unknown field. Encoding writes the id and then those unknown bytes back out. buildRequest is the
 * one place that checks the id is present, and both build and the adapter go through it.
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

public final class TriggerPushCombinedInfoRequest extends Message<TriggerPushCombinedInfoRequest, TriggerPushCombinedInfoRequest.Builder> {
    public static final ProtoAdapter<TriggerPushCombinedInfoRequest> ADAPTER = new ProtoAdapter_TriggerPushCombinedInfoRequest();

    /**
     * This is the empty id that decode falls back to when tag 1 is absent.
     */
    public static final String DEFAULT_MEETING_ID = "";

    private static final long serialVersionUID = 0L;
    /**
     * Only buildRequest checks that this is present. Decode always sets it, at least to the empty
     * string.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String meeting_id;

    public TriggerPushCombinedInfoRequest(String meeting_id) {
        this(meeting_id, ByteString.EMPTY);
    }

    public TriggerPushCombinedInfoRequest(String meeting_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meeting_id = meeting_id;
    }

    public TriggerPushCombinedInfoRequest.Builder newBuilder() {
        TriggerPushCombinedInfoRequest.Builder builder = new TriggerPushCombinedInfoRequest.Builder();
        // The builder gets the same id and unknown fields, so building it at once gives an equal
        // message.
        builder.meetingId = this.meeting_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof TriggerPushCombinedInfoRequest)) {
            return false;
        } else {
            TriggerPushCombinedInfoRequest o = (TriggerPushCombinedInfoRequest)other;
            // Unknown fields are compared before the id, and both must match.
            return !this.unknownFields().equals(o.unknownFields())?false:this.meeting_id.equals(o.meeting_id);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Computed as unknownHash * 37 + idHash on first use, then cached. Zero is the
            // not-yet-computed marker.
            result = this.unknownFields().hashCode() * 37 + this.meeting_id.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The id is always printed, even when empty, giving
        // "TriggerPushCombinedInfoRequest{meeting_id=}".
        builder.append(", meeting_id=");
        builder.append(this.meeting_id);
        return builder.replace(0, 2, "TriggerPushCombinedInfoRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_TriggerPushCombinedInfoRequest extends ProtoAdapter<TriggerPushCombinedInfoRequest> {
        ProtoAdapter_TriggerPushCombinedInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TriggerPushCombinedInfoRequest.class);
        }

        public int encodedSize(TriggerPushCombinedInfoRequest value) {
            // The size is the tagged, length-prefixed id plus the raw unknown bytes, matching what
            // encode writes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TriggerPushCombinedInfoRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
            writer.writeBytes(value.unknownFields());
        }

        public TriggerPushCombinedInfoRequest decode(ProtoReader reader) throws IOException {
            TriggerPushCombinedInfoRequest.Builder builder = new TriggerPushCombinedInfoRequest.Builder();
            // This pre-fill makes input without tag 1 build an empty-id request instead of
            // throwing.
            builder.setMeetingId("");
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    // Non-id tags are kept raw with their wire encoding, so they pass through a
                    // re-encode.
                    if(tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // If tag 1 appears more than once, the last value is kept.
                        builder.setMeetingId(ProtoAdapter.STRING.decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.buildRequest();
            }
        }

        public TriggerPushCombinedInfoRequest redact(TriggerPushCombinedInfoRequest value) {
            TriggerPushCombinedInfoRequest.Builder builder = value.newBuilder();
            // The meeting id is kept, and only the unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TriggerPushCombinedInfoRequest, TriggerPushCombinedInfoRequest.Builder> {
        public String meetingId;

        public Builder() {
        }

        public TriggerPushCombinedInfoRequest build() {
            return this.buildRequest();
        }

        public TriggerPushCombinedInfoRequest.Builder setMeetingId(String meetingId) {
            this.meetingId = meetingId;
            return this;
        }

        public TriggerPushCombinedInfoRequest buildRequest() {
            // This can only be null when a caller builds without calling setMeetingId, because
            // decode always pre-fills it.
            if(this.meetingId == null) {
                throw Internal.missingRequiredFields(new Object[]{this.meetingId, "meeting_id"});
            } else {
                return new TriggerPushCombinedInfoRequest(this.meetingId, super.buildUnknownFields());
            }
        }
    }
}
