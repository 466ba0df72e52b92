/*
 * Defines a protobuf request message with no declared fields, so the only content it ever carries
 * is the unknown fields it was built or decoded with. The builder copies those bytes forward
 * unchanged. The adapter writes them out verbatim, sends every incoming tag into them while
 * decoding, and drops them when redacting.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Instances are immutable, and ADAPTER is the codec the base Message uses for encoding and
 * decoding this type.
 */
public final class QuerySelfStatusRequest extends Message<QuerySelfStatusRequest, QuerySelfStatusRequest.Builder> {
    public static final ProtoAdapter<QuerySelfStatusRequest> ADAPTER = new ProtoAdapter_QuerySelfStatusRequest();

    private static final long serialVersionUID = 0L;

    public QuerySelfStatusRequest() {
        this(ByteString.EMPTY);
    }

    public QuerySelfStatusRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying unknownFields into the builder means a newBuilder().build() round trip keeps the
        // fields this schema does not declare.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QuerySelfStatusRequest)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With no declared fields, the hash comes only from the unknown-field bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace clamps the end index to the current length and inserts the
        // prefix, so the output is always QuerySelfStatusRequest{}.
        builder.replace(0, 2, "QuerySelfStatusRequest{");
        builder.append('}');
        return builder.toString();
    }

    public static final class Builder extends Message.Builder<QuerySelfStatusRequest, Builder> {
        @Override
        public QuerySelfStatusRequest build() {
            return new QuerySelfStatusRequest(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_QuerySelfStatusRequest extends ProtoAdapter<QuerySelfStatusRequest> {
        ProtoAdapter_QuerySelfStatusRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, QuerySelfStatusRequest.class);
        }

        @Override
        public int encodedSize(QuerySelfStatusRequest value) {
            // Size is just the retained unknown bytes. For example, a decoded unknown varint field
            // 5 with value 1 occupies two bytes on the wire, so it reports 2.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QuerySelfStatusRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QuerySelfStatusRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once the bounded message ends. Because no tag is declared, every
            // field seen is kept as unknown.
            while ((tag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                // Peeking the encoding picks the raw adapter (varint, fixed32, fixed64 or
                // length-delimited) that consumes exactly this field's bytes, which keeps the
                // reader aligned for the next tag.
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // endMessage must receive the token from beginMessage so the reader restores the
            // enclosing message's limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public QuerySelfStatusRequest redact(QuerySelfStatusRequest value) {
            Builder builder = value.newBuilder();
            // Redaction strips the unknown fields, which leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
