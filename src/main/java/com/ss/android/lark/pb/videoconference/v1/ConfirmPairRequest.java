/*
 * Holds a pairing confirmation as a protocol-buffer message with two required strings, a pair code
 * at tag 1 and a device id at tag 2. On decode, the nested adapter fills a Builder and calls
 * buildRequest. On encode, it writes both tags followed by any unknown fields. Decode presets both
 * fields to empty strings, but direct Builder use must set both or buildRequest throws.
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

public final class ConfirmPairRequest extends Message<ConfirmPairRequest, ConfirmPairRequest.Builder> {
    public static final ProtoAdapter<ConfirmPairRequest> ADAPTER = new ProtoAdapter_ConfirmPairRequest();
    public static final String DEFAULT_DEVICE_ID = "";
    public static final String DEFAULT_PAIR_CODE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String device_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String pair_code;

    public ConfirmPairRequest(String pair_code, String device_id) {
        this(pair_code, device_id, ByteString.EMPTY);
    }

    public ConfirmPairRequest(String pair_code, String device_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pair_code = pair_code;
        this.device_id = device_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pairCode = this.pair_code;
        builder.deviceId = this.device_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConfirmPairRequest)) {
            return false;
        }
        ConfirmPairRequest o = (ConfirmPairRequest) other;
        // Both strings are compared with equals directly, which relies on them being non-null as
        // buildRequest ensures for built instances.
        if (!unknownFields().equals(o.unknownFields()) || !this.pair_code.equals(o.pair_code) || !this.device_id.equals(o.device_id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where zero means not yet computed. With
        // unknown-field hash h, the result is (h*37 + pair_code hash)*37 + device_id hash.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int result = (((unknownFields().hashCode() * 37) + this.pair_code.hashCode()) * 37) + this.device_id.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pair_code=").append(this.pair_code);
        builder.append(", device_id=").append(this.device_id);
        return builder.replace(0, 2, "ConfirmPairRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_ConfirmPairRequest extends ProtoAdapter<ConfirmPairRequest> {
        ProtoAdapter_ConfirmPairRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ConfirmPairRequest.class);
        }

        @Override
        public int encodedSize(ConfirmPairRequest value) {
            // Both tags are always counted, matching encode, which writes them unconditionally; an
            // empty string still costs two bytes, one for the tag and one for the zero length.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pair_code) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConfirmPairRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pair_code);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConfirmPairRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting empty strings means input that lacks tag 1 or tag 2 still builds, so
            // buildRequest's required check cannot fire from decode.
            builder.setPairCode("");
            builder.setDeviceId("");
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    // The loop exits at the end of the message, after which endMessage closes it
                    // using the token from beginMessage.
                    break;
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        // Other tags are kept as unknown fields in their raw encoding so that they
                        // survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    builder.setPairCode(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public ConfirmPairRequest redact(ConfirmPairRequest value) {
            // pair_code and device_id are kept as they are and only the unknown fields are
            // cleared, since neither field is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }

    public static final class Builder extends Message.Builder<ConfirmPairRequest, Builder> {
        public String deviceId;
        public String pairCode;

        public Builder setPairCode(String pairCode) {
            this.pairCode = pairCode;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ConfirmPairRequest buildRequest() {
            String pairCode = this.pairCode;
            // Both fields are required, and the thrown error names the ones left null, for example
            // device_id alone when only setPairCode was called.
            if (pairCode == null || this.deviceId == null) {
                throw Internal.missingRequiredFields(pairCode, "pair_code", this.deviceId, "device_id");
            }
            return new ConfirmPairRequest(this.pairCode, this.deviceId, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public ConfirmPairRequest build() {
            return buildRequest();
        }
    }
}
