/*
 * Wire protobuf response message carrying a repeated list of ScheduleEvent messages at tag 1, plus
 * preserved unknown fields, with the same shape as the matching request message. Decode adds one
 * element to the Builder's list for each tag-1 record in wire order and then builds through
 * buildResponse(), which has no required field to check. newBuilder() loads the current list and
 * unknown bytes into a Builder for edits. Redaction applies ScheduleEvent's redaction to every
 * element and removes the unknown bytes.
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

public final class QueryScheduleEventInfoResponse extends Message<QueryScheduleEventInfoResponse, QueryScheduleEventInfoResponse.Builder> {
    /**
     * Shared adapter handed to each instance through the superclass constructor and used for all
     * encoding, decoding and redaction of this type.
     */
    public static final ProtoAdapter<QueryScheduleEventInfoResponse> ADAPTER = new ProtoAdapter_QueryScheduleEventInfoResponse();
    private static final long serialVersionUID = 0L;
    /**
     * Repeated field: each element becomes its own tag-1 record, and an empty list produces no
     * bytes.
     */
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.ScheduleEvent#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<ScheduleEvent> schedule_events;

    public QueryScheduleEventInfoResponse(List<ScheduleEvent> scheduleEvents) {
        this(scheduleEvents, ByteString.EMPTY);
    }

    public QueryScheduleEventInfoResponse(List<ScheduleEvent> scheduleEvents, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The stored list passes through Internal.immutableCopyOf, labeled "schedule_events".
        this.schedule_events = Internal.immutableCopyOf("schedule_events", scheduleEvents);
    }

    @Override
    public Builder newBuilder() {
        QueryScheduleEventInfoResponse.Builder builder = new QueryScheduleEventInfoResponse.Builder();
        // The builder receives its list from Internal.copyOf, so decode-style add calls work on
        // it.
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
                if (other instanceof QueryScheduleEventInfoResponse) {
                    QueryScheduleEventInfoResponse response = (QueryScheduleEventInfoResponse) other;
                    // Element-wise, order-sensitive list comparison: the same events in another
                    // order are not equal.
                    if (this.unknownFields().equals(response.unknownFields()) && this.schedule_events.equals(response.schedule_events)) {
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
        // A cached value of 0 counts as not computed, so a hash that is truly 0 is recomputed on
        // every call.
        int hash = this.hashCode;
        if (hash == 0) {
            hash = this.unknownFields().hashCode();
            // The order-dependent list hash keeps hashCode in step with equals.
            hash = hash * 37 + this.schedule_events.hashCode();
            this.hashCode = hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Skips the field for an empty list, leaving the StringBuilder empty.
        if (!this.schedule_events.isEmpty()) {
            builder.append(", schedule_events=");
            builder.append(this.schedule_events);
        }

        // On an empty StringBuilder, replace(0, 2, ...) clamps to length 0, giving
        // "QueryScheduleEventInfoResponse{}".
        return builder.replace(0, 2, "QueryScheduleEventInfoResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_QueryScheduleEventInfoResponse extends ProtoAdapter<QueryScheduleEventInfoResponse> {
        ProtoAdapter_QueryScheduleEventInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryScheduleEventInfoResponse.class);
        }

        @Override
        public int encodedSize(QueryScheduleEventInfoResponse response) {
            // Each element is sized as a separate tag-1 length-delimited record; with no events,
            // only the unknown bytes count.
            return ScheduleEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, response.schedule_events) + response.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QueryScheduleEventInfoResponse response) throws IOException {
            // The events are written in list order, then the preserved unknown bytes.
            ScheduleEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, response.schedule_events);
            writer.writeBytes(response.unknownFields());
        }

        @Override
        public QueryScheduleEventInfoResponse decode(ProtoReader reader) throws IOException {
            QueryScheduleEventInfoResponse.Builder builder = new QueryScheduleEventInfoResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 record appends one decoded event, so the list keeps the
                            // wire order.
                            builder.scheduleEvents.add(ScheduleEvent.ADAPTER.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire encoding and
                            // saved as an unknown field.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                    continue;
                }

                // endMessage takes the token from beginMessage to close this message's scope.
                reader.endMessage(token);
                return builder.buildResponse();
            }
        }

        @Override
        public QueryScheduleEventInfoResponse redact(QueryScheduleEventInfoResponse response) {
            QueryScheduleEventInfoResponse.Builder builder = response.newBuilder();
            // Applies ScheduleEvent.ADAPTER's redaction to each element before the unknown bytes
            // are cleared.
            Internal.redactElements(builder.scheduleEvents, ScheduleEvent.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryScheduleEventInfoResponse, QueryScheduleEventInfoResponse.Builder> {
        /**
         * An empty starting list lets decode add directly, and a builder that is never filled
         * builds a response with no events.
         */
        public List<ScheduleEvent> scheduleEvents = Internal.newMutableList();

        /**
         * No required-field check applies, so this only joins the list with the collected unknown
         * bytes.
         */
        public QueryScheduleEventInfoResponse buildResponse() {
            return new QueryScheduleEventInfoResponse(this.scheduleEvents, super.buildUnknownFields());
        }

        @Override
        public QueryScheduleEventInfoResponse build() {
            return this.buildResponse();
        }
    }
}
