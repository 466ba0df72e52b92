/*
 * Carries one required string, invited_url, as a protobuf message on the Wire runtime. The
 * immutable message holds the value and any fields it did not recognize. The Builder collects
 * values and checks the required one, and the adapter moves instances to and from bytes. Decoding
 * runs through a fresh Builder and ends in buildRequest, so decoded instances pass the same null
 * check as hand-built ones. newBuilder is how a caller derives a changed copy.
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

public final class VerifyInvitedURLRequest extends Message<VerifyInvitedURLRequest, VerifyInvitedURLRequest.Builder> {
    /**
     * One shared adapter is handed to the superclass constructor and serves as the encoder and
     * decoder for every instance.
     */
    public static final ProtoAdapter<VerifyInvitedURLRequest> ADAPTER = new ProtoAdapter_VerifyInvitedURLRequest();
    private static final long serialVersionUID = 0L;
    /**
     * This is the same empty value that decode presets before reading, so a message that lacks tag
     * 1 reads as this.
     */
    public static final String DEFAULT_INVITED_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String invited_url;

    public VerifyInvitedURLRequest(String invited_url) {
        // Use this form when building outside a decode, since there are no unknown fields to
        // carry.
        this(invited_url, ByteString.EMPTY);
    }

    public VerifyInvitedURLRequest(String invited_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.invited_url = invited_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.invitedUrl = invited_url;
        // Unknown fields are copied too, so a round trip through newBuilder and build keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyInvitedURLRequest)) return false;
        VerifyInvitedURLRequest o = (VerifyInvitedURLRequest) other;
        return unknownFields().equals(o.unknownFields())
                && invited_url.equals(o.invited_url);
    }

    @Override
    public int hashCode() {
        // The cached hashCode field from Message stays 0 until it is first computed; a result that
        // happens to be 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + invited_url.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is appended with a leading ", ". The replace below swaps those first two
        // characters for the class prefix, giving for example
        // VerifyInvitedURLRequest{invited_url=abc}.
        builder.append(", invited_url=").append(invited_url);
        return builder.replace(0, 2, "VerifyInvitedURLRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VerifyInvitedURLRequest, Builder> {
        public String invitedUrl;

        public Builder setInvitedUrl(String invitedUrl) {
            this.invitedUrl = invitedUrl;
            return this;
        }

        @Override
        public VerifyInvitedURLRequest build() {
            return buildRequest();
        }

        /**
         * A null invitedUrl is rejected through Internal.missingRequiredFields, which names the
         * missing field; an empty string passes.
         */
        public VerifyInvitedURLRequest buildRequest() {
            if (invitedUrl == null) {
                throw Internal.missingRequiredFields(invitedUrl, "invited_url");
            }
            return new VerifyInvitedURLRequest(invitedUrl, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VerifyInvitedURLRequest extends ProtoAdapter<VerifyInvitedURLRequest> {
        ProtoAdapter_VerifyInvitedURLRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, VerifyInvitedURLRequest.class);
        }

        @Override
        public int encodedSize(VerifyInvitedURLRequest value) {
            // This must agree with encode below: the tagged string size plus the raw bytes of the
            // unknown fields, which are written after it.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.invited_url)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerifyInvitedURLRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.invited_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerifyInvitedURLRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Because of this preset, input without tag 1, including zero bytes, decodes to
            // invited_url "" instead of failing the required check in buildRequest.
            builder.setInvitedUrl("");
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites the
            // earlier value, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.setInvitedUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Tags this class does not know are read with the raw adapter for their
                        // wire type and kept, so encode writes them back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public VerifyInvitedURLRequest redact(VerifyInvitedURLRequest value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; invited_url is kept as it is.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
