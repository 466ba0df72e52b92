/*
 * Wire protobuf message describing one scheduled event. It has a required start time, end time and
 * event id, plus an optional status, book time and dismissed flag, and it keeps unrecognised
 * fields as raw bytes. Messages are immutable, and the nested Builder's create call rejects a
 * build while any of the three required fields is null. The nested adapter writes the required
 * fields every time and the optional ones only when non-null. Its decode seeds every field with a
 * default so that absent tags still produce a complete message, and it keeps status numbers that
 * ScheduleEventStatus does not define as unknown fields instead of failing.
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

public final class ScheduleEvent extends Message<ScheduleEvent, ScheduleEvent.Builder> {

    public static final ProtoAdapter<ScheduleEvent> ADAPTER = new ProtoAdapter_ScheduleEvent();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are used only by decode to seed the builder; the constructors and the Builder
     * leave unset fields null. An input with no tag 4 therefore decodes with status UNKNOWN, while
     * a builder that never calls setStatus produces a null status.
     */
    public static final Long DEFAULT_SCHEDULE_START_TIME = 0L;

    public static final Long DEFAULT_SCHEDULE_END_TIME = 0L;

    public static final String DEFAULT_SCHEDULE_EVENT_ID = "";

    public static final ScheduleEventStatus DEFAULT_STATUS = ScheduleEventStatus.UNKNOWN;

    public static final Long DEFAULT_SCHEDULE_BOOK_TIME = 0L;

    public static final Boolean DEFAULT_IS_DISMISSED = false;

    /**
     * Tags 1 to 3 are required. Builder.create throws when any of them is null, and equals,
     * hashCode and encode use them without null checks.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long schedule_start_time;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long schedule_end_time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String schedule_event_id;

    /**
     * Tags 4 to 6 are optional and may be null, and encode writes nothing for a null one.
     */
    @WireField(
            tag = 4,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ScheduleEventStatus#ADAPTER"
    )
    public final ScheduleEventStatus status;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long schedule_book_time;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_dismissed;

    public ScheduleEvent(
            Long schedule_start_time,
            Long schedule_end_time,
            String schedule_event_id,
            ScheduleEventStatus status,
            Long schedule_book_time,
            Boolean is_dismissed) {

        this(schedule_start_time, schedule_end_time, schedule_event_id, status, schedule_book_time, is_dismissed, ByteString.EMPTY);
    }

    public ScheduleEvent(
            Long schedule_start_time,
            Long schedule_end_time,
            String schedule_event_id,
            ScheduleEventStatus status,
            Long schedule_book_time,
            Boolean is_dismissed,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.schedule_start_time = schedule_start_time;
        this.schedule_end_time = schedule_end_time;
        this.schedule_event_id = schedule_event_id;
        this.status = status;
        this.schedule_book_time = schedule_book_time;
        this.is_dismissed = is_dismissed;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scheduleStartTime = schedule_start_time;
        builder.scheduleEndTime = schedule_end_time;
        builder.scheduleEventId = schedule_event_id;
        builder.status = status;
        builder.scheduleBookTime = schedule_book_time;
        builder.isDismissed = is_dismissed;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ScheduleEvent)) {
            return false;
        }
        ScheduleEvent o = (ScheduleEvent) other;
        // The required fields are compared with equals directly. The optional ones go through
        // Internal.equals, so two null values count as equal.
        return unknownFields().equals(o.unknownFields())
                && schedule_start_time.equals(o.schedule_start_time)
                && schedule_end_time.equals(o.schedule_end_time)
                && schedule_event_id.equals(o.schedule_event_id)
                && Internal.equals(status, o.status)
                && Internal.equals(schedule_book_time, o.schedule_book_time)
                && Internal.equals(is_dismissed, o.is_dismissed);
    }

    @Override
    public int hashCode() {
        // Cached hash, where zero means not yet computed. A null optional field contributes 0,
        // which keeps the hash consistent with the null-tolerant equals above.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + schedule_start_time.hashCode();
            result = result * 37 + schedule_end_time.hashCode();
            result = result * 37 + schedule_event_id.hashCode();
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (schedule_book_time != null ? schedule_book_time.hashCode() : 0);
            result = result * 37 + (is_dismissed != null ? is_dismissed.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", schedule_start_time=").append(schedule_start_time);
        builder.append(", schedule_end_time=").append(schedule_end_time);
        builder.append(", schedule_event_id=").append(schedule_event_id);
        // Null optional fields are left out of the text, while the three required ones are always
        // printed first. The leading ", " becomes the class name on the return line.
        if (status != null) builder.append(", status=").append(status);
        if (schedule_book_time != null) builder.append(", schedule_book_time=").append(schedule_book_time);
        if (is_dismissed != null) builder.append(", is_dismissed=").append(is_dismissed);
        return builder.replace(0, 2, "ScheduleEvent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ScheduleEvent, Builder> {

        public Long scheduleStartTime;

        public Long scheduleEndTime;

        public String scheduleEventId;

        public ScheduleEventStatus status;

        public Long scheduleBookTime;

        public Boolean isDismissed;

        public Builder() {
        }

        @Override
        public ScheduleEvent build() {
            return create();
        }

        public Builder setScheduleStartTime(Long scheduleStartTime) {
            this.scheduleStartTime = scheduleStartTime;
            return this;
        }

        public Builder setScheduleEndTime(Long scheduleEndTime) {
            this.scheduleEndTime = scheduleEndTime;
            return this;
        }

        public Builder setScheduleEventId(String scheduleEventId) {
            this.scheduleEventId = scheduleEventId;
            return this;
        }

        public Builder setStatus(ScheduleEventStatus status) {
            this.status = status;
            return this;
        }

        public Builder setScheduleBookTime(Long scheduleBookTime) {
            this.scheduleBookTime = scheduleBookTime;
            return this;
        }

        public Builder setIsDismissed(Boolean isDismissed) {
            this.isDismissed = isDismissed;
            return this;
        }

        public ScheduleEvent create() {
            // When any required value is null, Internal.missingRequiredFields reports the fields
            // that are null. For example, a builder with start and end times but no event id
            // throws and names schedule_event_id.
            if (scheduleStartTime == null
                    || scheduleEndTime == null
                    || scheduleEventId == null) {
                throw Internal.missingRequiredFields(
                        scheduleStartTime, "schedule_start_time",
                        scheduleEndTime, "schedule_end_time",
                        scheduleEventId, "schedule_event_id");
            }
            return new ScheduleEvent(
                    scheduleStartTime,
                    scheduleEndTime,
                    scheduleEventId,
                    status,
                    scheduleBookTime,
                    isDismissed,
                    super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ScheduleEvent extends ProtoAdapter<ScheduleEvent> {
        ProtoAdapter_ScheduleEvent() {
            super(FieldEncoding.LENGTH_DELIMITED, ScheduleEvent.class);
        }

        @Override
        public int encodedSize(ScheduleEvent value) {
            // This must mirror encode. Each null optional field adds 0 bytes, just as encode
            // writes nothing for it, and the unknown bytes are counted at their stored size.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.schedule_start_time)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.schedule_end_time)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.schedule_event_id)
                    + (value.status != null ? ScheduleEventStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
                    + (value.schedule_book_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.schedule_book_time) : 0)
                    + (value.is_dismissed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_dismissed) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScheduleEvent value) throws IOException {
            // The required fields are written unconditionally in tag order 1, 2, 3, followed by
            // the optional tags 4 to 6 only when they are set.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.schedule_start_time);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.schedule_end_time);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.schedule_event_id);
            if (value.status != null) {
                ScheduleEventStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
            }
            if (value.schedule_book_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.schedule_book_time);
            }
            if (value.is_dismissed != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_dismissed);
            }
            // Preserved unknown fields, including status numbers this enum does not define, are
            // appended last.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ScheduleEvent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Every field, optional ones included, is seeded before reading, so a decoded event
            // has no null fields. For an empty payload, create receives start 0, end 0, id "",
            // status UNKNOWN, book time 0 and is_dismissed false.
            builder.setScheduleStartTime(DEFAULT_SCHEDULE_START_TIME);
            builder.setScheduleEndTime(DEFAULT_SCHEDULE_END_TIME);
            builder.setScheduleEventId(DEFAULT_SCHEDULE_EVENT_ID);
            builder.setStatus(DEFAULT_STATUS);
            builder.setScheduleBookTime(DEFAULT_SCHEDULE_BOOK_TIME);
            builder.setIsDismissed(DEFAULT_IS_DISMISSED);
            long token = reader.beginMessage();
            // Each tag overwrites its field, so the last occurrence of a tag wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setScheduleStartTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.setScheduleEndTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.setScheduleEventId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // A number outside ScheduleEventStatus makes the adapter throw
                        // EnumConstantNotFoundException. The raw number is then stored as a VARINT
                        // unknown field under tag 4, and status keeps its seeded UNKNOWN. For
                        // example, a status of 9 on the wire decodes to status UNKNOWN, with the 9
                        // kept in the unknown bytes.
                        try {
                            builder.setStatus(ScheduleEventStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        builder.setScheduleBookTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.setIsDismissed(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.create();
        }

        @Override
        public ScheduleEvent redact(ScheduleEvent value) {
            // Redaction only drops the unknown fields. All six known fields are carried over
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.create();
        }
    }
}
