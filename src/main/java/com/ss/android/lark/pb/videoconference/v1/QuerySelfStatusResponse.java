/*
 * Defines a protobuf response that carries one required nested UserStatusData at tag 1, plus any
 * unknown fields. The builder will not build without status_data, so decoding fails when tag 1
 * never appears. The adapter hands the nested field's size, encoding, decoding and redaction to
 * UserStatusData.ADAPTER and writes unknown fields after it.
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

public final class QuerySelfStatusResponse extends Message<QuerySelfStatusResponse, QuerySelfStatusResponse.Builder> {
    public static final ProtoAdapter<QuerySelfStatusResponse> ADAPTER = new ProtoAdapter_QuerySelfStatusResponse();
    /**
     * Required field. Presence is enforced only in Builder.build, not in the constructors.
     */
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.UserStatusData#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final UserStatusData status_data;

    private static final long serialVersionUID = 0L;

    public QuerySelfStatusResponse(UserStatusData status_data) {
        this(status_data, ByteString.EMPTY);
    }

    public QuerySelfStatusResponse(UserStatusData status_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status_data = status_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The nested message reference is copied as-is into the builder, together with the unknown
        // fields.
        builder.statusData = status_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QuerySelfStatusResponse)) return false;
        QuerySelfStatusResponse o = (QuerySelfStatusResponse) other;
        // Dereferences status_data directly, relying on build having rejected null.
        return unknownFields().equals(o.unknownFields())
                && status_data.equals(o.status_data);
    }

    @Override
    public int hashCode() {
        // hashCode is the base Message's cached field, where 0 means not yet computed. A real hash
        // of 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Combines with multiplier 37. For example, an unknown-field hash of 2 and a nested
            // hash of 5 give 2*37+5 = 79.
            result = result * 37 + status_data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is overwritten by the replace below, giving
        // QuerySelfStatusResponse{status_data=...}.
        builder.append(", status_data=").append(status_data);
        builder.replace(0, 2, "QuerySelfStatusResponse{");
        builder.append('}');
        return builder.toString();
    }

    public static final class Builder extends Message.Builder<QuerySelfStatusResponse, Builder> {
        public UserStatusData statusData;

        public Builder setStatusData(UserStatusData statusData) {
            this.statusData = statusData;
            return this;
        }

        @Override
        public QuerySelfStatusResponse build() {
            // A null here means tag 1 was never set. Decode relies on this check to reject input
            // that lacks the required field.
            if (statusData == null) {
                throw Internal.missingRequiredFields(statusData, "status_data");
            }
            return new QuerySelfStatusResponse(statusData, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_QuerySelfStatusResponse extends ProtoAdapter<QuerySelfStatusResponse> {
        ProtoAdapter_QuerySelfStatusResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, QuerySelfStatusResponse.class);
        }

        @Override
        public int encodedSize(QuerySelfStatusResponse value) {
            // Must match exactly what encode writes: the tag, length prefix and body of the nested
            // message, plus the raw unknown bytes.
            return UserStatusData.ADAPTER.encodedSizeWithTag(1, value.status_data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QuerySelfStatusResponse value) throws IOException {
            UserStatusData.ADAPTER.encodeWithTag(writer, 1, value.status_data);
            // Unknown fields are appended after the known one, so re-encoding a decoded message
            // may reorder fields but keeps their bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QuerySelfStatusResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        // If tag 1 repeats, each occurrence replaces the earlier value, so the
                        // last one wins.
                        builder.setStatusData(UserStatusData.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are kept as raw unknown fields, so they survive a
                        // decode and re-encode.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public QuerySelfStatusResponse redact(QuerySelfStatusResponse value) {
            Builder builder = value.newBuilder();
            // The nested status data is redacted through its own adapter first; then this
            // message's unknown fields are cleared before rebuilding.
            builder.statusData = UserStatusData.ADAPTER.redact(builder.statusData);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
