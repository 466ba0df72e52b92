/*
 * Holds a meeting id, a room id, a Quality rating and two lists of string keys as a Wire protobuf
 * message. The first three fields are required and the lists are repeated. Values are assembled in
 * Builder, whose buildRequest throws when a required field is null. The nested adapter encodes
 * tags 1 to 5 plus any retained unknown bytes. Decoding seeds the builder with defaults before
 * reading, so input that lacks a required tag still builds instead of throwing. Quality maps the
 * wire integers 0, 1 and 2 to Unknown, Good and Bad.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SubmitFeedbacksRequest extends Message<SubmitFeedbacksRequest, SubmitFeedbacksRequest.Builder> {
    public static final ProtoAdapter<SubmitFeedbacksRequest> ADAPTER = new ProtoAdapter_SubmitFeedbacksRequest();
    /**
     * These defaults are the same three values that decode seeds into the builder before it reads
     * any field.
     */
    public static final Quality DEFAULT_QUALITY = Quality.Unknown;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_MEETING_ID = "";
    public static final String DEFAULT_ROOM_ID = "";
    /**
     * 会议id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String meeting_id;
    /**
     * Required field with tag 2; buildRequest throws if it is still null.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String room_id;
    /**
     * Required field with tag 3, written as the Quality integer; a wire value with no matching
     * constant is not stored here (see decode).
     */
    @WireField(
            tag = 3,
            adapter = "com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest$Quality#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Quality quality;
    /**
     * Repeated field with tag 4; each element is written as its own tag-4 string, and an empty
     * list writes nothing.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> av_keys;
    /**
     * Repeated field with tag 5, handled the same way as av_keys.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> share_content_keys;

    public SubmitFeedbacksRequest(String meeting_id, String room_id, Quality quality, List<String> av_keys, List<String> share_content_keys) {
        this(meeting_id, room_id, quality, av_keys, share_content_keys, ByteString.EMPTY);
    }

    /**
     * The null checks for the required fields happen in Builder.buildRequest, not here; the two
     * lists are stored as immutable copies.
     */
    public SubmitFeedbacksRequest(String meeting_id, String room_id, Quality quality, List<String> av_keys, List<String> share_content_keys, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meeting_id = meeting_id;
        this.room_id = room_id;
        this.quality = quality;
        this.av_keys = Internal.immutableCopyOf("av_keys", av_keys);
        this.share_content_keys = Internal.immutableCopyOf("share_content_keys", share_content_keys);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meetingId = meeting_id;
        builder.roomId = room_id;
        builder.quality = quality;
        // The lists are copied into new mutable lists so that the builder can add to them without
        // changing this message.
        builder.avKeys = Internal.copyOf("av_keys", av_keys);
        builder.shareContentKeys = Internal.copyOf("share_content_keys", share_content_keys);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SubmitFeedbacksRequest)) {
            return false;
        }
        SubmitFeedbacksRequest o = (SubmitFeedbacksRequest) other;
        // Compares the unknown bytes and all five fields; list comparison depends on order, so the
        // same keys in a different order are unequal.
        return unknownFields().equals(o.unknownFields()) &&
                meeting_id.equals(o.meeting_id) &&
                room_id.equals(o.room_id) &&
                quality.equals(o.quality) &&
                av_keys.equals(o.av_keys) &&
                share_content_keys.equals(o.share_content_keys);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, where 0 means not yet computed. Each
        // field is folded in as result * 37 + its hash, in the same order that equals compares
        // them.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + meeting_id.hashCode();
            result = result * 37 + room_id.hashCode();
            result = result * 37 + quality.hashCode();
            result = result * 37 + av_keys.hashCode();
            result = result * 37 + share_content_keys.hashCode();

            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The required fields are always printed and the lists only when non-empty, e.g.
        // SubmitFeedbacksRequest{meeting_id=m, room_id=r, quality=Good}; the first ", " is
        // replaced by the prefix below.
        builder.append(", meeting_id=").append(meeting_id);
        builder.append(", room_id=").append(room_id);
        builder.append(", quality=").append(quality);
        if (!av_keys.isEmpty()) {
            builder.append(", av_keys=").append(av_keys);
        }
        if (!share_content_keys.isEmpty()) {
            builder.append(", share_content_keys=").append(share_content_keys);
        }
        return builder.replace(0, 2, "SubmitFeedbacksRequest{").append('}').toString();
    }


    /**
     * Rating enum: getValue gives the integer written on the wire, and ADAPTER converts in both
     * directions.
     */
    public enum Quality implements WireEnum {
        Unknown(0),
        Good(1),
        Bad(2);

        public static final ProtoAdapter<Quality> ADAPTER = ProtoAdapter.newEnumAdapter(Quality.class);
        private final int value;

        Quality(int value) {
            this.value = value;
        }

        public static Quality fromValue(int value) {
            switch (value) {
                case 0:
                    return Unknown;
                case 1:
                    return Good;
                case 2:
                    return Bad;
                // Any other number, for example 3, gives null, which the enum adapter turns into
                // EnumConstantNotFoundException; decode catches that exception.
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Staging area for a request: the setters return this for chaining, and decode fills the two
     * public lists directly.
     */
    public static final class Builder extends Message.Builder<SubmitFeedbacksRequest, Builder> {
        public String meetingId;
        public String roomId;
        public Quality quality;
        public List<String> avKeys;
        public List<String> shareContentKeys;

        /**
         * The lists start empty so that decode can append to them, while the required fields start
         * null until they are set.
         */
        public Builder() {
            avKeys = Internal.newMutableList();
            shareContentKeys = Internal.newMutableList();
        }

        @Override
        public SubmitFeedbacksRequest build() {
            return buildRequest();
        }

        public Builder setMeetingId(String meetingId) {
            this.meetingId = meetingId;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setQuality(Quality quality) {
            this.quality = quality;
            return this;
        }

        /**
         * Throws through Internal.missingRequiredFields, naming each required field that is still
         * null; if only setRoomId was skipped, only "room_id" is reported.
         */
        public SubmitFeedbacksRequest buildRequest() {
            if (meetingId == null || roomId == null || quality == null) {
                throw Internal.missingRequiredFields(meetingId, "meeting_id", roomId, "room_id", quality, "quality");
            }
            return new SubmitFeedbacksRequest(meetingId, roomId, quality, avKeys, shareContentKeys, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmitFeedbacksRequest extends ProtoAdapter<SubmitFeedbacksRequest> {
        ProtoAdapter_SubmitFeedbacksRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmitFeedbacksRequest.class);
        }

        @Override
        public int encodedSize(SubmitFeedbacksRequest value) {
            // This must stay in step with encode: the same five tagged fields plus the raw unknown
            // bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id) +
                    Quality.ADAPTER.encodedSizeWithTag(3, value.quality) +
                    ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.av_keys) +
                    ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.share_content_keys) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmitFeedbacksRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id);
            Quality.ADAPTER.encodeWithTag(writer, 3, value.quality);
            // asRepeated writes each element as a separate tag-4 string rather than a packed
            // block, because string fields cannot be packed.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.av_keys);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.share_content_keys);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmitFeedbacksRequest decode(ProtoReader reader) throws IOException {
            // Defaults are set first so that input lacking tags 1, 2 or 3 still passes
            // buildRequest; empty input decodes to meeting_id "", room_id "" and quality Unknown.
            Builder builder = new Builder();
            builder.setMeetingId("");
            builder.setRoomId("");
            builder.setQuality(Quality.Unknown);
            long token = reader.beginMessage();
            // Tags may arrive in any order. A repeated tag 1, 2 or 3 overwrites the earlier value,
            // while tags 4 and 5 append.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setMeetingId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setRoomId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // An integer with no Quality constant, such as 7, leaves quality at its
                        // previous value and is kept as a varint unknown field under tag 3.
                        try {
                            builder.setQuality(Quality.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        builder.avKeys.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.shareContentKeys.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // kept, so re-encoding still writes them.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage with its token, so it must come after the
            // loop has consumed every tag.
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public SubmitFeedbacksRequest redact(SubmitFeedbacksRequest value) {
            // Only the unknown fields are dropped; no field carries a redaction mark, so all five
            // values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
