/*
 * Models a response message with no declared fields, so all of its wire content is the
 * unknown-field bytes it keeps. ADAPTER decodes every incoming field into a Builder as an unknown
 * field and builds the message when the input ends. Encoding writes those saved bytes back
 * unchanged, so a decode followed by an encode keeps fields this class does not declare.
 * newBuilder and Builder pass the unknown fields between message and builder, and redact removes
 * them.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpgradeSingleMeetingResponse extends Message<UpgradeSingleMeetingResponse, UpgradeSingleMeetingResponse.Builder> {
    /**
     * One adapter instance serves the class; the constructor hands it to the Message base so
     * base-class encoding goes through it.
     */
    public static final ProtoAdapter<UpgradeSingleMeetingResponse> ADAPTER = new ProtoAdapter_UpgradeSingleMeetingResponse();
    private static final long serialVersionUID = 0;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets build() on this builder produce a message with the same
        // bytes as this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no field entries the buffer is empty, so replace clamps its end to 0 and just
        // inserts the name, giving "UpgradeSingleMeetingResponse{}" once the brace is appended.
        StringBuilder replace = sb.replace(0, 2, "UpgradeSingleMeetingResponse{");
        replace.append('}');
        return replace.toString();
    }

    public UpgradeSingleMeetingResponse() {
        this(ByteString.EMPTY);
    }

    public UpgradeSingleMeetingResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UpgradeSingleMeetingResponse;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the unknown-field bytes, as these are the message's whole
        // content, and it is recomputed on each call.
        return unknownFields().hashCode();
    }

    public static final class Builder extends Message.Builder<UpgradeSingleMeetingResponse, Builder> {
        @Override
        public UpgradeSingleMeetingResponse build() {
            // build and buildResponse return the same result, so callers may use either.
            return buildResponse();
        }

        public UpgradeSingleMeetingResponse buildResponse() {
            return new UpgradeSingleMeetingResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UpgradeSingleMeetingResponse extends ProtoAdapter<UpgradeSingleMeetingResponse> {
        ProtoAdapter_UpgradeSingleMeetingResponse() {
            // LENGTH_DELIMITED means the message is written inside another as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, UpgradeSingleMeetingResponse.class);
        }

        public int encodedSize(UpgradeSingleMeetingResponse upgradeSingleMeetingResponse) {
            // With no declared fields the size is just the byte count of the retained unknown
            // fields; an empty message encodes to 0 bytes.
            return upgradeSingleMeetingResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UpgradeSingleMeetingResponse upgradeSingleMeetingResponse) throws IOException {
            protoWriter.writeBytes(upgradeSingleMeetingResponse.unknownFields());
        }

        public UpgradeSingleMeetingResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's region of the input.
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // A tag of -1 marks the end of the message.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                }
                // Every tag is unknown here, so the wire type is peeked and the raw value is
                // decoded with the matching adapter and stored for later encoding.
                FieldEncoding encoding = protoReader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
            }
        }

        public UpgradeSingleMeetingResponse redact(UpgradeSingleMeetingResponse upgradeSingleMeetingResponse) {
            Builder newBuilder = upgradeSingleMeetingResponse.newBuilder();
            // Clearing the unknown fields leaves an empty message, because no declared fields
            // remain.
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }
}
