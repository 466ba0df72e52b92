/*
 * Defines the immutable protobuf reply that says whether a user is a contact: a required boolean
 * is_contact at tag 1 and an optional nested Contact at tag 2. A Builder assembles it and rejects
 * a missing is_contact. The adapter encodes tag 1, then tag 2 only when a contact is present, then
 * the preserved unknown fields, and decodes back through the Builder. The nested Contact is sized,
 * written, read and redacted by Contact.ADAPTER.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetContactInfoResponse extends Message<GetContactInfoResponse, GetContactInfoResponse.Builder> {
    public static final ProtoAdapter<GetContactInfoResponse> ADAPTER = new ProtoAdapter_GetContactInfoResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Declared default for is_contact; decode presets false on its own, while build() applies no
     * default.
     */
    public static final Boolean DEFAULT_IS_CONTACT = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_contact;

    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER"
    )
    @Nullable
    public final Contact contact;

    public GetContactInfoResponse(Boolean is_contact, @Nullable Contact contact) {
        this(is_contact, contact, ByteString.EMPTY);
    }

    /**
     * A null contact means field 2 is absent; is_contact is stored as given.
     */
    public GetContactInfoResponse(Boolean is_contact, @Nullable Contact contact, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_contact = is_contact;
        this.contact = contact;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isContact = is_contact;
        builder.contact = contact;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetContactInfoResponse)) return false;
        GetContactInfoResponse o = (GetContactInfoResponse) other;
        // is_contact is compared directly because build() refuses null for it, while the optional
        // contact goes through a null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
                && is_contact.equals(o.is_contact)
                && Internal.equals(contact, o.contact);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + is_contact.hashCode();
            // An absent contact adds 0 to the hash, so the chain is defined with or without one.
            result = result * 37 + (contact != null ? contact.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", is_contact=").append(is_contact);
        // Only a present contact is printed, so a reply with is_contact true and no contact reads
        // GetContactInfoResponse{is_contact=true}.
        if (contact != null) builder.append(", contact=").append(contact);
        return builder.replace(0, 2, "GetContactInfoResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetContactInfoResponse, Builder> {
        public Boolean isContact;

        public Contact contact;

        public Builder() {
        }

        public Builder setIsContact(Boolean isContact) {
            this.isContact = isContact;
            return this;
        }

        public Builder setContact(Contact contact) {
            this.contact = contact;
            return this;
        }

        @Override
        public GetContactInfoResponse build() {
            // is_contact is REQUIRED, so build() throws when it was never set; contact may stay
            // null.
            if (isContact == null) {
                throw Internal.missingRequiredFields(isContact, "is_contact");
            }
            return new GetContactInfoResponse(isContact, contact, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetContactInfoResponse extends ProtoAdapter<GetContactInfoResponse> {
        ProtoAdapter_GetContactInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetContactInfoResponse.class);
        }

        @Override
        public int encodedSize(GetContactInfoResponse value) {
            // A boolean with its tag costs 2 bytes (one key byte and one varint byte), and the
            // contact adds its own tagged, length-prefixed size only when present; is_contact
            // false with no contact gives 2 bytes plus unknown fields.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_contact)
                    + (value.contact != null ? Contact.ADAPTER.encodedSizeWithTag(2, value.contact) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetContactInfoResponse value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_contact);
            // A null contact is skipped, matching encodedSize, so the computed length equals the
            // bytes written.
            if (value.contact != null) Contact.ADAPTER.encodeWithTag(writer, 2, value.contact);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetContactInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presets false so a reply missing tag 1 still builds instead of failing the
            // required-field check.
            builder.setIsContact(false);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setIsContact(ProtoAdapter.BOOL.decode(reader)); break;
                    // A repeated tag 2 replaces the earlier contact, so the last one read wins.
                    case 2: builder.setContact(Contact.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are kept as raw values so they are written out again on
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetContactInfoResponse redact(GetContactInfoResponse value) {
            Builder builder = value.newBuilder();
            // The nested contact is redacted through its own adapter so Contact's redaction rules
            // apply to it; is_contact is kept.
            if (builder.contact != null) builder.contact = Contact.ADAPTER.redact(builder.contact);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
