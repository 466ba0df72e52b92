/*
 * Holds a protobuf request made of a repeated list of Contact entries under tag 1 and a required
 * boolean under tag 2, plus unrecognized fields. The Builder keeps these under the names contacts
 * and matchAll. newBuilder copies into them, and buildMessage maps them back to infos and
 * is_auto_add, refusing to build while matchAll is null. The nested adapter decodes starting from
 * is_auto_add set to false, so input that lacks tag 2 still builds.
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

public final class MatchContactsRequest extends Message<MatchContactsRequest, MatchContactsRequest.Builder> {
    public static final ProtoAdapter<MatchContactsRequest> ADAPTER = new ProtoAdapter_MatchContactsRequest();
    /**
     * This is the same value decode presets before reading, so a message without tag 2 reads as
     * false.
     */
    public static final Boolean DEFAULT_IS_AUTO_ADD = false;
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Contact> infos;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_auto_add;

    public MatchContactsRequest(List<Contact> infos, Boolean is_auto_add) {
        this(infos, is_auto_add, ByteString.EMPTY);
    }

    public MatchContactsRequest(List<Contact> infos, Boolean is_auto_add, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as an immutable copy, so later edits to the caller's list or the builder's list
        // do not reach this message.
        this.infos = Internal.immutableCopyOf("infos", infos);
        this.is_auto_add = is_auto_add;
    }

    @Override
    public MatchContactsRequest.Builder newBuilder() {
        Builder builder = new Builder();
        // The builder's contacts and matchAll hold infos and is_auto_add under other names, so a
        // copy is edited through those two fields.
        builder.contacts = Internal.copyOf("infos", this.infos);
        builder.matchAll = this.is_auto_add;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MatchContactsRequest)) {
            return false;
        } else {
            MatchContactsRequest o = (MatchContactsRequest)other;
            // Unknown fields are compared first. is_auto_add.equals is then called directly, which
            // relies on the required flag being non-null as buildMessage enforces.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.infos.equals(o.infos) ? false : this.is_auto_add.equals(o.is_auto_add));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // For example, an unknown-fields hash of 1, a list hash of 2 and Boolean.TRUE (hash
            // 1231) give (1*37+2)*37+1231 = 2674.
            result = ((this.unknownFields().hashCode() * 37 + this.infos.hashCode()) * 37 + this.is_auto_add.hashCode());
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.infos.isEmpty()) {
            builder.append(", infos=");
            builder.append(this.infos);
        }

        // The required flag is always printed, even when false, while an empty list is left out of
        // the text.
        builder.append(", is_auto_add=");
        builder.append(this.is_auto_add);
        return builder.replace(0, 2, "MatchContactsRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_MatchContactsRequest extends ProtoAdapter<MatchContactsRequest> {
        ProtoAdapter_MatchContactsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, MatchContactsRequest.class);
        }

        @Override
        public int encodedSize(MatchContactsRequest value) {
            // is_auto_add is sized with no null check because it is required. Each list element is
            // sized with its own tag-1 header.
            return Contact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.infos) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_auto_add) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MatchContactsRequest value) throws IOException {
            Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infos);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_add);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MatchContactsRequest decode(ProtoReader reader) throws IOException {
            MatchContactsRequest.Builder builder = new MatchContactsRequest.Builder();
            // Presetting false means input without tag 2 still passes the required check in
            // buildMessage.
            builder.setIsAutoAdd(false);
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 record adds one Contact, keeping the order in which they
                        // arrive.
                        builder.contacts.add(Contact.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // If tag 2 appears more than once, the last value read wins.
                        builder.setIsAutoAdd(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public MatchContactsRequest redact(MatchContactsRequest value) {
            MatchContactsRequest.Builder builder = value.newBuilder();
            // Each Contact is redacted in place and the unknown fields are dropped, while
            // is_auto_add is kept as it is.
            Internal.redactElements(builder.contacts, Contact.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MatchContactsRequest, MatchContactsRequest.Builder> {
        public List<Contact> contacts;
        public Boolean matchAll;

        public Builder() {
            // Starts with an empty mutable list so decode can add Contacts straight away, while
            // matchAll starts null until it is set.
            this.contacts = Internal.newMutableList();
        }

        @Override
        public MatchContactsRequest build() {
            return buildMessage();
        }

        /**
         * The only setter. It fills matchAll, while contacts is changed through the public field.
         */
        public MatchContactsRequest.Builder setIsAutoAdd(Boolean is_auto_add) {
            this.matchAll = is_auto_add;
            return this;
        }

        public MatchContactsRequest buildMessage() {
            // Throws when is_auto_add was never set, as in new Builder().build(). Decode avoids
            // this by presetting false.
            if (this.matchAll == null) {
                throw Internal.missingRequiredFields(new Object[]{this.matchAll, "is_auto_add"});
            } else {
                return new MatchContactsRequest(this.contacts, this.matchAll, super.buildUnknownFields());
            }
        }
    }
}
