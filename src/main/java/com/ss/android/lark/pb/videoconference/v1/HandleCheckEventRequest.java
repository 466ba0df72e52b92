/*
 * Carries a request made of an action choice, two 64-bit schedule times and a schedule event id,
 * all marked required, as a Wire Protocol Buffers message. The nested Action enum lists five
 * action numbers and supplies its own adapter, which the message adapter uses for tag 1. The
 * Builder rejects any null field. The adapter decodes into a Builder that already holds defaults,
 * so a missing tag becomes UNKNOWN, 0 or "" instead of an error. Action numbers the enum does not
 * know are kept as unknown fields instead of being dropped.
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

import okio.ByteString;

public final class HandleCheckEventRequest extends Message<HandleCheckEventRequest, HandleCheckEventRequest.Builder> {
    public static final ProtoAdapter<HandleCheckEventRequest> ADAPTER = new ProtoAdapter_HandleCheckEventRequest();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults match the values decode sets before it reads any tags.
     */
    public static final HandleCheckEventRequest.Action DEFAULT_ACTION = HandleCheckEventRequest.Action.UNKNOWN;

    public static final Long DEFAULT_SCHEDULE_START_TIME = 0L;

    public static final Long DEFAULT_SCHEDULE_END_TIME = 0L;

    public static final String DEFAULT_SCHEDULE_EVENT_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.HandleCheckEventRequest$Action#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final HandleCheckEventRequest.Action action;

    /**
     * INT64 fields are written as varints, so a negative time takes ten bytes on the wire while
     * small non-negative values take one or two.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long schedule_start_time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long schedule_end_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String schedule_event_id;

    public HandleCheckEventRequest(HandleCheckEventRequest.Action action, Long schedule_start_time,
                                   Long schedule_end_time, String schedule_event_id) {
        this(action, schedule_start_time, schedule_end_time, schedule_event_id, ByteString.EMPTY);
    }

    public HandleCheckEventRequest(HandleCheckEventRequest.Action action, Long schedule_start_time,
                                   Long schedule_end_time, String schedule_event_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action = action;
        this.schedule_start_time = schedule_start_time;
        this.schedule_end_time = schedule_end_time;
        this.schedule_event_id = schedule_event_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.action = action;
        builder.scheduleStartTime = schedule_start_time;
        builder.scheduleEndTime = schedule_end_time;
        builder.scheduleEventId = schedule_event_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HandleCheckEventRequest)) {
            return false;
        }
        HandleCheckEventRequest o = (HandleCheckEventRequest) other;
        // Compares unknown fields and then all four fields; the Action constants compare by
        // identity through enum equals.
        return unknownFields().equals(o.unknownFields())
                && action.equals(o.action)
                && schedule_start_time.equals(o.schedule_start_time)
                && schedule_end_time.equals(o.schedule_end_time)
                && schedule_event_id.equals(o.schedule_event_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Uses the same multiply-by-37 mix as the other messages, folding in action, both
            // times and the event id in declaration order.
            result = result * 37 + action.hashCode();
            result = result * 37 + schedule_start_time.hashCode();
            result = result * 37 + schedule_end_time.hashCode();
            result = result * 37 + schedule_event_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", action=").append(action);
        builder.append(", schedule_start_time=").append(schedule_start_time);
        builder.append(", schedule_end_time=").append(schedule_end_time);
        builder.append(", schedule_event_id=").append(schedule_event_id);
        // For example, action CHECK, times 1 and 2 and id "e" give
        // HandleCheckEventRequest{action=CHECK, schedule_start_time=1, schedule_end_time=2,
        // schedule_event_id=e}.
        return builder.replace(0, 2, "HandleCheckEventRequest{").append('}').toString();
    }

    /**
     * Wire enum whose getValue returns the number written on the wire for each constant, 0 through
     * 4.
     */
    public enum Action implements WireEnum {
        UNKNOWN(0),

        CHECK(1),

        UNCHECK(2),

        NOTIFY_CHECKIN(3),

        NOTIFY_DISMISS(4);

        /**
         * Enum adapter from Wire. Decoding looks numbers up through fromValue, and a null result
         * comes out as EnumConstantNotFoundException, which decode catches.
         */
        public static final ProtoAdapter<Action> ADAPTER
                = ProtoAdapter.newEnumAdapter(Action.class);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Action fromValue(int value) {
            // Looks a constant up by its wire number. Any number outside 0 to 4, such as 5 or -1,
            // returns null rather than throwing.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return CHECK;
                case 2:
                    return UNCHECK;
                case 3:
                    return NOTIFY_CHECKIN;
                case 4:
                    return NOTIFY_DISMISS;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<HandleCheckEventRequest, Builder> {
        public Action action;

        public Long scheduleStartTime;

        public Long scheduleEndTime;

        public String scheduleEventId;

        public Builder() {
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder setScheduleStartTime(Long schedule_start_time) {
            this.scheduleStartTime = schedule_start_time;
            return this;
        }

        public Builder setScheduleEndTime(Long schedule_end_time) {
            this.scheduleEndTime = schedule_end_time;
            return this;
        }

        public Builder setScheduleEventId(String schedule_event_id) {
            this.scheduleEventId = schedule_event_id;
            return this;
        }

        @Override
        public HandleCheckEventRequest build() {
            return buildRequest();
        }

        public HandleCheckEventRequest buildRequest() {
            // All four fields are required. A null in any of them makes
            // Internal.missingRequiredFields build an exception that names each missing field.
            if (action == null
                    || scheduleStartTime == null
                    || scheduleEndTime == null
                    || scheduleEventId == null) {
                throw Internal.missingRequiredFields(
                        action, "action",
                        scheduleStartTime, "schedule_start_time",
                        scheduleEndTime, "schedule_end_time",
                        scheduleEventId, "schedule_event_id");
            }
            return new HandleCheckEventRequest(action, scheduleStartTime, scheduleEndTime, scheduleEventId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_HandleCheckEventRequest extends ProtoAdapter<HandleCheckEventRequest> {
        ProtoAdapter_HandleCheckEventRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, HandleCheckEventRequest.class);
        }

        @Override
        public int encodedSize(HandleCheckEventRequest value) {
            int size = 0;
            // Each size term uses the same tag and adapter as the matching encode call; the action
            // is sized as the varint of its getValue.
            size += Action.ADAPTER.encodedSizeWithTag(1, value.action);
            size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.schedule_start_time);
            size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.schedule_end_time);
            size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.schedule_event_id);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, HandleCheckEventRequest value) throws IOException {
            // Fields are written in tag order 1 to 4, followed by the unknown fields, which
            // include any action number kept during decode.
            Action.ADAPTER.encodeWithTag(writer, 1, value.action);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.schedule_start_time);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.schedule_end_time);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.schedule_event_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HandleCheckEventRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Defaults are set before reading so a payload missing a tag still passes
            // buildRequest. For example, an empty payload decodes to action UNKNOWN, both times 0
            // and event id "".
            builder.setAction(Action.UNKNOWN);
            builder.setScheduleStartTime(0L);
            builder.setScheduleEndTime(0L);
            builder.setScheduleEventId("");
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // An action number outside 0 to 4 throws EnumConstantNotFoundException.
                        // The catch keeps that number as a varint unknown field under tag 1 and
                        // leaves action at its earlier value. For example, tag 1 with value 7
                        // gives action UNKNOWN plus an unknown field 1 = 7.
                        try {
                            builder.setAction(Action.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // A later occurrence of the same tag replaces the earlier value.
                        builder.setScheduleStartTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.setScheduleEndTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.setScheduleEventId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Any tag other than 1 to 4 is read with the raw adapter for its wire type
                        // and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The builder's required-field check runs only after every tag up to endMessage has
            // been read.
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public HandleCheckEventRequest redact(HandleCheckEventRequest value) {
            // Redaction drops the unknown fields, including any unrecognised action numbers that
            // decode kept; the four known fields are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
