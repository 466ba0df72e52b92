/*
 * Wire protobuf message with a single required enum field, status, drawn from four connection
 * states, plus preserved unknown fields. newBuilder() copies status and the unknown bytes into a
 * Builder, and buildPushWebsocketStatus() refuses a null status. Decoding seeds OPENING, so a
 * message with no tag 1 still decodes as OPENING. A status number outside the known four does not
 * fail decoding: it is stored as an unknown varint field, and status keeps whatever value it had
 * before.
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

public final class PushWebsocketStatus extends Message<PushWebsocketStatus, PushWebsocketStatus.Builder> {
    public static final ProtoAdapter<PushWebsocketStatus> ADAPTER = new ProtoAdapter_PushWebsocketStatus();
    /**
     * Assigned OPENING in the static block below, the same value decode seeds before reading.
     */
    public static final PushWebsocketStatus.Status DEFAULT_STATUS;
    private static final long serialVersionUID = 0L;
    /**
     * Required and must be non-null: the builder rejects null, and equals and hashCode call
     * methods on it directly.
     */
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.PushWebsocketStatus$Status#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final PushWebsocketStatus.Status status;

    static {
        DEFAULT_STATUS = Status.OPENING;
    }

    public PushWebsocketStatus(PushWebsocketStatus.Status status) {
        this(status, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes of unrecognized tags, and encode writes them after status.
     */
    public PushWebsocketStatus(PushWebsocketStatus.Status status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        PushWebsocketStatus.Builder builder = new PushWebsocketStatus.Builder();
        builder.status = this.status;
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
                if (other instanceof PushWebsocketStatus) {
                    PushWebsocketStatus that = (PushWebsocketStatus) other;
                    // Enum constants are singletons, so equals here matches on the same constant.
                    if (this.unknownFields().equals(that.unknownFields()) && this.status.equals(that.status)) {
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
        int hash = this.hashCode;
        if (hash == 0) {
            hash = this.unknownFields().hashCode();
            // Enum hashCode is identity-based, so this cached value can differ between JVM runs
            // and must not be persisted.
            hash = hash * 37 + this.status.hashCode();
            this.hashCode = hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", status=");
        builder.append(this.status);
        // Example: SUCCESS gives "PushWebsocketStatus{status=SUCCESS}".
        return builder.replace(0, 2, "PushWebsocketStatus{").append('}').toString();
    }

    public static enum Status implements WireEnum {
        /**
         * The numbers in parentheses are the wire values and differ from the ordinals (OPENING is
         * ordinal 0 but wire 1); no constant uses wire value 0.
         */
        OPENING(1),
        SUCCESS(2),
        CLOSE(3),
        CLOSED_FOR_LONG_TIME(4);

        /**
         * This adapter writes getValue() as a varint, and on decode it throws
         * EnumConstantNotFoundException for a number it cannot map, which decode catches.
         */
        public static final ProtoAdapter<PushWebsocketStatus.Status> ADAPTER = ProtoAdapter.newEnumAdapter(PushWebsocketStatus.Status.class);
        private final int value;

        private Status(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 1 to 4, for example 0 or 5, so callers must
         * handle null.
         */
        public static PushWebsocketStatus.Status fromValue(int value) {
            PushWebsocketStatus.Status result;
            switch (value) {
                case 1:
                    result = OPENING;
                    break;
                case 2:
                    result = SUCCESS;
                    break;
                case 3:
                    result = CLOSE;
                    break;
                case 4:
                    result = CLOSED_FOR_LONG_TIME;
                    break;
                default:
                    result = null;
            }

            return result;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    public static final class ProtoAdapter_PushWebsocketStatus extends ProtoAdapter<PushWebsocketStatus> {
        ProtoAdapter_PushWebsocketStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, PushWebsocketStatus.class);
        }

        @Override
        public int encodedSize(PushWebsocketStatus message) {
            // Example: SUCCESS (2) takes one key byte for tag 1 as a varint plus one value byte, 2
            // bytes, plus the length of the unknown bytes.
            return PushWebsocketStatus.Status.ADAPTER.encodedSizeWithTag(1, message.status) + message.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PushWebsocketStatus message) throws IOException {
            PushWebsocketStatus.Status.ADAPTER.encodeWithTag(writer, 1, message.status);
            writer.writeBytes(message.unknownFields());
        }

        @Override
        public PushWebsocketStatus decode(ProtoReader reader) throws IOException {
            PushWebsocketStatus.Builder builder = new PushWebsocketStatus.Builder();
            // Seeding ensures a message without tag 1 builds successfully with OPENING rather than
            // failing the required check.
            builder.setStatus(PushWebsocketStatus.Status.OPENING);
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // On an unmapped number, for example 7, status keeps its earlier value
                            // (OPENING if tag 1 had not been seen yet) and the raw number is saved
                            // under tag 1.
                            try {
                                builder.setStatus(PushWebsocketStatus.Status.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // Unknown enum values are kept as unknown fields.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        default:
                            // Other tags are read with the raw adapter for their wire encoding so
                            // they survive re-encoding.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                    continue;
                }

                // The token from beginMessage must be passed back here to close this message's
                // scope in the reader.
                reader.endMessage(token);
                return builder.buildPushWebsocketStatus();
            }
        }

        @Override
        public PushWebsocketStatus redact(PushWebsocketStatus message) {
            // Redaction keeps status and drops only the unknown bytes.
            PushWebsocketStatus.Builder builder = message.newBuilder();
            builder.clearUnknownFields();
            return builder.buildPushWebsocketStatus();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PushWebsocketStatus, PushWebsocketStatus.Builder> {
        public PushWebsocketStatus.Status status;

        public PushWebsocketStatus.Builder setStatus(PushWebsocketStatus.Status status) {
            this.status = status;
            return this;
        }

        /**
         * Throws through Internal.missingRequiredFields when status is null, for example on a
         * Builder whose status was never set.
         */
        public PushWebsocketStatus buildPushWebsocketStatus() {
            if (this.status == null) {
                throw Internal.missingRequiredFields(this.status, "status");
            } else {
                return new PushWebsocketStatus(this.status, super.buildUnknownFields());
            }
        }

        @Override
        public PushWebsocketStatus build() {
            // Delegates so the generic build() enforces the same required-field check.
            return this.buildPushWebsocketStatus();
        }
    }
}
