/*
 * Defines a protobuf message holding one required string, status, at tag 1, plus unknown fields.
 * The builder rejects a null status. Decoding seeds the builder with an empty string first, so
 * input without tag 1 still builds. The adapter sizes and writes the string with the library
 * STRING codec and then appends unknown fields. Redaction keeps status and drops only unknown
 * fields.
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

public final class RecordDeviceIdErrorVal extends Message<RecordDeviceIdErrorVal, RecordDeviceIdErrorVal.Builder> {
    public static final ProtoAdapter<RecordDeviceIdErrorVal> ADAPTER = new ProtoAdapter_RecordDeviceIdErrorVal();

    private static final long serialVersionUID = 0L;

    /**
     * Equal to the value decode seeds before reading, which is what status holds when tag 1 is
     * absent.
     */
    public static final String DEFAULT_STATUS = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String status;

    public RecordDeviceIdErrorVal(String status) {
        this(status, ByteString.EMPTY);
    }

    public RecordDeviceIdErrorVal(String status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecordDeviceIdErrorVal)) return false;
        RecordDeviceIdErrorVal o = (RecordDeviceIdErrorVal) other;
        // Dereferences status directly, relying on build and decode never producing a null value.
        return unknownFields().equals(o.unknownFields())
                && status.equals(o.status);
    }

    @Override
    public int hashCode() {
        // Cached in the base Message's hashCode field, where 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, status "a" (String hash 97) with an unknown-field hash h gives h*37+97.
            result = result * 37 + status.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is replaced by the class prefix below, so the output reads
        // RecordDeviceIdErrorVal{status=...}.
        builder.append(", status=").append(status);
        builder.replace(0, 2, "RecordDeviceIdErrorVal{");
        builder.append('}');
        return builder.toString();
    }

    public static final class Builder extends Message.Builder<RecordDeviceIdErrorVal, Builder> {
        public String status;

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        @Override
        public RecordDeviceIdErrorVal build() {
            // This check is the only place a missing required status is rejected; the constructors
            // accept any value.
            if (status == null) {
                throw Internal.missingRequiredFields(status, "status");
            }
            return new RecordDeviceIdErrorVal(status, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RecordDeviceIdErrorVal extends ProtoAdapter<RecordDeviceIdErrorVal> {
        ProtoAdapter_RecordDeviceIdErrorVal() {
            super(FieldEncoding.LENGTH_DELIMITED, RecordDeviceIdErrorVal.class);
        }

        @Override
        public int encodedSize(RecordDeviceIdErrorVal value) {
            // Size counts one tag byte, a varint length and the UTF-8 bytes. For example, "ok"
            // costs 1+1+2 = 4 bytes, plus any unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecordDeviceIdErrorVal value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status);
            // Unknown fields are written after status, in the order they were collected.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecordDeviceIdErrorVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Seeding a default before the loop lets build succeed when the input omits tag 1.
            builder.setStatus("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        // If tag 1 repeats, each occurrence replaces the earlier value, so the
                        // last one wins.
                        builder.setStatus(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are kept as raw unknown fields, so they survive
                        // re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecordDeviceIdErrorVal redact(RecordDeviceIdErrorVal value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; status is carried through unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
