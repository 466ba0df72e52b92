/*
 * Holds a response with one optional string, name, on tag 1, and keeps any other fields from the
 * payload as unknown bytes. Its adapter measures, writes and reads the message in tag order, then
 * appends the unknown bytes. Builder and newBuilder convert between the immutable message and a
 * mutable copy, and both carry the unknown bytes across. equals, hashCode and toString each draw
 * on the name together with those bytes.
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

public final class SetUserNameResponse extends Message<SetUserNameResponse, SetUserNameResponse.Builder> {
    public static final ProtoAdapter<SetUserNameResponse> ADAPTER = new ProtoAdapter_SetUserNameResponse();
    /**
     * Used as the starting value in decode, so a response missing tag 1 comes out with "" for
     * name.
     */
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String name;

    public static final class ProtoAdapter_SetUserNameResponse extends ProtoAdapter<SetUserNameResponse> {
        ProtoAdapter_SetUserNameResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetUserNameResponse.class);
        }

        @Override
        public int encodedSize(SetUserNameResponse setUserNameResponse) {
            int i;
            if (setUserNameResponse.name != null) {
                // The size is the tag-1 key byte plus a length varint plus the UTF-8 length, so
                // "ann" takes 5 bytes. The unknown-field bytes are added on top.
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, setUserNameResponse.name);
            } else {
                i = 0;
            }
            return i + setUserNameResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SetUserNameResponse setUserNameResponse) throws IOException {
            if (setUserNameResponse.name != null) {
                // Known fields go out before the unknown bytes. encodedSize must count exactly
                // what is written here.
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, setUserNameResponse.name);
            }
            protoWriter.writeBytes(setUserNameResponse.unknownFields());
        }

        @Override
        public SetUserNameResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Seeding the builder makes "" the value whenever the payload has no tag 1. Null
            // remains possible only for responses built directly.
            builder.name = "";
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    // Any tag other than 1 is read according to its wire type and kept, so fields
                    // this class does not declare survive re-encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // With duplicate tag-1 entries, the later value replaces the earlier.
                    builder.name = ProtoAdapter.STRING.decode(protoReader);
                }
            }
            // This closes the scope opened by beginMessage. The token ties the two calls together
            // and must not be dropped.
            protoReader.endMessage(token);
            return builder.buildInstance();
        }

        @Override
        public SetUserNameResponse redact(SetUserNameResponse setUserNameResponse) {
            Builder builder = setUserNameResponse.newBuilder();
            builder.clearUnknownFields();
            // The name survives redaction, because only the retained unknown fields are removed.
            return builder.buildInstance();
        }
    }

    public SetUserNameResponse(String str) {
        // Starts with empty unknown fields.
        this(str, ByteString.EMPTY);
    }

    public SetUserNameResponse(String str, ByteString byteString) {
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
        if (!(obj instanceof SetUserNameResponse)) {
            return false;
        }
        SetUserNameResponse setUserNameResponse = (SetUserNameResponse) obj;
        // The check covers the unknown bytes first, then the name.
        if (unknownFields().equals(setUserNameResponse.unknownFields()) && Internal.equals(this.name, setUserNameResponse.name)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The cached value lives in the inherited hashCode field, and 0 there means it has not
        // been computed yet.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = 0 + (unknownFields().hashCode() * 37);
        String str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        // The result is unknownFields hash times 37 plus the name hash, or plus 0 when the name is
        // null.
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
        // Overwriting the leading ", " turns ", name=ann" into "SetUserNameResponse{name=ann}".
        // With no name, the output is "SetUserNameResponse{}".
        StringBuilder replace = sb.replace(0, 2, "SetUserNameResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetUserNameResponse, Builder> {

        public String name;

        /**
         * Returns the builder itself so calls can be chained.
         */
        public Builder name(String str) {
            this.name = str;
            return this;
        }

        @Override
        public SetUserNameResponse build() {
            return buildInstance();
        }

        public SetUserNameResponse buildInstance() {
            // Assembles the message from the current name and the unknown fields gathered so far.
            return new SetUserNameResponse(this.name, super.buildUnknownFields());
        }
    }
}
