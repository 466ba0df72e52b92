/*
 * Wire protobuf request message holding a repeated list of ScheduleEvent messages at tag 1, plus
 * preserved unknown fields. Building goes through Builder, whose list starts empty and is filled
 * either by the caller or by decode, one element per tag-1 record in arrival order. The message
 * has no required fields, so buildRequest() never throws over a missing value. Redaction runs
 * ScheduleEvent's redaction over every element and drops the unknown bytes.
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
import java.util.List;

import okio.ByteString;

public final class QueryScheduleEventInfoRequest extends Message<QueryScheduleEventInfoRequest, QueryScheduleEventInfoRequest.Builder> {
    /**
     * Shared adapter passed to every instance through the superclass constructor and used for
     * encoding, decoding and redaction.
     */
    public static final ProtoAdapter<QueryScheduleEventInfoRequest> ADAPTER = new ProtoAdapter_QueryScheduleEventInfoRequest();
    private static final long serialVersionUID = 0L;
    /**
     * Repeated field: each element is written as its own tag-1 record, and an empty list writes
     * nothing.
     */
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.ScheduleEvent#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<ScheduleEvent> schedule_events;

    public QueryScheduleEventInfoRequest(List<ScheduleEvent> scheduleEvents) {
        this(scheduleEvents, ByteString.EMPTY);
    }

    public QueryScheduleEventInfoRequest(List<ScheduleEvent> scheduleEvents, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The stored list goes through Internal.immutableCopyOf under the field name
        // "schedule_events".
        this.schedule_events = Internal.immutableCopyOf("schedule_events", scheduleEvents);
    }

    @Override
    public Builder newBuilder() {
        QueryScheduleEventInfoRequest.Builder builder = new QueryScheduleEventInfoRequest.Builder();
        // Internal.copyOf gives the builder its own list for the same elements, so it can be
        // extended with add.
        builder.scheduleEvents = Internal.copyOf("schedule_events", this.schedule_events);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else {
            compare:
            {
                if (other instanceof QueryScheduleEventInfoRequest) {
                    QueryScheduleEventInfoRequest request = (QueryScheduleEventInfoRequest) other;
                    // List.equals compares element by element in order, so the same events in a
                    // different order make the messages unequal.
                    if (this.unknownFields().equals(request.unknownFields()) && this.schedule_events.equals(request.schedule_events)) {
                        result = true;
                        break compare;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // hashCode is a superclass cache where 0 means not computed, so a true hash of 0 is
        // recomputed each call.
        int hash = this.hashCode;
        if (hash == 0) {
            hash = this.unknownFields().hashCode();
            // List.hashCode depends on element order, which keeps it consistent with equals.
            hash = hash * 37 + this.schedule_events.hashCode();
            this.hashCode = hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, and the StringBuilder stays empty.
        if (!this.schedule_events.isEmpty()) {
            builder.append(", schedule_events=");
            builder.append(this.schedule_events);
        }

        // With an empty list, replace(0, 2, ...) on the empty builder clamps the end to length 0
        // and yields "QueryScheduleEventInfoRequest{}".
        return builder.replace(0, 2, "QueryScheduleEventInfoRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_QueryScheduleEventInfoRequest extends ProtoAdapter<QueryScheduleEventInfoRequest> {
        ProtoAdapter_QueryScheduleEventInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryScheduleEventInfoRequest.class);
        }

        @Override
        public int encodedSize(QueryScheduleEventInfoRequest request) {
            // asRepeated sizes each element as a separate tag-1 length-delimited record; an empty
            // list contributes 0, leaving only the unknown bytes.
            return ScheduleEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, request.schedule_events) + request.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QueryScheduleEventInfoRequest request) throws IOException {
            // Elements are written in list order, followed by the unknown bytes.
            ScheduleEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, request.schedule_events);
            writer.writeBytes(request.unknownFields());
        }

        @Override
        public QueryScheduleEventInfoRequest decode(ProtoReader reader) throws IOException {
            QueryScheduleEventInfoRequest.Builder builder = new QueryScheduleEventInfoRequest.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 record appends one element, so the list order follows the
                            // wire order.
                            builder.scheduleEvents.add(ScheduleEvent.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire
                            // encoding and kept as unknown fields.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                    continue;
                }

                // The token from beginMessage must be passed back here so the reader leaves this
                // message's bounds.
                reader.endMessage(token);
                return builder.buildRequest();
            }
        }

        @Override
        public QueryScheduleEventInfoRequest redact(QueryScheduleEventInfoRequest request) {
            QueryScheduleEventInfoRequest.Builder builder = request.newBuilder();
            // Runs ScheduleEvent.ADAPTER's redaction over each element in the builder's list
            // before the unknown bytes are cleared.
            Internal.redactElements(builder.scheduleEvents, ScheduleEvent.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryScheduleEventInfoRequest, QueryScheduleEventInfoRequest.Builder> {
        /**
         * Starting with an empty list lets decode append without a null check, and a builder that
         * is never filled builds a message with no events.
         */
        public List<ScheduleEvent> scheduleEvents = Internal.newMutableList();

        /**
         * There is no required field to check, so this only combines the list with the collected
         * unknown bytes.
         */
        public QueryScheduleEventInfoRequest buildRequest() {
            return new QueryScheduleEventInfoRequest(this.scheduleEvents, super.buildUnknownFields());
        }

        @Override
        public QueryScheduleEventInfoRequest build() {
            return this.buildRequest();
        }
    }
}
