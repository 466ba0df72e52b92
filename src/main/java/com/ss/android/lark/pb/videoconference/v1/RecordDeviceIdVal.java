/*
 * Defines a protobuf message holding a single required string device_id at tag 1, together with
 * unknown fields. Values are built through the builder, which throws when device_id is null.
 * Decoding starts from an empty string, so the field defaults to it when absent. The adapter
 * writes the tagged string and then the unknown bytes, and redacting removes only those unknown
 * bytes.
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

public final class RecordDeviceIdVal extends Message<RecordDeviceIdVal, RecordDeviceIdVal.Builder> {
    public static final ProtoAdapter<RecordDeviceIdVal> ADAPTER = new ProtoAdapter_RecordDeviceIdVal();

    private static final long serialVersionUID = 0L;

    /**
     * Matches the value decode seeds, which device_id keeps when the input has no tag 1.
     */
    public static final String DEFAULT_DEVICE_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String device_id;

    public RecordDeviceIdVal(String device_id) {
        this(device_id, ByteString.EMPTY);
    }

    public RecordDeviceIdVal(String device_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.device_id = device_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the field and the unknown fields, so newBuilder().build() reproduces an equal
        // message.
        builder.deviceId = device_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecordDeviceIdVal)) return false;
        RecordDeviceIdVal o = (RecordDeviceIdVal) other;
        // Dereferences device_id directly, relying on build and decode never producing null.
        return unknownFields().equals(o.unknownFields())
                && device_id.equals(o.device_id);
    }

    @Override
    public int hashCode() {
        // Uses the base Message's cached hash, where 0 marks it as not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, device_id "a" (String hash 97) with an unknown-field hash h gives
            // h*37+97.
            result = result * 37 + device_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is replaced by the prefix below, producing
        // RecordDeviceIdVal{device_id=...}.
        builder.append(", device_id=").append(device_id);
        builder.replace(0, 2, "RecordDeviceIdVal{");
        builder.append('}');
        return builder.toString();
    }

    public static final class Builder extends Message.Builder<RecordDeviceIdVal, Builder> {
        public String deviceId;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public RecordDeviceIdVal build() {
            // The only place a missing device_id is rejected; the constructors do not check.
            if (deviceId == null) {
                throw Internal.missingRequiredFields(deviceId, "device_id");
            }
            return new RecordDeviceIdVal(deviceId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RecordDeviceIdVal extends ProtoAdapter<RecordDeviceIdVal> {
        ProtoAdapter_RecordDeviceIdVal() {
            super(FieldEncoding.LENGTH_DELIMITED, RecordDeviceIdVal.class);
        }

        @Override
        public int encodedSize(RecordDeviceIdVal value) {
            // Size counts one tag byte, a varint length and the UTF-8 bytes. For example, "ab"
            // costs 1+1+2 = 4 bytes, plus the unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecordDeviceIdVal value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
            // Unknown bytes are appended after device_id.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecordDeviceIdVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Seeding a default before reading means a payload without tag 1 still builds.
            builder.setDeviceId("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        // If tag 1 repeats, each occurrence replaces the earlier value, so the
                        // last one wins.
                        builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are preserved as raw unknown fields, using the raw
                        // adapter that matches their wire encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecordDeviceIdVal redact(RecordDeviceIdVal value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; device_id passes through unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
