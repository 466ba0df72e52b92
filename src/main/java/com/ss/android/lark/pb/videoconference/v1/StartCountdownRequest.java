/*
 * Holds a request with five required fields and one optional field (tags 1 to 5 required, tag 6
 * optional), carried as protobuf through the Wire library. Callers fill the Builder, and
 * buildRequest checks the required fields before it creates the immutable message. ADAPTER writes
 * the fields in tag order and then appends any unknown fields. It decodes by preloading a Builder
 * with default values, overwriting them tag by tag, and keeping unrecognised tags as unknown
 * fields. newBuilder and redact copy a message back into a Builder, so it can be edited or
 * stripped and then rebuilt.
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

/**
 * Every field is final and is set only in the seven-argument constructor, so an instance cannot
 * change once it has been built.
 */
public final class StartCountdownRequest extends Message<StartCountdownRequest, StartCountdownRequest.Builder> {
    /**
     * A single shared adapter instance; the constructor hands it to Message, and it does all
     * encoding and decoding for this type.
     */
    public static final ProtoAdapter<StartCountdownRequest> ADAPTER = new ProtoAdapter_StartCountdownRequest();
    /**
     * These defaults match the values that decode preloads, but decode uses literal numbers, so
     * editing a constant here does not change decoding.
     */
    public static final Long DEFAULT_AFTER_SCHEDULE_START_GAP = 5L;
    public static final Long DEFAULT_BEFORE_SCHEDULE_START_GAP = 10L;
    public static final Long DEFAULT_SCHEDULE_BOOK_TIME = 0L;
    public static final Long DEFAULT_SCHEDULE_END_TIME = 0L;
    public static final String DEFAULT_SCHEDULE_EVENT_ID = "";
    public static final Long DEFAULT_SCHEDULE_START_TIME = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Wire reads these annotations for each field's tag and type; Builder.buildRequest enforces
     * the REQUIRED labels, and only tag 6 may stay null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long after_schedule_start_gap;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long before_schedule_start_gap;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long schedule_book_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long schedule_end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 5)
    public final String schedule_event_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long schedule_start_time;

    /**
     * Builds a message with no unknown fields; the parameters follow tag order 1 to 6.
     */
    public StartCountdownRequest(Long before_schedule_start_gap, Long after_schedule_start_gap, Long schedule_start_time, Long schedule_end_time, String schedule_event_id, Long schedule_book_time) {
        this(before_schedule_start_gap, after_schedule_start_gap, schedule_start_time, schedule_end_time, schedule_event_id, schedule_book_time, ByteString.EMPTY);
    }

    public StartCountdownRequest(Long before_schedule_start_gap, Long after_schedule_start_gap, Long schedule_start_time, Long schedule_end_time, String schedule_event_id, Long schedule_book_time, ByteString byteString) {
        // Message keeps the adapter and the raw unknown-field bytes that encode writes back out.
        super(ADAPTER, byteString);
        this.before_schedule_start_gap = before_schedule_start_gap;
        this.after_schedule_start_gap = after_schedule_start_gap;
        this.schedule_start_time = schedule_start_time;
        this.schedule_end_time = schedule_end_time;
        this.schedule_event_id = schedule_event_id;
        this.schedule_book_time = schedule_book_time;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so changes made through the builder never
        // reach this message.
        Builder builder = new Builder();
        builder.before_schedule_start_gap = this.before_schedule_start_gap;
        builder.after_schedule_start_gap = this.after_schedule_start_gap;
        builder.schedule_start_time = this.schedule_start_time;
        builder.schedule_end_time = this.schedule_end_time;
        builder.schedule_event_id = this.schedule_event_id;
        builder.schedule_book_time = this.schedule_book_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartCountdownRequest)) {
            return false;
        }
        StartCountdownRequest startCountdownRequest = (StartCountdownRequest) obj;
        // Unknown fields are compared first; the five required fields are compared with equals
        // directly because buildRequest never lets them be null, while the optional book time uses
        // Internal.equals so that two nulls match.
        return !unknownFields().equals(startCountdownRequest.unknownFields()) || !this.before_schedule_start_gap.equals(startCountdownRequest.before_schedule_start_gap) || !this.after_schedule_start_gap.equals(startCountdownRequest.after_schedule_start_gap) || !this.schedule_start_time.equals(startCountdownRequest.schedule_start_time) || !this.schedule_end_time.equals(startCountdownRequest.schedule_end_time) || !this.schedule_event_id.equals(startCountdownRequest.schedule_event_id) || !Internal.equals(this.schedule_book_time, startCountdownRequest.schedule_book_time) ? false : true;
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 gets recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Multiplies by 37 at each step, starting with the unknown fields and then taking the
        // fields in tag order; a null book time adds 0.
        int hashCode = ((((((((((unknownFields().hashCode() * 37) + this.before_schedule_start_gap.hashCode()) * 37) + this.after_schedule_start_gap.hashCode()) * 37) + this.schedule_start_time.hashCode()) * 37) + this.schedule_end_time.hashCode()) * 37) + this.schedule_event_id.hashCode()) * 37;
        Long bookTime = this.schedule_book_time;
        int result = hashCode + (bookTime != null ? bookTime.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each part starts with ", " so that the replace below can swap the first two characters
        // for the header.
        sb.append(", before_schedule_start_gap=");
        sb.append(this.before_schedule_start_gap);
        sb.append(", after_schedule_start_gap=");
        sb.append(this.after_schedule_start_gap);
        sb.append(", schedule_start_time=");
        sb.append(this.schedule_start_time);
        sb.append(", schedule_end_time=");
        sb.append(this.schedule_end_time);
        sb.append(", schedule_event_id=");
        sb.append(this.schedule_event_id);
        // The optional book time is printed only when it is set.
        if (this.schedule_book_time != null) {
            sb.append(", schedule_book_time=");
            sb.append(this.schedule_book_time);
        }
        // For example, ", before_schedule_start_gap=10, ..." becomes
        // "StartCountdownRequest{before_schedule_start_gap=10, ...", and the closing brace is
        // added next.
        StringBuilder replace = sb.replace(0, 2, "StartCountdownRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_StartCountdownRequest extends ProtoAdapter<StartCountdownRequest> {
        ProtoAdapter_StartCountdownRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, StartCountdownRequest.class);
        }

        @Override
        public int encodedSize(StartCountdownRequest startCountdownRequest) {
            // This must equal the number of bytes encode writes: book time counts only when it is
            // non-null, as in encode, and unknown bytes are added at their raw length.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, startCountdownRequest.before_schedule_start_gap) + ProtoAdapter.INT64.encodedSizeWithTag(2, startCountdownRequest.after_schedule_start_gap) + ProtoAdapter.INT64.encodedSizeWithTag(3, startCountdownRequest.schedule_start_time) + ProtoAdapter.INT64.encodedSizeWithTag(4, startCountdownRequest.schedule_end_time) + ProtoAdapter.STRING.encodedSizeWithTag(5, startCountdownRequest.schedule_event_id) + (startCountdownRequest.schedule_book_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, startCountdownRequest.schedule_book_time) : 0) + startCountdownRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, StartCountdownRequest startCountdownRequest) throws IOException {
            // Fields are written in tag order, and the saved unknown bytes are appended last so
            // that unrecognised data survives a round trip.
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 1, startCountdownRequest.before_schedule_start_gap);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, startCountdownRequest.after_schedule_start_gap);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 3, startCountdownRequest.schedule_start_time);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 4, startCountdownRequest.schedule_end_time);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, startCountdownRequest.schedule_event_id);
            if (startCountdownRequest.schedule_book_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, startCountdownRequest.schedule_book_time);
            }
            protoWriter.writeBytes(startCountdownRequest.unknownFields());
        }

        @Override
        public StartCountdownRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Absent tags end up as 10, 5, 0, 0, "" and 0, so a decoded message always passes the
            // required check, and book time comes out as 0 rather than null.
            builder.setBeforeScheduleStartGap(10L);
            builder.setAfterScheduleStartGap(5L);
            builder.setScheduleStartTime(0L);
            builder.setScheduleEndTime(0L);
            builder.setScheduleEventId("");
            builder.setScheduleBookTime(0L);
            // The token from beginMessage must be passed back to endMessage, which closes this
            // nested message.
            long token = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 when the message ends; if a tag repeats, the later value
                // replaces the earlier one because each setter overwrites.
                int tag = protoReader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.setBeforeScheduleStartGap(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 2:
                            builder.setAfterScheduleStartGap(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 3:
                            builder.setScheduleStartTime(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 4:
                            builder.setScheduleEndTime(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 5:
                            builder.setScheduleEventId(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.setScheduleBookTime(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and stored, so encode can write it back unchanged.
                            FieldEncoding encoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                }
            }
        }

        @Override
        public StartCountdownRequest redact(StartCountdownRequest startCountdownRequest) {
            // Keeps every declared field and drops only the unknown fields.
            Builder newBuilder = startCountdownRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }

    /**
     * A mutable collector with public fields; each setter returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<StartCountdownRequest, Builder> {
        public Long after_schedule_start_gap;
        public Long before_schedule_start_gap;
        public Long schedule_book_time;
        public Long schedule_end_time;
        public String schedule_event_id;
        public Long schedule_start_time;

        @Override
        public StartCountdownRequest build() {
            return buildRequest();
        }

        /**
         * Each required value is captured inside the condition; if any is null,
         * missingRequiredFields throws and names the missing ones. For example, a builder with
         * only both gaps set reports schedule_start_time, schedule_end_time and schedule_event_id.
         * Book time is passed through as it is, even when null.
         */
        public StartCountdownRequest buildRequest() {
            Long after;
            Long start;
            Long end;
            String eventId;
            Long before = this.before_schedule_start_gap;
            if (before != null && (after = this.after_schedule_start_gap) != null && (start = this.schedule_start_time) != null && (end = this.schedule_end_time) != null && (eventId = this.schedule_event_id) != null) {
                return new StartCountdownRequest(before, after, start, end, eventId, this.schedule_book_time, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.before_schedule_start_gap, "before_schedule_start_gap", this.after_schedule_start_gap, "after_schedule_start_gap", this.schedule_start_time, "schedule_start_time", this.schedule_end_time, "schedule_end_time", this.schedule_event_id, "schedule_event_id");
        }

        /**
         * Setters accept null; a null required field fails only later, in buildRequest.
         */
        public Builder setBeforeScheduleStartGap(Long l) {
            this.before_schedule_start_gap = l;
            return this;
        }

        public Builder setAfterScheduleStartGap(Long l) {
            this.after_schedule_start_gap = l;
            return this;
        }

        public Builder setScheduleStartTime(Long l) {
            this.schedule_start_time = l;
            return this;
        }

        public Builder setScheduleEndTime(Long l) {
            this.schedule_end_time = l;
            return this;
        }

        public Builder setScheduleEventId(String str) {
            this.schedule_event_id = str;
            return this;
        }

        public Builder setScheduleBookTime(Long l) {
            this.schedule_book_time = l;
            return this;
        }
    }
}
