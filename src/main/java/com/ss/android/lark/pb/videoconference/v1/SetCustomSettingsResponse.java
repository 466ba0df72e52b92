/*
 * Holds a reply that carries a list of string keys under tag 1, and keeps any fields this class
 * does not know as raw unknown bytes. The Wire adapter decodes by filling a Builder tag by tag and
 * then building an immutable message. It encodes by writing each key and then the saved unknown
 * bytes. newBuilder and the adapter's redact path go the other way, copying a message back into a
 * Builder. The hash is computed once and then cached in the inherited hashCode field.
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
import java.util.List;

import okio.ByteString;

public final class SetCustomSettingsResponse extends Message<SetCustomSettingsResponse, SetCustomSettingsResponse.Builder> {
    /**
     * The one shared adapter; the constructor hands it to the superclass, so every instance
     * serializes through it.
     */
    public static final ProtoAdapter<SetCustomSettingsResponse> ADAPTER = new ProtoAdapter_SetCustomSettingsResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> keys;

    public SetCustomSettingsResponse(List<String> keys) {
        this(keys, ByteString.EMPTY);
    }

    public SetCustomSettingsResponse(List<String> keys, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies the caller's list into an immutable one, so later changes to the passed list or
        // to a Builder's list do not reach this message.
        this.keys = Internal.immutableCopyOf("keys", keys);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the Builder its own mutable copy, so adding keys to the builder leaves this
        // message unchanged.
        builder.keys = Internal.copyOf("keys", this.keys);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetCustomSettingsResponse)) {
            return false;
        } else {
            SetCustomSettingsResponse o = (SetCustomSettingsResponse)other;
            // Unknown bytes are compared first; keys compare as lists, so order and duplicates
            // count: [a, b] differs from [b, a].
            return !this.unknownFields().equals(o.unknownFields())?false:this.keys.equals(o.keys);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the hash as not yet computed, so a message whose hash really is zero
        // recomputes it on each call.
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37 + this.keys.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(!this.keys.isEmpty()) {
            builder.append(", keys=");
            builder.append(this.keys);
        }

        // Each part starts with ", " and replace drops those first two characters; with no keys
        // the buffer is empty, replace clamps to its length, and the result is
        // SetCustomSettingsResponse{}.
        return builder.replace(0, 2, "SetCustomSettingsResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SetCustomSettingsResponse, Builder> {
        public List<String> keys;

        public Builder() {
            this.keys = Internal.newMutableList();
        }

        @Override
        public SetCustomSettingsResponse build() {
            return this.buildResponse();
        }

        public SetCustomSettingsResponse buildResponse() {
            return new SetCustomSettingsResponse(this.keys, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SetCustomSettingsResponse extends ProtoAdapter {
        ProtoAdapter_SetCustomSettingsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetCustomSettingsResponse.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return this.readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter w, Object v) throws IOException {
            this.writeTo(w, (SetCustomSettingsResponse) v);
        }

        @Override
        public int encodedSize(Object v) {
            return this.computeSize((SetCustomSettingsResponse) v);
        }

        @Override
        public Object redact(Object v) {
            return this.copyWithoutUnknownFields((SetCustomSettingsResponse) v);
        }

        public int computeSize(SetCustomSettingsResponse value) {
            // Sums the tagged size of every key plus the unknown bytes; this must count exactly
            // the bytes writeTo writes.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys) + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, SetCustomSettingsResponse value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
            writer.writeBytes(value.unknownFields());
        }

        public SetCustomSettingsResponse readFrom(ProtoReader reader) throws IOException {
            SetCustomSettingsResponse.Builder builder = new SetCustomSettingsResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    // -1 means the reader has reached the end of this message's bytes.
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.buildResponse();
                    }

                    if(tag != 1) {
                        // Any other tag is read with its own wire encoding and kept verbatim, so
                        // re-encoding passes it through.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each occurrence of tag 1 appends one string, so keys keep their wire
                        // order and any repeats.
                        builder.keys.add(ProtoAdapter.STRING.decode(reader));
                    }
                }
            }
        }

        public SetCustomSettingsResponse copyWithoutUnknownFields(SetCustomSettingsResponse value) {
            SetCustomSettingsResponse.Builder builder = value.newBuilder();
            // Redacting drops only the unknown bytes; the keys are kept.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
