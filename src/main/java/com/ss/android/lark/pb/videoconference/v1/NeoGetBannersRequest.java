/*
 * Models a request message that declares no fields, built on the Wire runtime. Its only content is
 * whatever unknown fields arrive on the wire. The nested adapter reads every tag into the builder
 * as an unknown field, writes those bytes back verbatim, and drops them on redact.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class NeoGetBannersRequest extends Message<NeoGetBannersRequest, NeoGetBannersRequest.Builder> {
    public static final ProtoAdapter<NeoGetBannersRequest> ADAPTER = new ProtoAdapter_NeoGetBannersRequest();

    private static final long serialVersionUID = 0L;

    public NeoGetBannersRequest() {
        this(ByteString.EMPTY);
    }

    public NeoGetBannersRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        NeoGetBannersRequest.Builder builder = new NeoGetBannersRequest.Builder();
        // Seeds the builder with this message's unknown fields so that build() keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NeoGetBannersRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // Because the builder starts empty, replacing the first two characters only inserts the
        // name, which yields NeoGetBannersRequest{}.
        return new StringBuilder().replace(0, 2, "NeoGetBannersRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NeoGetBannersRequest, Builder> {
        @Override
        public NeoGetBannersRequest build() {
            return buildRequest();
        }

        public NeoGetBannersRequest buildRequest() {
            return new NeoGetBannersRequest(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_NeoGetBannersRequest extends ProtoAdapter<NeoGetBannersRequest> {
        ProtoAdapter_NeoGetBannersRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, NeoGetBannersRequest.class);
        }

        @Override
        public NeoGetBannersRequest decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, NeoGetBannersRequest value) throws IOException {
            writeTo(writer, value);
        }

        @Override
        public int encodedSize(NeoGetBannersRequest value) {
            return sizeOf(value);
        }

        @Override
        public NeoGetBannersRequest redact(NeoGetBannersRequest value) {
            return withoutUnknownFields(value);
        }

        public int sizeOf(NeoGetBannersRequest value) {
            // The size equals the length of the unknown-field bytes, since nothing else is
            // written; a message built with no unknown fields has size 0.
            return value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, NeoGetBannersRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public NeoGetBannersRequest readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1 at the end of the message. No tag is
            // recognised, so each value is decoded with the adapter for its wire encoding and
            // kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // Passes back the token obtained from beginMessage, which closes exactly the message
            // opened above.
            reader.endMessage(token);
            return builder.buildRequest();
        }

        public NeoGetBannersRequest withoutUnknownFields(NeoGetBannersRequest value) {
            Builder builder = value.newBuilder();
            // Redacting drops every unknown field, so the result is always an empty request.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
