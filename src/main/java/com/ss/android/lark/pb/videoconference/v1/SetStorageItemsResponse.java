/*
 * Wraps a response message that has no declared fields, so every field read from the wire is kept
 * only as an unknown field and written back unchanged. ADAPTER turns bytes into instances through
 * a Builder and back again. newBuilder copies those retained bytes, so a decode, rebuild and
 * encode cycle keeps the same payload.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetStorageItemsResponse extends Message<SetStorageItemsResponse, SetStorageItemsResponse.Builder> {
    public static final ProtoAdapter<SetStorageItemsResponse> ADAPTER = new ProtoAdapter_SetStorageItemsResponse();
    private static final long serialVersionUID = 0;

    public SetStorageItemsResponse() {
        this(ByteString.EMPTY);
    }

    public SetStorageItemsResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the retained unknown bytes is what lets a copied message re-encode to the same
        // payload.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SetStorageItemsResponse) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The builder starts empty, so replace(0, 2, ...) just inserts the prefix and the result
        // is always "SetStorageItemsResponse{}".
        return sb.replace(0, 2, "SetStorageItemsResponse{") + "}";
    }

    public static final class ProtoAdapter_SetStorageItemsResponse extends ProtoAdapter<SetStorageItemsResponse> {
        ProtoAdapter_SetStorageItemsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetStorageItemsResponse.class);
        }

        @Override
        public int encodedSize(SetStorageItemsResponse setStorageItemsResponse) {
            // With no declared fields, the encoded size is just the byte count of the retained
            // unknown fields, for example 0 for a freshly constructed instance.
            return setStorageItemsResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SetStorageItemsResponse setStorageItemsResponse) throws IOException {
            // Keep this in step with encodedSize: the unknown bytes are already tag-encoded, so
            // they are written verbatim.
            protoWriter.writeBytes(setStorageItemsResponse.unknownFields());
        }

        @Override
        public SetStorageItemsResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    break;
                }
                FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                // Every tag falls through to this branch, because there is no known tag to match.
                // Each field is read with the raw adapter for its wire type and stored as unknown
                // so it survives re-encoding.
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
            }
            protoReader.endMessage(token);
            return builder.buildInstance();
        }

        @Override
        public SetStorageItemsResponse redact(SetStorageItemsResponse setStorageItemsResponse) {
            Builder builder = setStorageItemsResponse.newBuilder();
            // Redaction only drops the retained unknown fields. The result encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.buildInstance();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetStorageItemsResponse, Builder> {
        @Override
        public SetStorageItemsResponse build() {
            return buildInstance();
        }

        public SetStorageItemsResponse buildInstance() {
            // The instance is built from whatever unknown fields were collected by decode or
            // addUnknownFields.
            return new SetStorageItemsResponse(super.buildUnknownFields());
        }
    }
}
