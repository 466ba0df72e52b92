/*
 * Wire protobuf message holding one repeated string field, tag 1, of invited URLs, plus any
 * unknown fields it was decoded with. Instances are immutable. To change one, call newBuilder,
 * which copies the list into a mutable Builder, then call build. The nested adapter computes the
 * encoded size and writes and reads the wire form. It keeps unrecognised tags so encode writes
 * them again, and redact strips them.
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
import java.util.List;

import okio.ByteString;

public final class AcceptInvitationsRequest extends Message<AcceptInvitationsRequest, AcceptInvitationsRequest.Builder> {
    public static final ProtoAdapter<AcceptInvitationsRequest> ADAPTER = new ProtoAdapter_AcceptInvitationsRequest();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> invitedURLs;

    public AcceptInvitationsRequest(List<String> invitedURLs) {
        this(invitedURLs, ByteString.EMPTY);
    }

    public AcceptInvitationsRequest(List<String> invitedURLs, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored through Wire's Internal.immutableCopyOf, so the message's list cannot be modified
        // afterwards.
        this.invitedURLs = Internal.immutableCopyOf("invitedURLs", invitedURLs);
    }

    public Builder newBuilder() {
        AcceptInvitationsRequest.Builder builder = new AcceptInvitationsRequest.Builder();
        // Internal.copyOf gives the builder a mutable copy, so adding to builder.invitedURLs
        // leaves this message untouched.
        builder.invitedURLs = Internal.copyOf("invitedURLs", this.invitedURLs);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AcceptInvitationsRequest)) {
            return false;
        } else {
            AcceptInvitationsRequest o = (AcceptInvitationsRequest) other;
            // Unknown fields are compared first, so two requests with the same URLs but different
            // retained unknown tags are not equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : this.invitedURLs.equals(o.invitedURLs);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // hash that really works out to 0 is recomputed on each call. The value is the
        // unknownFields hash times 37 plus the list hash.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.invitedURLs.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out. Each field is appended with a leading ", ", and replace(0, 2,
        // ...) swaps that separator for the class prefix. For [a, b] the result is
        // "AcceptInvitationsRequest{invitedURLs=[a, b]}". With no URLs the builder is empty, so
        // the result is "AcceptInvitationsRequest{}".
        if (!this.invitedURLs.isEmpty()) {
            builder.append(", invitedURLs=");
            builder.append(this.invitedURLs);
        }

        return builder.replace(0, 2, "AcceptInvitationsRequest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AcceptInvitationsRequest, Builder> {
        public List<String> invitedURLs = Internal.newMutableList();

        public Builder() {
        }

        /**
         * Passes the builder's live list together with the collected unknown fields; the
         * constructor makes its own immutable copy of the list.
         */
        public AcceptInvitationsRequest buildInvitationsRequest() {
            return new AcceptInvitationsRequest(this.invitedURLs, super.buildUnknownFields());
        }

        @Override
        public AcceptInvitationsRequest build() {
            return this.buildInvitationsRequest();
        }
    }

    public static final class ProtoAdapter_AcceptInvitationsRequest extends ProtoAdapter<AcceptInvitationsRequest> {
        ProtoAdapter_AcceptInvitationsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AcceptInvitationsRequest.class);
        }

        public int encodedSize(AcceptInvitationsRequest value) {
            // Tag 1 is counted once per element, plus the raw unknown-field bytes. For example,
            // one URL "ab" costs a tag byte, a length byte and two data bytes, 4 in all.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.invitedURLs) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AcceptInvitationsRequest value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.invitedURLs);
            writer.writeBytes(value.unknownFields());
        }

        public AcceptInvitationsRequest decode(ProtoReader reader) throws IOException {
            AcceptInvitationsRequest.Builder builder = new AcceptInvitationsRequest.Builder();
            long token = reader.beginMessage();

            // Reads tags until nextTag returns -1 at the end of this message, then closes the
            // message with the token from beginMessage.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildInvitationsRequest();
                }

                // Tags other than 1 are kept as unknown fields along with their wire encoding, so
                // encoding the message again reproduces them.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A repeated string arrives as separate tag-1 entries. Each is appended in
                    // arrival order, and duplicates are kept.
                    builder.invitedURLs.add(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public AcceptInvitationsRequest redact(AcceptInvitationsRequest value) {
            // Redaction only drops unknown fields; the URLs pass through unchanged.
            AcceptInvitationsRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildInvitationsRequest();
        }
    }
}
