/*
 * Holds a protobuf message with two required enum fields, a client status and a client type, plus
 * any unknown fields. The Wire adapter encodes tag 1 and tag 2 as varints, followed by the
 * preserved unknown bytes. Decoding starts with a Builder preloaded with DID_FINISH_LAUNCHING and
 * ROOM and overwrites them with values read. It then builds through the same required-field check
 * that a caller's Builder uses. Inside this class, the nested ClientType hides the package-level
 * enum of the same name, so every unqualified ClientType here means the nested one.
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

public final class ClientStatusVal extends Message<ClientStatusVal, ClientStatusVal.Builder> {
    public static final ProtoAdapter<ClientStatusVal> ADAPTER = new ProtoAdapter_ClientStatusVal();

    /**
     * Holds the same value that decode presets for tag 1 before reading, which is what a message
     * lacking that tag ends up with.
     */
    public static final ClientStatus DEFAULT_STATUS = ClientStatus.DID_FINISH_LAUNCHING;

    public static final ClientType DEFAULT_TYPE = ClientType.ROOM;

    private static final long serialVersionUID = 0L;

    /**
     * Never null in an instance built through the Builder or the adapter, since
     * buildClientStatusVal rejects null.
     */
    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ClientStatusVal$ClientStatus#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ClientStatus status;

    /**
     * Refers to the nested ClientType (ROOM=1, CONTROLLER=2), not the package-level enum with
     * ROOM_CLIENT and the other constants.
     */
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ClientStatusVal$ClientType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ClientType type;

    public ClientStatusVal(ClientStatus status, ClientType type) {
        this(status, type, ByteString.EMPTY);
    }

    public ClientStatusVal(ClientStatus status, ClientType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.type = type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies both fields and the unknown fields, so building again without changes yields an
        // equal message.
        builder.status = status;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientStatusVal)) {
            return false;
        }
        ClientStatusVal o = (ClientStatusVal) other;
        // Unknown fields are compared too, so two values with the same status and type but
        // different unparsed tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && status.equals(o.status)
                && type.equals(o.type);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message; 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Combines the hashes with multiplier 37 in a fixed order: unknown fields, then
            // status, then type.
            result = result * 37 + status.hashCode();
            result = result * 37 + type.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", status=").append(status);
        builder.append(", type=").append(type);
        // Swaps the leading ", " for the class prefix, giving for example
        // ClientStatusVal{status=DID_FINISH_LAUNCHING, type=ROOM}.
        builder.replace(0, 2, "ClientStatusVal{");
        builder.append('}');
        return builder.toString();
    }

    public enum ClientStatus implements WireEnum {
        /**
         * 完全启动成功了
         */
        DID_FINISH_LAUNCHING(1);

        public static final ProtoAdapter<ClientStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ClientStatus.class);

        private final int value;

        ClientStatus(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to a constant; any number other than 1 gives null.
         */
        public static ClientStatus fromValue(int value) {
            switch (value) {
                case 1:
                    return DID_FINISH_LAUNCHING;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public enum ClientType implements WireEnum {
        ROOM(1),

        CONTROLLER(2);

        /**
         * Wire's enum adapter reads a varint and throws EnumConstantNotFoundException for a number
         * with no constant, which decode catches.
         */
        public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

        private final int value;

        ClientType(int value) {
            this.value = value;
        }

        /**
         * 1 maps to ROOM and 2 to CONTROLLER; anything else returns null.
         */
        public static ClientType fromValue(int value) {
            switch (value) {
                case 1:
                    return ROOM;
                case 2:
                    return CONTROLLER;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class ProtoAdapter_ClientStatusVal extends ProtoAdapter<ClientStatusVal> {
        ProtoAdapter_ClientStatusVal() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientStatusVal.class);
        }

        @Override
        public int encodedSize(ClientStatusVal value) {
            // Must count exactly what encode writes: each tagged enum varint plus the unknown
            // bytes.
            return ClientStatus.ADAPTER.encodedSizeWithTag(1, value.status)
                    + ClientType.ADAPTER.encodedSizeWithTag(2, value.type)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClientStatusVal value) throws IOException {
            // Fields are written in tag order, and the unknown bytes are appended verbatim after
            // them.
            ClientStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            ClientType.ADAPTER.encodeWithTag(writer, 2, value.type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClientStatusVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting defaults lets a message missing tag 1 or 2 still build instead of failing
            // the required-field check; values read below overwrite them.
            builder.setStatus(ClientStatus.DID_FINISH_LAUNCHING);
            builder.setType(ClientType.ROOM);
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        try {
                            // An unrecognized number is kept as a VARINT unknown field so it is
                            // not lost, and the field keeps its preset default; for example,
                            // status 5 leaves DID_FINISH_LAUNCHING and stores (1, VARINT, 5).
                            builder.setStatus(ClientStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.setType(ClientType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags other than 1 and 2 are read raw according to their wire encoding
                        // and stored for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildClientStatusVal();
        }

        @Override
        public ClientStatusVal redact(ClientStatusVal value) {
            Builder builder = value.newBuilder();
            // Redaction only strips unknown fields; status and type are kept.
            builder.clearUnknownFields();
            return builder.buildClientStatusVal();
        }
    }

    /**
     * A mutable builder with public fields; setters return this for chaining, and the build
     * methods enforce the required fields.
     */
    public static final class Builder extends Message.Builder<ClientStatusVal, Builder> {
        public ClientStatus status;

        public ClientType type;

        @Override
        public ClientStatusVal build() {
            return buildClientStatusVal();
        }

        public Builder setStatus(ClientStatus status) {
            this.status = status;
            return this;
        }

        public Builder setType(ClientType type) {
            this.type = type;
            return this;
        }

        public ClientStatusVal buildClientStatusVal() {
            // If either field is still null, this throws the exception from
            // Internal.missingRequiredFields, which names the missing fields.
            if (status == null || type == null) {
                throw Internal.missingRequiredFields(status, "status", type, "type");
            }
            return new ClientStatusVal(
                    status,
                    type,
                    super.buildUnknownFields());
        }

    }
}
