/*
 * Represents a Wire protobuf message with no declared fields. Its only content is whatever fields
 * arrive on the wire: decode keeps them as unknown fields, and encode writes them back unchanged.
 * Builder has nothing to check, so building never fails.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnbindRoomRequest extends Message<UnbindRoomRequest, UnbindRoomRequest.Builder> {
    public static final ProtoAdapter<UnbindRoomRequest> ADAPTER = new ProtoAdapter_UnbindRoomRequest();
    private static final long serialVersionUID = 0;

    public UnbindRoomRequest() {
        this(ByteString.EMPTY);
    }

    public UnbindRoomRequest(ByteString byteString) {
        // The given bytes become this message's unknown fields.
        super(ADAPTER, byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        // Any UnbindRoomRequest equals any other, whatever their unknown fields.
        return obj instanceof UnbindRoomRequest;
    }

    public int hashCode() {
        // The hash depends only on the unknown bytes and is recomputed on each call.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The builder is empty and replace caps the end at its length, so this inserts the name
        // and the result is UnbindRoomRequest{}.
        sb.replace(0, 2, "UnbindRoomRequest{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<UnbindRoomRequest, Builder> {
        public UnbindRoomRequest build() {
            return buildResult();
        }

        public UnbindRoomRequest buildResult() {
            // The only thing carried into the new message is the unknown fields collected so far.
            return new UnbindRoomRequest(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UnbindRoomRequest extends ProtoAdapter<UnbindRoomRequest> {
        ProtoAdapter_UnbindRoomRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UnbindRoomRequest.class);
        }

        public int encodedSize(UnbindRoomRequest unbindRoomRequest) {
            // The size is just the unknown byte count, so an instance without unknown fields
            // encodes to zero bytes.
            return unbindRoomRequest.unknownFields().size();
        }

        public UnbindRoomRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // nextTag gives -1 at the end of this message's bytes, which closes the message
                // and builds it.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResult();
                }
                // There are no known tags, so every field is read with its own wire encoding and
                // stored as unknown.
                FieldEncoding encoding = protoReader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
            }
        }

        public void encode(ProtoWriter protoWriter, UnbindRoomRequest unbindRoomRequest) throws IOException {
            protoWriter.writeBytes(unbindRoomRequest.unknownFields());
        }

        public UnbindRoomRequest redact(UnbindRoomRequest unbindRoomRequest) {
            // Clearing the unknown fields leaves an empty message, because there is nothing else
            // to keep.
            Builder newBuilder = unbindRoomRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildResult();
        }
    }
}
