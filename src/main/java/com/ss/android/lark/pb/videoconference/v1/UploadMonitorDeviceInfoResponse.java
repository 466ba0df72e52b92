/*
 * Models an empty response message whose only content is the unknown-field bytes kept from the
 * wire. ADAPTER stores every field it decodes as an unknown field, builds the message once input
 * ends, and writes those bytes back verbatim on encode, so fields outside this class survive a
 * round trip. newBuilder copies the bytes into a Builder, and redact discards them.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UploadMonitorDeviceInfoResponse extends Message<UploadMonitorDeviceInfoResponse, UploadMonitorDeviceInfoResponse.Builder> {
    /**
     * The single adapter instance is passed to the Message base by the constructor and also used
     * by callers for reading and writing.
     */
    public static final ProtoAdapter<UploadMonitorDeviceInfoResponse> ADAPTER = new ProtoAdapter_UploadMonitorDeviceInfoResponse();
    private static final long serialVersionUID = 0;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown fields over means build() reproduces a message with identical
        // bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The buffer is empty, so replace clamps its range to nothing and only inserts the name,
        // yielding "UploadMonitorDeviceInfoResponse{}".
        StringBuilder replace = sb.replace(0, 2, "UploadMonitorDeviceInfoResponse{");
        replace.append('}');
        return replace.toString();
    }

    public UploadMonitorDeviceInfoResponse() {
        this(ByteString.EMPTY);
    }

    public UploadMonitorDeviceInfoResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UploadMonitorDeviceInfoResponse;
    }

    @Override
    public int hashCode() {
        // Only the unknown-field bytes feed the hash, and nothing is cached.
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<UploadMonitorDeviceInfoResponse, Builder> {
        @Override
        public UploadMonitorDeviceInfoResponse build() {
            // build delegates to buildResponse, so the two give the same message.
            return buildResponse();
        }

        public UploadMonitorDeviceInfoResponse buildResponse() {
            return new UploadMonitorDeviceInfoResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UploadMonitorDeviceInfoResponse extends ProtoAdapter<UploadMonitorDeviceInfoResponse> {
        ProtoAdapter_UploadMonitorDeviceInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadMonitorDeviceInfoResponse.class);
        }

        public int encodedSize(UploadMonitorDeviceInfoResponse uploadMonitorDeviceInfoResponse) {
            // The encoded size is just the retained unknown bytes; a message with none encodes to
            // 0 bytes.
            return uploadMonitorDeviceInfoResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UploadMonitorDeviceInfoResponse uploadMonitorDeviceInfoResponse) throws IOException {
            protoWriter.writeBytes(uploadMonitorDeviceInfoResponse.unknownFields());
        }

        public UploadMonitorDeviceInfoResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // endMessage needs the token returned here to finish reading this message's bytes.
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // A tag of -1 marks the end of the message.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                }
                // No tag is declared, so each field's wire type is peeked, its raw value decoded
                // with the matching adapter, and stored for re-encoding.
                FieldEncoding encoding = protoReader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
            }
        }

        public UploadMonitorDeviceInfoResponse redact(UploadMonitorDeviceInfoResponse uploadMonitorDeviceInfoResponse) {
            Builder newBuilder = uploadMonitorDeviceInfoResponse.newBuilder();
            // With the unknown fields cleared, the redacted copy carries no content at all.
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }
}
