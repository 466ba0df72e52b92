/*
 * Holds a protocol buffer message whose single repeated field, tag 1, lists RoomMetric entries,
 * and converts it to and from the wire format through the nested adapter. Instances are immutable;
 * to change one, call newBuilder(), which copies the list and unknown fields into a mutable
 * Builder whose build() returns a new message. The adapter's decode fills a Builder tag by tag and
 * keeps unrecognized tags as unknown fields, which encode writes back after the metrics.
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

public final class UploadRoomMetricsRequest extends Message<UploadRoomMetricsRequest, UploadRoomMetricsRequest.Builder> {
    public static final ProtoAdapter<UploadRoomMetricsRequest> ADAPTER = new ProtoAdapter_UploadRoomMetricsRequest();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<RoomMetric> metrics;

    public UploadRoomMetricsRequest(List<RoomMetric> metrics) {
        this(metrics, ByteString.EMPTY);
    }

    /**
     * @param unknownFields unknown fields store.
     */
    public UploadRoomMetricsRequest(List<RoomMetric> metrics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an unmodifiable copy, so later edits to the caller's or a builder's list do not
        // change this message.
        this.metrics = Internal.immutableCopyOf("metrics", metrics);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so adding to builder.metrics leaves this instance
        // untouched.
        builder.metrics = Internal.copyOf("metrics", metrics);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadRoomMetricsRequest)) return false;
        UploadRoomMetricsRequest o = (UploadRoomMetricsRequest) other;
        return unknownFields().equals(o.unknownFields())
                && metrics.equals(o.metrics);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed; a hash that really works out to 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + metrics.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!metrics.isEmpty()) builder.append(", metrics=").append(metrics);
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that
        // first separator for the class name; with no metrics the builder is empty, the replace
        // just inserts the prefix, and the result is "UploadRoomMetricsRequest{}".
        return builder.replace(0, 2, "UploadRoomMetricsRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UploadRoomMetricsRequest, Builder> {
        public List<RoomMetric> metrics;

        public Builder() {
            metrics = Internal.newMutableList();
        }

        @Override
        public UploadRoomMetricsRequest build() {
            return new UploadRoomMetricsRequest(metrics, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UploadRoomMetricsRequest extends ProtoAdapter<UploadRoomMetricsRequest> {
        ProtoAdapter_UploadRoomMetricsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadRoomMetricsRequest.class);
        }

        @Override
        public int encodedSize(UploadRoomMetricsRequest value) {
            // Each metric counts as its own tag 1 record, so an empty list adds 0 bytes and the
            // size is just the unknown fields.
            return RoomMetric.ADAPTER.asRepeated().encodedSizeWithTag(1, value.metrics)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadRoomMetricsRequest value) throws IOException {
            RoomMetric.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.metrics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UploadRoomMetricsRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message; each tag 1 occurrence appends one
            // metric, so list order follows wire order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.metrics.add(RoomMetric.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read with the raw adapter for their encoding and
                        // kept, so decoding then re-encoding does not drop them.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UploadRoomMetricsRequest redact(UploadRoomMetricsRequest value) {
            Builder builder = value.newBuilder();
            // Each metric is replaced by RoomMetric's redacted form before unknown fields are
            // cleared.
            Internal.redactElements(builder.metrics, RoomMetric.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
