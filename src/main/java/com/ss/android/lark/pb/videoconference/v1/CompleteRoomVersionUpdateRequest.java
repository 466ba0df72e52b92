/*
 * Carries a room device's report on a version update as a protocol-buffer message. It holds a
 * required result code plus an optional version string, device type and failure text. The nested
 * adapter decodes bytes by filling a Builder and calling buildRequest. It encodes an instance
 * using the same null checks in encodedSize and encode, so the computed length matches what is
 * written. Unknown tags and unrecognised enum numbers are kept as unknown fields, so they survive
 * a decode and re-encode. Instances are immutable, and newBuilder copies one into a mutable
 * Builder for changes.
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

public final class CompleteRoomVersionUpdateRequest extends Message<CompleteRoomVersionUpdateRequest, CompleteRoomVersionUpdateRequest.Builder> {
    public static final ProtoAdapter<CompleteRoomVersionUpdateRequest> ADAPTER = new ProtoAdapter_CompleteRoomVersionUpdateRequest();
    /**
     * These defaults match the values decode presets before reading, so a field absent on the wire
     * ends up with them rather than with null.
     */
    public static final UpdateResult DEFAULT_UPDATE_RESULT = UpdateResult.UNKNOWN;
    public static final String DEFAULT_CURRENT_VERSION = "";
    public static final ClientType DEFAULT_DEVICE_TYPE = ClientType.ROOM_CLIENT;
    public static final String DEFAULT_FAIL_MESSAGE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String current_version;
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.ClientType#ADAPTER", tag = 3)
    public final ClientType device_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String fail_message;
    /**
     * The field is marked required, yet decode presets it to UNKNOWN, so only Builder users who
     * never set it reach the missing-field error in buildRequest.
     */
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.CompleteRoomVersionUpdateRequest$UpdateResult#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
    public final UpdateResult update_result;

    public CompleteRoomVersionUpdateRequest(UpdateResult update_result, String current_version, ClientType device_type, String fail_message) {
        this(update_result, current_version, device_type, fail_message, ByteString.EMPTY);
    }

    public CompleteRoomVersionUpdateRequest(UpdateResult update_result, String current_version, ClientType device_type, String fail_message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.update_result = update_result;
        this.current_version = current_version;
        this.device_type = device_type;
        this.fail_message = fail_message;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.updateResult = this.update_result;
        builder.currentVersion = this.current_version;
        builder.deviceType = this.device_type;
        builder.failMessage = this.fail_message;
        // Unknown fields are carried over so that a rebuilt copy still re-encodes tags this class
        // does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CompleteRoomVersionUpdateRequest)) {
            return false;
        }
        CompleteRoomVersionUpdateRequest o = (CompleteRoomVersionUpdateRequest) other;
        // update_result is compared with equals directly, which relies on it being non-null as
        // buildRequest requires; the other fields go through Internal.equals, which treats two
        // nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.update_result.equals(o.update_result) || !Internal.equals(this.current_version, o.current_version) || !Internal.equals(this.device_type, o.device_type) || !Internal.equals(this.fail_message, o.fail_message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed,
        // so a hash that really works out to zero is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for a
        // null field, so the order of the fields affects the result.
        int result = (((unknownFields().hashCode() * 37) + this.update_result.hashCode()) * 37) + (this.current_version != null ? this.current_version.hashCode() : 0);
        int result2 = (result * 37) + (this.device_type != null ? this.device_type.hashCode() : 0);
        int result3 = (result2 * 37) + (this.fail_message != null ? this.fail_message.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry starts with a comma and a space; the final replace swaps the first two
        // characters for the class name and a brace, giving for example
        // CompleteRoomVersionUpdateRequest{update_result=FAIL, fail_message=timeout}.
        builder.append(", update_result=").append(this.update_result);
        if (this.current_version != null) {
            builder.append(", current_version=").append(this.current_version);
        }
        if (this.device_type != null) {
            builder.append(", device_type=").append(this.device_type);
        }
        if (this.fail_message != null) {
            builder.append(", fail_message=").append(this.fail_message);
        }
        return builder.replace(0, 2, "CompleteRoomVersionUpdateRequest{").append('}').toString();
    }

    public enum UpdateResult implements WireEnum {
        UNKNOWN(0),
        SUCCESS(1),
        FAIL(2),
        ALREADY_LATEST(3),
        DOWNLOAD_START(4),
        DOWNLOAD_COMPLETE(5);

        public static final ProtoAdapter<UpdateResult> ADAPTER = ProtoAdapter.newEnumAdapter(UpdateResult.class);
        private final int value;

        private UpdateResult(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to its constant, for example 3 to ALREADY_LATEST; any number outside
         * 0 to 5 yields null.
         */
        public static UpdateResult fromValue(int value) {
            if (value == 0) {
                return UNKNOWN;
            }
            if (value == 1) {
                return SUCCESS;
            }
            if (value == 2) {
                return FAIL;
            }
            if (value == 3) {
                return ALREADY_LATEST;
            }
            if (value == 4) {
                return DOWNLOAD_START;
            }
            if (value != 5) {
                return null;
            }
            return DOWNLOAD_COMPLETE;
        }
    }

    public static final class ProtoAdapter_CompleteRoomVersionUpdateRequest extends ProtoAdapter<CompleteRoomVersionUpdateRequest> {
        ProtoAdapter_CompleteRoomVersionUpdateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CompleteRoomVersionUpdateRequest.class);
        }

        @Override
        public int encodedSize(CompleteRoomVersionUpdateRequest value) {
            // Adds the tagged size of each field that encode writes, under the same null checks,
            // plus the raw unknown bytes, so the size matches the bytes encode produces.
            return UpdateResult.ADAPTER.encodedSizeWithTag(1, value.update_result) + (value.current_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.current_version) : 0) + (value.device_type != null ? ClientType.ADAPTER.encodedSizeWithTag(3, value.device_type) : 0) + (value.fail_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.fail_message) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CompleteRoomVersionUpdateRequest value) throws IOException {
            // Tag 1 is written unconditionally because the field is required; optional fields are
            // skipped only when null, so the empty strings that decode fills in are still written.
            UpdateResult.ADAPTER.encodeWithTag(writer, 1, value.update_result);
            if (value.current_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.current_version);
            }
            if (value.device_type != null) {
                ClientType.ADAPTER.encodeWithTag(writer, 3, value.device_type);
            }
            if (value.fail_message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fail_message);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CompleteRoomVersionUpdateRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting defaults means a decoded message has no null fields for absent tags;
            // input holding only tag 1 with value 1 yields SUCCESS, an empty current_version,
            // ROOM_CLIENT and an empty fail_message.
            builder.setUpdateResult(UpdateResult.UNKNOWN);
            builder.setCurrentVersion("");
            builder.setDeviceType(ClientType.ROOM_CLIENT);
            builder.setFailMessage("");
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 at the end of this message, and endMessage is called with the
                // token from beginMessage before the instance is built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.buildRequest();
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                // An unrecognised tag is read with the raw adapter for its wire
                                // encoding and kept as an unknown field rather than dropped.
                                builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            } else {
                                builder.setFailMessage(ProtoAdapter.STRING.decode(reader));
                            }
                        } else {
                            try {
                                builder.setDeviceType(ClientType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // A device type number with no matching constant is kept as a
                                // varint unknown field under tag 3, and device_type stays at its
                                // preset or earlier value.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            }
                        }
                    } else {
                        builder.setCurrentVersion(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    try {
                        builder.setUpdateResult(UpdateResult.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An unrecognised result number is kept as a varint unknown field under
                        // tag 1, and update_result stays at UNKNOWN or at whatever an earlier tag
                        // 1 set.
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public CompleteRoomVersionUpdateRequest redact(CompleteRoomVersionUpdateRequest value) {
            // Every declared field is kept, since none is marked for redaction, and only the
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }

    /**
     * This is a mutable holder that does no validation. Its fields are public so newBuilder can
     * copy into them directly, and nothing is checked until buildRequest.
     */
    public static final class Builder extends Message.Builder<CompleteRoomVersionUpdateRequest, Builder> {
        public String currentVersion;
        public ClientType deviceType;
        public String failMessage;
        public UpdateResult updateResult;

        public Builder setUpdateResult(UpdateResult updateResult) {
            this.updateResult = updateResult;
            return this;
        }

        public Builder setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
            return this;
        }

        public Builder setDeviceType(ClientType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setFailMessage(String failMessage) {
            this.failMessage = failMessage;
            return this;
        }

        /**
         * Fails only when updateResult is null; the optional fields may stay null and are then
         * left out of encoding.
         */
        public CompleteRoomVersionUpdateRequest buildRequest() {
            UpdateResult result = this.updateResult;
            if (result != null) {
                return new CompleteRoomVersionUpdateRequest(result, this.currentVersion, this.deviceType, this.failMessage, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(result, "update_result");
        }

        @Override // com.squareup.wire.Message.Builder
        public CompleteRoomVersionUpdateRequest build() {
            return buildRequest();
        }
    }
}
