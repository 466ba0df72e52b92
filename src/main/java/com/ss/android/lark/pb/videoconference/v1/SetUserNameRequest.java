/*
 * Carries a single optional string, name, as proto field tag 1, plus any unrecognised fields kept
 * as raw bytes. The nested adapter computes size, encodes, decodes and redacts it. The Builder
 * collects values and buildInstance creates the immutable message. equals, hashCode and toString
 * all take both the name and the retained unknown bytes into account.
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

public final class SetUserNameRequest extends Message<SetUserNameRequest, SetUserNameRequest.Builder> {
    public static final ProtoAdapter<SetUserNameRequest> ADAPTER = new ProtoAdapter_SetUserNameRequest();
    /**
     * Decode writes this empty-string default into the builder before reading, so a decoded
     * message whose payload lacks tag 1 has name "" instead of null.
     */
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String name;

    public static final class ProtoAdapter_SetUserNameRequest extends ProtoAdapter<SetUserNameRequest> {
        ProtoAdapter_SetUserNameRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetUserNameRequest.class);
        }

        @Override
        public int encodedSize(SetUserNameRequest setUserNameRequest) {
            int i;
            if (setUserNameRequest.name != null) {
                // Size counts the tag key, length prefix and UTF-8 bytes. For name "bob" that is 1
                // + 1 + 3 = 5 bytes, and an empty string still costs 2. A null name contributes
                // nothing.
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, setUserNameRequest.name);
            } else {
                i = 0;
            }
            return i + setUserNameRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SetUserNameRequest setUserNameRequest) throws IOException {
            if (setUserNameRequest.name != null) {
                // Only null is skipped. A decoded message carries at least "", so re-encoding it
                // always emits tag 1, even when the input had none.
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, setUserNameRequest.name);
            }
            protoWriter.writeBytes(setUserNameRequest.unknownFields());
        }

        @Override
        public SetUserNameRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The builder is seeded first so that an absent tag leaves the default rather than
            // null. A message built directly through the constructor or Builder can still hold
            // null.
            builder.name = "";
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 appears more than once, each read overwrites the last, so the final
                    // occurrence wins.
                    builder.name = ProtoAdapter.STRING.decode(protoReader);
                }
            }
            // Each beginMessage token must be closed by endMessage once the tag loop reaches -1.
            // Skipping it would leave the reader's nesting state unbalanced.
            protoReader.endMessage(token);
            return builder.buildInstance();
        }

        @Override
        public SetUserNameRequest redact(SetUserNameRequest setUserNameRequest) {
            Builder builder = setUserNameRequest.newBuilder();
            builder.clearUnknownFields();
            return builder.buildInstance();
        }
    }

    public SetUserNameRequest(String str) {
        // Builds the message with no unknown fields.
        this(str, ByteString.EMPTY);
    }

    public SetUserNameRequest(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.name = str;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetUserNameRequest)) {
            return false;
        }
        SetUserNameRequest setUserNameRequest = (SetUserNameRequest) obj;
        // Two requests are equal only when both the retained unknown bytes and the names match.
        if (unknownFields().equals(setUserNameRequest.unknownFields()) && Internal.equals(this.name, setUserNameRequest.name)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A non-zero value cached from an earlier call is returned directly. A hash that works out
        // to 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = 0 + (unknownFields().hashCode() * 37);
        String str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        // This reads unknownHash * 37 + nameHash, where a null name adds 0 because i is still 0 at
        // this point.
        int result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.name != null) {
            sb.append(", name=");
            sb.append(this.name);
        }
        // The sb text starts with ", ", and replacing those two characters with the prefix gives,
        // for name "bob", "SetUserNameRequest{name=bob}". A null name yields
        // "SetUserNameRequest{}".
        StringBuilder replace = sb.replace(0, 2, "SetUserNameRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetUserNameRequest, Builder> {

        public String name;

        public Builder name(String str) {
            this.name = str;
            return this;
        }

        @Override
        public SetUserNameRequest build() {
            return buildInstance();
        }

        public SetUserNameRequest buildInstance() {
            // No check is made here, so a null name passes straight into the message.
            return new SetUserNameRequest(this.name, super.buildUnknownFields());
        }
    }
}
