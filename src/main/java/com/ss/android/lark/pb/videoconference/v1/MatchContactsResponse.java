/*
 * Holds a protobuf response with two repeated Contact lists, old_contacts under tag 1 and
 * new_contacts under tag 2, and an optional boolean is_partial_match under tag 3, plus
 * unrecognized fields. Messages are immutable and change only through newBuilder and
 * Builder.buildMessage, which requires no field. The nested adapter writes both lists in order and
 * writes the flag only when it is non-null. Decoding presets the flag to false, so a decoded
 * message always has a non-null flag, while one built by hand may hold null.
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

public final class MatchContactsResponse extends Message<MatchContactsResponse, MatchContactsResponse.Builder> {
    public static final ProtoAdapter<MatchContactsResponse> ADAPTER = new ProtoAdapter_MatchContactsResponse();
    /**
     * Matches the false that decode presets, which is what a message without tag 3 reads as.
     */
    public static final Boolean DEFAULT_IS_PARTIAL_MATCH = false;
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Contact> old_contacts;
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Contact> new_contacts;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_partial_match;

    public MatchContactsResponse(List<Contact> old_contacts, List<Contact> new_contacts, Boolean is_partial_match) {
        this(old_contacts, new_contacts, is_partial_match, ByteString.EMPTY);
    }

    public MatchContactsResponse(List<Contact> old_contacts, List<Contact> new_contacts, Boolean is_partial_match, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both lists are stored as immutable copies, so later edits to the caller's or builder's
        // lists do not reach this message.
        this.old_contacts = Internal.immutableCopyOf("old_contacts", old_contacts);
        this.new_contacts = Internal.immutableCopyOf("new_contacts", new_contacts);
        this.is_partial_match = is_partial_match;
    }

    @Override
    public MatchContactsResponse.Builder newBuilder() {
        Builder builder = new Builder();
        builder.old_contacts = Internal.copyOf("old_contacts", this.old_contacts);
        builder.new_contacts = Internal.copyOf("new_contacts", this.new_contacts);
        builder.is_partial_match = this.is_partial_match;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MatchContactsResponse)) {
            return false;
        } else {
            MatchContactsResponse o = (MatchContactsResponse)other;
            // The lists are compared directly, but the optional flag goes through Internal.equals
            // because it may be null on a message built by hand.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.old_contacts.equals(o.old_contacts) ? false : (!this.new_contacts.equals(o.new_contacts) ? false : Internal.equals(this.is_partial_match, o.is_partial_match)));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.old_contacts.hashCode();
            result = result * 37 + this.new_contacts.hashCode();
            // A null flag contributes 0. For example, an unknown-fields hash of 0, list hashes of
            // 1 and 1, and TRUE (1231) give ((0*37+1)*37+1)*37+1231 = 2637.
            result = result * 37 + (this.is_partial_match != null ? this.is_partial_match.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists and a null flag are left out of the text, so a message with nothing set
        // prints as MatchContactsResponse{}.
        if (!this.old_contacts.isEmpty()) {
            builder.append(", old_contacts=");
            builder.append(this.old_contacts);
        }

        if (!this.new_contacts.isEmpty()) {
            builder.append(", new_contacts=");
            builder.append(this.new_contacts);
        }

        if (this.is_partial_match != null) {
            builder.append(", is_partial_match=");
            builder.append(this.is_partial_match);
        }

        return builder.replace(0, 2, "MatchContactsResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_MatchContactsResponse extends ProtoAdapter<MatchContactsResponse> {
        ProtoAdapter_MatchContactsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, MatchContactsResponse.class);
        }

        @Override
        public int encodedSize(MatchContactsResponse value) {
            // Each list element is sized with its own tag header, and the flag is counted only
            // when non-null, matching what encode writes.
            return Contact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.old_contacts) + Contact.ADAPTER.asRepeated().encodedSizeWithTag(2, value.new_contacts) + (value.is_partial_match != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_partial_match) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MatchContactsResponse value) throws IOException {
            Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.old_contacts);
            Contact.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.new_contacts);
            // Only a non-null flag is written, so a null flag leaves no tag 3 on the wire, and a
            // decoder then reads it back as false.
            if (value.is_partial_match != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_partial_match);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MatchContactsResponse decode(ProtoReader reader) throws IOException {
            MatchContactsResponse.Builder builder = new MatchContactsResponse.Builder();
            // This preset is why a decoded message never has a null flag, even when tag 3 is
            // absent.
            builder.setIsPartialMatch(false);
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch(tag) {
                    case 1:
                        // Tag-1 and tag-2 records may arrive interleaved. Each one goes to its own
                        // list, and each list keeps its arrival order.
                        builder.old_contacts.add(Contact.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.new_contacts.add(Contact.ADAPTER.decode(reader));
                        break;
                    case 3:
                        // If tag 3 appears more than once, the last value read wins.
                        builder.setIsPartialMatch(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public MatchContactsResponse redact(MatchContactsResponse value) {
            MatchContactsResponse.Builder builder = value.newBuilder();
            // Every Contact in both lists is redacted in place and the unknown fields are dropped,
            // while the flag is kept unchanged.
            Internal.redactElements(builder.old_contacts, Contact.ADAPTER);
            Internal.redactElements(builder.new_contacts, Contact.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MatchContactsResponse, MatchContactsResponse.Builder> {
        public List<Contact> old_contacts;
        public List<Contact> new_contacts;
        public Boolean is_partial_match;

        public Builder() {
            // Both lists start empty and mutable so decode can add to them directly, while the
            // flag starts null.
            this.old_contacts = Internal.newMutableList();
            this.new_contacts = Internal.newMutableList();
        }

        @Override
        public MatchContactsResponse build() {
            return buildMessage();
        }

        public MatchContactsResponse.Builder setIsPartialMatch(Boolean is_partial_match) {
            this.is_partial_match = is_partial_match;
            return this;
        }

        public MatchContactsResponse buildMessage() {
            // No field is checked here, so a builder whose flag was never set yields a message
            // with a null is_partial_match.
            return new MatchContactsResponse(this.old_contacts, this.new_contacts, this.is_partial_match, super.buildUnknownFields());
        }
    }
}
