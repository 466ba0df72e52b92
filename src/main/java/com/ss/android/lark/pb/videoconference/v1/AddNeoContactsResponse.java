/*
 * Defines the immutable protobuf response that holds a list of Contact records at tag 1. A message
 * is built through its constructors or through the mutable Builder. The nested ProtoAdapter
 * writes, sizes, reads and redacts it, delegating every element to Contact.ADAPTER. Decoding
 * appends one Contact per tag-1 occurrence and keeps any other tag as an unknown field, so
 * re-encoding reproduces it.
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

public final class AddNeoContactsResponse
        extends Message<AddNeoContactsResponse, AddNeoContactsResponse.Builder> {
    public static final ProtoAdapter<AddNeoContactsResponse> ADAPTER = new ProtoAdapter_AddNeoContactsResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Contact> added_users;

    public AddNeoContactsResponse(List<Contact> added_users) {
        this(added_users, okio.ByteString.EMPTY);
    }

    /**
     * Stores an immutable copy of the list, so the caller's list or a Builder's list can change
     * later without affecting this message.
     */
    public AddNeoContactsResponse(List<Contact> added_users, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.added_users = Internal.immutableCopyOf("added_users", added_users);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Hands back a mutable copy, so the builder can add or remove contacts before rebuilding.
        builder.addedUsers = Internal.copyOf("added_users", added_users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddNeoContactsResponse)) {
            return false;
        }
        AddNeoContactsResponse o = (AddNeoContactsResponse) other;
        return unknownFields().equals(o.unknownFields())
                && added_users.equals(o.added_users);
    }

    @Override
    public int hashCode() {
        // A value of 0 marks the cache as uncomputed; the hash mixes the unknown fields and the
        // list with multiplier 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + added_users.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!added_users.isEmpty()) {
            builder.append(", added_users=").append(added_users);
        }
        // With an empty list nothing is appended and the output is AddNeoContactsResponse{};
        // otherwise the leading ", " is replaced by the prefix.
        return builder.replace(0, 2, "AddNeoContactsResponse{").append('}').toString();
    }

    public static final class Builder
            extends Message.Builder<AddNeoContactsResponse, Builder> {
        public List<Contact> addedUsers;

        public Builder() {
            addedUsers = Internal.newMutableList();
        }

        /**
         * Cannot fail on missing data, since the only field is repeated; an empty list builds a
         * response with no contacts.
         */
        public AddNeoContactsResponse buildResponse() {
            return new AddNeoContactsResponse(addedUsers, super.buildUnknownFields());
        }

        @Override
        public AddNeoContactsResponse build() {
            return buildResponse();
        }
    }

    public static final class ProtoAdapter_AddNeoContactsResponse extends ProtoAdapter<AddNeoContactsResponse> {
        ProtoAdapter_AddNeoContactsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AddNeoContactsResponse.class);
        }

        @Override
        public int encodedSize(AddNeoContactsResponse value) {
            // Must agree with encode: the size is the per-element tag-1 sizes plus the raw
            // unknown-field bytes.
            return Contact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.added_users)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AddNeoContactsResponse value) throws IOException {
            Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.added_users);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AddNeoContactsResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.addedUsers.add(Contact.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are read by their reported wire encoding and kept raw.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public AddNeoContactsResponse redact(AddNeoContactsResponse value) {
            Builder builder = value.newBuilder();
            // Redacts each contact through Contact.ADAPTER and then drops the unknown fields; the
            // list keeps its length.
            Internal.redactElements(builder.addedUsers, Contact.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
