/*
 * Holds a response carrying one required string, suffix, under tag 1, and converts it to and from
 * protobuf bytes with the Wire library. The nested Builder enforces that suffix is set when the
 * message is built by hand. Decode presets suffix to an empty string, so a message without tag 1
 * still decodes. Unknown tags are kept and written back after suffix, and instances are immutable
 * and cache their hash.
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

public final class SetReqIdSuffixResponse extends Message<SetReqIdSuffixResponse, SetReqIdSuffixResponse.Builder> {
    public static final ProtoAdapter<SetReqIdSuffixResponse> ADAPTER = new ProtoAdapter_SetReqIdSuffixResponse();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_SUFFIX = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String suffix;

    public SetReqIdSuffixResponse(String suffix) {
        this(suffix, ByteString.EMPTY);
    }

    /**
     * Suffix is stored as given; nothing here rejects null, only the Builder does.
     */
    public SetReqIdSuffixResponse(String suffix, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.suffix = suffix;
    }

    @Override
    public SetReqIdSuffixResponse.Builder newBuilder() {
        SetReqIdSuffixResponse.Builder builder = new SetReqIdSuffixResponse.Builder();
        builder.suffix = this.suffix;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetReqIdSuffixResponse)) {
            return false;
        } else {
            SetReqIdSuffixResponse o = (SetReqIdSuffixResponse)other;
            // Unknown fields are compared first; suffix is dereferenced directly because built
            // messages always have it.
            return !this.unknownFields().equals(o.unknownFields())?false:this.suffix.equals(o.suffix);
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; for
        // unknown-field hash h the result is h*37 + suffix.hashCode().
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.suffix.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", suffix=");
        builder.append(this.suffix);
        // Swaps the leading ", " for the class name, so suffix "x" prints as
        // SetReqIdSuffixResponse{suffix=x}.
        return builder.replace(0, 2, "SetReqIdSuffixResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_SetReqIdSuffixResponse extends ProtoAdapter<SetReqIdSuffixResponse> {
        ProtoAdapter_SetReqIdSuffixResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetReqIdSuffixResponse.class);
        }

        @Override
        public int encodedSize(SetReqIdSuffixResponse value) {
            // Mirrors encode, counting the tagged suffix plus the raw unknown bytes. The two must
            // stay in step because this size is used as the length prefix when the message is
            // nested.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.suffix) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SetReqIdSuffixResponse value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.suffix);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetReqIdSuffixResponse decode(ProtoReader reader) throws IOException {
            SetReqIdSuffixResponse.Builder builder = new SetReqIdSuffixResponse.Builder();
            // Without this preset, a body lacking tag 1 would leave suffix null and buildResponse
            // would throw; with it, the decoded suffix is "".
            builder.setSuffix("");
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier value, so the last one wins.
                        builder.setSuffix(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Other tags are kept with their wire encoding so they can be re-encoded.
                        FieldEncoding e = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, e, e.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public SetReqIdSuffixResponse redact(SetReqIdSuffixResponse value) {
            SetReqIdSuffixResponse.Builder builder = value.newBuilder();
            // Only unknown fields are dropped; suffix is kept.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<SetReqIdSuffixResponse, SetReqIdSuffixResponse.Builder> {
        public String suffix;

        @Override
        public SetReqIdSuffixResponse build() {
            return this.buildResponse();
        }

        public SetReqIdSuffixResponse.Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public SetReqIdSuffixResponse buildResponse() {
            if(this.suffix == null) {
                // Throws the exception from Internal.missingRequiredFields naming suffix.
                throw com.squareup.wire.internal.Internal.missingRequiredFields(new Object[]{this.suffix, "suffix"});
            } else {
                return new SetReqIdSuffixResponse(this.suffix, this.buildUnknownFields());
            }
        }
    }
}
