/*
 * Defines a Wire protobuf message that wraps one required Checkboard at tag 1, plus any unknown
 * fields. Its adapter hands the nested bytes to Checkboard.ADAPTER for decode, encode, size and
 * redaction, and its Builder refuses to build without a Checkboard.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class CheckboardNotificationInfo extends Message<CheckboardNotificationInfo, CheckboardNotificationInfo.Builder> {
    public static final ProtoAdapter<CheckboardNotificationInfo> ADAPTER = new ProtoAdapter_CheckboardNotificationInfo();
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.Checkboard#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Checkboard checkboard;

    public CheckboardNotificationInfo(Checkboard checkboard) {
        this(checkboard, ByteString.EMPTY);
    }

    public CheckboardNotificationInfo(Checkboard checkboard, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.checkboard = checkboard;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.checkboard = this.checkboard;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CheckboardNotificationInfo)) {
            return false;
        } else {
            CheckboardNotificationInfo o = (CheckboardNotificationInfo)other;
            // The checkboard is compared with equals directly, relying on it being non-null, as
            // the Builder requires.
            return !this.unknownFields().equals(o.unknownFields()) ? false : this.checkboard.equals(o.checkboard);
        }
    }

    @Override
    public int hashCode() {
        // Cached the same way as Checkboard's hash: the unknown fields' hash times 37, plus the
        // checkboard's hash, kept once computed unless it is 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.checkboard.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", checkboard=").append(this.checkboard);
        return builder.replace(0, 2, "CheckboardNotificationInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_CheckboardNotificationInfo extends ProtoAdapter<CheckboardNotificationInfo> {
        ProtoAdapter_CheckboardNotificationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckboardNotificationInfo.class);
        }

        @Override
        public CheckboardNotificationInfo decode(ProtoReader reader) throws IOException {
            long token = reader.beginMessage();

            // Unlike Checkboard's decode, nothing is seeded here, so input without tag 1 makes
            // buildCheckboardNotificationInfo throw.
            Builder builder = new Builder();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildCheckboardNotificationInfo();
                }

                // A repeated tag 1 replaces the earlier Checkboard rather than merging with it;
                // any other tag is kept as an unknown field.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                } else {
                    // Checkboard.ADAPTER reads the length-delimited nested bytes, applies its own
                    // seeded defaults and returns a complete Checkboard.
                    builder.setCheckboard(Checkboard.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, CheckboardNotificationInfo value) throws IOException {
            // The nested Checkboard is written with a length prefix computed from
            // Checkboard.ADAPTER.encodedSize, so that method and its encode must agree.
            Checkboard.ADAPTER.encodeWithTag(writer, 1, value.checkboard);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(CheckboardNotificationInfo value) {
            return Checkboard.ADAPTER.encodedSizeWithTag(1, value.checkboard) + value.unknownFields().size();
        }

        @Override
        public CheckboardNotificationInfo redact(CheckboardNotificationInfo value) {
            Builder builder = value.newBuilder();
            // Redacts the nested Checkboard, which drops its unknown fields and those of its
            // Location, then drops this message's own unknown fields.
            builder.checkboard = Checkboard.ADAPTER.redact(builder.checkboard);
            builder.clearUnknownFields();
            return builder.buildCheckboardNotificationInfo();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CheckboardNotificationInfo, Builder> {
        public Checkboard checkboard;

        public Builder() {
        }

        public Builder setCheckboard(Checkboard checkboard) {
            this.checkboard = checkboard;
            return this;
        }

        public CheckboardNotificationInfo buildCheckboardNotificationInfo() {
            // A null checkboard throws the exception built by Internal.missingRequiredFields,
            // which names checkboard.
            if (this.checkboard == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(new Object[]{this.checkboard, "checkboard"});
            } else {
                return new CheckboardNotificationInfo(this.checkboard, super.buildUnknownFields());
            }
        }

        @Override
        public CheckboardNotificationInfo build() {
            return this.buildCheckboardNotificationInfo();
        }
    }
}
