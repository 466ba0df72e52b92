/*
 * Describes an error for display, with optional debug text, display text and an integer code, as a
 * Wire protobuf message. Unlike the messages with required fields, every field here may be null.
 * encodedSize and encode skip nulls, equals and hashCode treat them as values, and the Builder
 * builds without checks. Decoding presets "", "" and 0, so a decoded ViewError carries those
 * defaults for absent fields instead of nulls. The message, the Builder and the adapter share the
 * same three fields and the same unknown-field bytes.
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

public final class ViewError extends Message<ViewError, ViewError.Builder> {
    public static final ProtoAdapter<ViewError> ADAPTER = new ProtoAdapter_ViewError();
    private static final long serialVersionUID = 0L;
    /**
     * These empty-string defaults match the decode presets for tags 1 and 2.
     */
    public static final String DEFAULT_DEBUG_MESSAGE = "";
    public static final String DEFAULT_DISPLAY_MESSAGE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String debug_message;

    /**
     * error display message.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String display_message;

    /**
     * 错误码
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    /**
     * The code default of 0 is what decode presets for tag 3.
     */
    public static final Integer DEFAULT_CODE = 0;

    public ViewError(String debug_message, String display_message, Integer code) {
        this(debug_message, display_message, code, ByteString.EMPTY);
    }

    public ViewError(String debug_message, String display_message, Integer code, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.debug_message = debug_message;
        this.display_message = display_message;
        this.code = code;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.debugMessage = debug_message;
        builder.displayMessage = display_message;
        builder.code = code;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ViewError)) return false;
        ViewError o = (ViewError) other;
        // Internal.equals accepts nulls, so two errors with a null debug_message compare equal on
        // that field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(debug_message, o.debug_message)
                && Internal.equals(display_message, o.display_message)
                && Internal.equals(code, o.code);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0, so a null field and an empty-string or zero field contribute
            // the same to the hash here.
            result = result * 37 + (debug_message != null ? debug_message.hashCode() : 0);
            result = result * 37 + (display_message != null ? display_message.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields print. With all three null the buffer is empty, replace on range 0
        // to 2 just inserts the prefix, and the result is ViewError{}.
        if (debug_message != null) builder.append(", debug_message=").append(debug_message);
        if (display_message != null) builder.append(", display_message=").append(display_message);
        if (code != null) builder.append(", code=").append(code);
        return builder.replace(0, 2, "ViewError{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ViewError, Builder> {
        public String debugMessage;

        public String displayMessage;

        public Integer code;

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public Builder setDisplayMessage(String displayMessage) {
            this.displayMessage = displayMessage;
            return this;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public ViewError build() {
            return buildViewError();
        }

        /**
         * No field is required, so this does not throw for missing values and any mix of nulls
         * builds.
         */
        public ViewError buildViewError() {
            return new ViewError(debugMessage, displayMessage, code, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ViewError extends ProtoAdapter<ViewError> {
        ProtoAdapter_ViewError() {
            super(FieldEncoding.LENGTH_DELIMITED, ViewError.class);
        }

        @Override
        public int encodedSize(ViewError value) {
            // A null field adds no bytes. For example, with only code 5 set the size is one key
            // byte for tag 3, one varint byte for 5, and the unknown-field bytes.
            return (value.debug_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.debug_message) : 0)
                    + (value.display_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.display_message) : 0)
                    + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.code) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ViewError value) throws IOException {
            // Null fields are left off the wire entirely, so a reader sees them as absent.
            if (value.debug_message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.debug_message);
            }
            if (value.display_message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.display_message);
            }
            if (value.code != null) {
                // Under the protobuf int32 encoding, a negative code is written as a ten-byte
                // varint.
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.code);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ViewError decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Because of these presets, a message built with a null debug_message that is encoded
            // and decoded comes back with "" in that field, so it no longer equals the original.
            builder.setDebugMessage("");
            builder.setDisplayMessage("");
            builder.setCode(0);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.setDebugMessage(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setDisplayMessage(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.setCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept by wire type, so the message re-encodes them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildViewError();
        }

        @Override
        public ViewError redact(ViewError value) {
            Builder builder = value.newBuilder();
            // The messages and the code are kept; redaction only clears unknown fields.
            builder.clearUnknownFields();
            return builder.buildViewError();
        }
    }
}
