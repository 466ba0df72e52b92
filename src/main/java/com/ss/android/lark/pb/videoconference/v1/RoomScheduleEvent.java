/*
 * Carries one schedule entry for a room as a Wire protobuf message. It has a required private
 * flag, required start and end times as 64-bit integers, a string-to-string map under tag 2, and
 * optional topic, event id, email prefix and recurrence flag under tags 5 to 8. Decoding seeds a
 * Builder with defaults, overwrites them with each field read, keeps unrecognised tags raw, and
 * builds an immutable message whose map is copied. Encoding always writes the required fields and
 * the map, writes optional fields only when non-null, then writes the kept unknown bytes. redact
 * only drops the unknown bytes.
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
import java.util.Map;

import okio.ByteString;

public final class RoomScheduleEvent extends Message<RoomScheduleEvent, RoomScheduleEvent.Builder> {

    public static final ProtoAdapter<RoomScheduleEvent> ADAPTER;

    /**
     * decode seeds the same values as literals; the constructor and builder never apply these
     * constants themselves.
     */
    public static final Boolean DEFAULT_IS_PRIVATE = false;
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;

    public static final String DEFAULT_TOPIC = "";
    public static final String DEFAULT_SCHEDULE_EVENT_ID = "";
    public static final String DEFAULT_HOST_EMAIL_PREFIX = "";
    public static final Boolean DEFAULT_IS_RECURRENCEEVENT = false;

    private static final long serialVersionUID = 0;
    /**
     * Required: buildRoomScheduleEvent throws when this is null, as it does for start_time and
     * end_time.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Boolean is_private;
    /**
     * The map's keys and values are both strings; the constructor stores an immutable copy.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final Map<String, String> host_name;
    /**
     * A required 64-bit value that is 0 after decode when the input has no tag 3; end_time behaves
     * the same with tag 4.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Long start_time;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final Long end_time;
    /**
     * Optional and null when built without it, but an empty string after decode when tag 5 is
     * absent, because decode seeds an empty default; schedule_event_id and host_email_prefix
     * behave the same.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String topic;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String schedule_event_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String host_email_prefix;
    /**
     * Optional, but false rather than null after decode when tag 8 is absent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 8
    )
    public final Boolean is_recurrenceEvent;

    public RoomScheduleEvent(Boolean is_private, Map<String, String> host_name, Long start_time, Long end_time, String topic, String schedule_event_id, String host_email_prefix, Boolean is_recurrenceEvent) {
        this(is_private, host_name, start_time, end_time, topic, schedule_event_id, host_email_prefix, is_recurrenceEvent, ByteString.EMPTY);
    }

    public RoomScheduleEvent(Boolean is_private, Map<String, String> host_name, Long start_time, Long end_time, String topic, String schedule_event_id, String host_email_prefix, Boolean is_recurrenceEvent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_private = is_private;
        // Copying freezes the map, so later changes to the caller's or the builder's map do not
        // reach this message.
        this.host_name = Internal.immutableCopyOf("host_name", host_name);
        this.start_time = start_time;
        this.end_time = end_time;
        this.topic = topic;
        this.schedule_event_id = schedule_event_id;
        this.host_email_prefix = host_email_prefix;
        this.is_recurrenceEvent = is_recurrenceEvent;
    }

    public RoomScheduleEvent.Builder newBuilder() {
        RoomScheduleEvent.Builder builder = new RoomScheduleEvent.Builder();
        builder.is_private = this.is_private;
        // A separate mutable copy, so putting entries into builder.host_name leaves this message
        // unchanged.
        builder.host_name = Internal.copyOf("host_name", this.host_name);
        builder.start_time = this.start_time;
        builder.end_time = this.end_time;
        builder.topic = this.topic;
        builder.schedule_event_id = this.schedule_event_id;
        builder.host_email_prefix = this.host_email_prefix;
        builder.is_recurrenceEvent = this.is_recurrenceEvent;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RoomScheduleEvent)) {
            return false;
        } else {
            RoomScheduleEvent o = (RoomScheduleEvent) other;
            // Required fields are compared with equals directly and optional ones with
            // Internal.equals, which treats two nulls as equal; the unknown bytes must match too.
            return this.unknownFields().equals(o.unknownFields()) && this.is_private.equals(o.is_private) && this.host_name.equals(o.host_name) && this.start_time.equals(o.start_time) && this.end_time.equals(o.end_time) && Internal.equals(this.topic, o.topic) && Internal.equals(this.schedule_event_id, o.schedule_event_id) && Internal.equals(this.host_email_prefix, o.host_email_prefix) && Internal.equals(this.is_recurrenceEvent, o.is_recurrenceEvent);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Folds each field in declaration order as running value times 37 plus the field's
            // hash, starting from the unknown-field hash; a null optional field counts as 0. Zero
            // in the cache means not yet computed, so a real hash of 0 is recomputed each time.
            byte result1 = 37;
            result = (((((((this.unknownFields().hashCode() * result1
                    + this.is_private.hashCode()) * result1 + this.host_name.hashCode()) * result1
                    + this.start_time.hashCode()) * result1 + this.end_time.hashCode()) * result1
                    + (this.topic != null ? this.topic.hashCode() : 0)) * result1 + (this.schedule_event_id != null ? this.schedule_event_id.hashCode() : 0)) * result1 + (this.host_email_prefix != null ? this.host_email_prefix.hashCode() : 0)) * result1 + (this.is_recurrenceEvent != null ? this.is_recurrenceEvent.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", is_private=").append(this.is_private);
        // The map is left out of the text when empty and optional fields when null, while required
        // fields always appear; the leading ", " is then replaced by the class prefix.
        if (!this.host_name.isEmpty()) {
            builder.append(", host_name=").append(this.host_name);
        }

        builder.append(", start_time=").append(this.start_time);
        builder.append(", end_time=").append(this.end_time);
        if (this.topic != null) {
            builder.append(", topic=").append(this.topic);
        }

        if (this.schedule_event_id != null) {
            builder.append(", schedule_event_id=").append(this.schedule_event_id);
        }

        if (this.host_email_prefix != null) {
            builder.append(", host_email_prefix=").append(this.host_email_prefix);
        }

        if (this.is_recurrenceEvent != null) {
            builder.append(", is_recurrenceEvent=").append(this.is_recurrenceEvent);
        }

        return builder.replace(0, 2, "RoomScheduleEvent{").append('}').toString();
    }

    static {
        ADAPTER = new RoomScheduleEvent.ProtoAdapter_RoomScheduleEvent();
    }

    public static final class ProtoAdapter_RoomScheduleEvent extends ProtoAdapter<RoomScheduleEvent> {
        /**
         * Encodes each map entry as its own tag-2 record with a string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> host_name = newMapAdapter(STRING, STRING);

        ProtoAdapter_RoomScheduleEvent() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomScheduleEvent.class);
        }

        public int encodedSize(RoomScheduleEvent value) {
            // Sums the tagged sizes in the same order and with the same null checks as encode,
            // plus the raw unknown bytes, so the size matches what encode writes.
            return BOOL.encodedSizeWithTag(1, value.is_private) + this.host_name.encodedSizeWithTag(2, value.host_name) + INT64.encodedSizeWithTag(3, value.start_time) + INT64.encodedSizeWithTag(4, value.end_time) + (value.topic != null ? STRING.encodedSizeWithTag(5, value.topic) : 0) + (value.schedule_event_id != null ? STRING.encodedSizeWithTag(6, value.schedule_event_id) : 0) + (value.host_email_prefix != null ? STRING.encodedSizeWithTag(7, value.host_email_prefix) : 0) + (value.is_recurrenceEvent != null ? BOOL.encodedSizeWithTag(8, value.is_recurrenceEvent) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RoomScheduleEvent value) throws IOException {
            BOOL.encodeWithTag(writer, 1, value.is_private);
            this.host_name.encodeWithTag(writer, 2, value.host_name);
            INT64.encodeWithTag(writer, 3, value.start_time);
            INT64.encodeWithTag(writer, 4, value.end_time);
            // Optional fields are skipped when null; a decoded message holds them as an empty
            // string or false, so re-encoding it writes them out explicitly.
            if (value.topic != null) {
                STRING.encodeWithTag(writer, 5, value.topic);
            }

            if (value.schedule_event_id != null) {
                STRING.encodeWithTag(writer, 6, value.schedule_event_id);
            }

            if (value.host_email_prefix != null) {
                STRING.encodeWithTag(writer, 7, value.host_email_prefix);
            }

            if (value.is_recurrenceEvent != null) {
                BOOL.encodeWithTag(writer, 8, value.is_recurrenceEvent);
            }

            writer.writeBytes(value.unknownFields());
        }

        public RoomScheduleEvent decode(ProtoReader reader) throws IOException {
            RoomScheduleEvent.Builder builder = new RoomScheduleEvent.Builder();
            // Seeds defaults so the required fields are never null after decode. Input with no
            // fields builds is_private=false and start_time and end_time of 0, with the three
            // strings empty and is_recurrenceEvent=false, instead of throwing.
            builder.setIsPrivate(false);
            builder.setStartTime(0L);
            builder.setEndTime(0L);
            builder.setTopic("");
            builder.setScheduleEventId("");
            builder.setHostEmailPrefix("");
            builder.setIsRecurrenceEvent(false);

            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }

                FieldEncoding fieldEncoding;
                switch (nextTag) {
                    case 1:
                        builder.setIsPrivate(BOOL.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record decodes to one entry that is merged in; a key seen
                        // again replaces its earlier value.
                        builder.host_name.putAll(this.host_name.decode(reader));
                        break;
                    case 3:
                        builder.setStartTime(INT64.decode(reader));
                        break;
                    case 4:
                        builder.setEndTime(INT64.decode(reader));
                        break;
                    case 5:
                        builder.setTopic(STRING.decode(reader));
                        break;
                    case 6:
                        builder.setScheduleEventId(STRING.decode(reader));
                        break;
                    case 7:
                        builder.setHostEmailPrefix(STRING.decode(reader));
                        break;
                    case 8:
                        builder.setIsRecurrenceEvent(BOOL.decode(reader));
                        break;
                    default:
                        fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read raw by their wire encoding and written back by
                        // encode after tag 8.
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }

            reader.endMessage(token);
            return builder.buildRoomScheduleEvent();
        }

        public RoomScheduleEvent redact(RoomScheduleEvent value) {
            // Only the unknown bytes are removed; every declared field, the map included, is
            // carried over unchanged.
            RoomScheduleEvent.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRoomScheduleEvent();
        }
    }

    public static final class Builder extends Message.Builder<RoomScheduleEvent, RoomScheduleEvent.Builder> {
        public Boolean is_private;
        /**
         * Starts as an empty map rather than null so decode can putAll into it; the other fields
         * stay null until set.
         */
        public Map<String, String> host_name = Internal.newMutableMap();
        public Long start_time;
        public Long end_time;
        public String topic;
        public String schedule_event_id;
        public String host_email_prefix;
        public Boolean is_recurrenceEvent;

        public Builder() {
        }

        public RoomScheduleEvent.Builder setIsPrivate(Boolean is_private) {
            this.is_private = is_private;
            return this;
        }

        public RoomScheduleEvent.Builder setStartTime(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public RoomScheduleEvent.Builder setEndTime(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public RoomScheduleEvent.Builder setTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public RoomScheduleEvent.Builder setScheduleEventId(String schedule_event_id) {
            this.schedule_event_id = schedule_event_id;
            return this;
        }

        public RoomScheduleEvent.Builder setHostEmailPrefix(String host_email_prefix) {
            this.host_email_prefix = host_email_prefix;
            return this;
        }

        public RoomScheduleEvent.Builder setIsRecurrenceEvent(Boolean is_recurrenceEvent) {
            this.is_recurrenceEvent = is_recurrenceEvent;
            return this;
        }

        public RoomScheduleEvent buildRoomScheduleEvent() {
            // All three required fields must be non-null; null optional fields and an empty map
            // are accepted as they are.
            if (this.is_private != null && this.start_time != null && this.end_time != null) {
                return new RoomScheduleEvent(this.is_private, this.host_name, this.start_time, this.end_time, this.topic, this.schedule_event_id, this.host_email_prefix, this.is_recurrenceEvent, super.buildUnknownFields());
            } else {
                // The exception is built from value and name pairs for the three required fields.
                throw Internal.missingRequiredFields(this.is_private, "is_private", this.start_time, "start_time", this.end_time, "end_time");
            }
        }

        public RoomScheduleEvent build() {
            return this.buildRoomScheduleEvent();
        }
    }
}
