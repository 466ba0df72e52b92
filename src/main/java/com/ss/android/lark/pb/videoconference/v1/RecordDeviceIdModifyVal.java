/*
 * Defines a protobuf message with one required string, device_id, at tag 1, plus unknown fields.
 * The builder refuses a null device_id. Decoding seeds the builder with an empty string before
 * reading, so input that lacks tag 1 still builds. The adapter encodes the string with the library
 * STRING codec followed by the unknown bytes, and redaction clears only the unknown fields.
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

public final class RecordDeviceIdModifyVal extends Message<RecordDeviceIdModifyVal, RecordDeviceIdModifyVal.Builder> {
    public static final ProtoAdapter<RecordDeviceIdModifyVal> ADAPTER = new ProtoAdapter_RecordDeviceIdModifyVal();

    private static final long serialVersionUID = 0L;

    /**
     * Same value decode places in the builder before reading, and it remains when tag 1 never
     * arrives.
     */
    public static final String DEFAULT_DEVICE_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String device_id;

    public RecordDeviceIdModifyVal(String device_id) {
        this(device_id, ByteString.EMPTY);
    }

    public RecordDeviceIdModifyVal(String device_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.device_id = device_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Maps the wire-style field name onto the builder's camelCase field, and carries unknown
        // fields along.
        builder.deviceId = device_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecordDeviceIdModifyVal)) return false;
        RecordDeviceIdModifyVal o = (RecordDeviceIdModifyVal) other;
        // Dereferences device_id directly, relying on build and decode never yielding null.
        return unknownFields().equals(o.unknownFields())
                && device_id.equals(o.device_id);
    }

    @Override
    public int hashCode() {
        // Reads the base Message's cached hash, where 0 means not computed yet.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, device_id "a" (String hash 97) with an unknown-field hash h gives
            // h*37+97, which is then cached.
            result = result * 37 + device_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is replaced by the class prefix below, giving
        // RecordDeviceIdModifyVal{device_id=...}.
        builder.append(", device_id=").append(device_id);
        builder.replace(0, 2, "RecordDeviceIdModifyVal{");
        builder.append('}');
        return builder.toString();
    }

    public static final class Builder extends Message.Builder<RecordDeviceIdModifyVal, Builder> {
        public String deviceId;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public RecordDeviceIdModifyVal build() {
            // The only presence check; the public constructors accept whatever is passed.
            if (deviceId == null) {
                throw Internal.missingRequiredFields(deviceId, "device_id");
            }
            return new RecordDeviceIdModifyVal(deviceId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RecordDeviceIdModifyVal extends ProtoAdapter<RecordDeviceIdModifyVal> {
        ProtoAdapter_RecordDeviceIdModifyVal() {
            super(FieldEncoding.LENGTH_DELIMITED, RecordDeviceIdModifyVal.class);
        }

        @Override
        public int encodedSize(RecordDeviceIdModifyVal value) {
            // Size counts one tag byte, a varint length and the UTF-8 bytes. For example, an
            // 8-character ASCII id costs 1+1+8 = 10 bytes, plus the unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecordDeviceIdModifyVal value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
            // Unknown fields follow the known field, so re-encoding keeps their bytes but not
            // necessarily their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecordDeviceIdModifyVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Seeding a default before the loop makes input without tag 1 decode to an empty
            // device_id instead of failing in build.
            builder.setDeviceId("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        // If tag 1 repeats, each occurrence replaces the earlier one, so the last
                        // value wins.
                        builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked encoding consumes exactly this field's
                        // bytes and keeps them as unknown data.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Pairs with beginMessage to restore the reader's enclosing limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecordDeviceIdModifyVal redact(RecordDeviceIdModifyVal value) {
            Builder builder = value.newBuilder();
            // device_id is kept as-is; only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
