/*
 * Defines an immutable protobuf message that carries one required string, user_id, at field tag 1,
 * along with the Wire builder and adapter that create, encode and decode it. Callers fill a
 * Builder and call build(), which rejects a missing user_id. The adapter writes tag 1 and then any
 * preserved unknown fields, and decoding reads tags back into a Builder before building. Unknown
 * fields survive a decode and encode round trip, while redact drops them.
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

public final class GetContactInfoRequest extends Message<GetContactInfoRequest, GetContactInfoRequest.Builder> {
    /**
     * One shared adapter, handed to the superclass by every instance; encoding, decoding and
     * redaction of this message all go through it.
     */
    public static final ProtoAdapter<GetContactInfoRequest> ADAPTER = new ProtoAdapter_GetContactInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Declared default for user_id; decode presets the same empty value on its own, while build()
     * applies no default.
     */
    public static final String DEFAULT_USER_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String user_id;

    public GetContactInfoRequest(String user_id) {
        this(user_id, ByteString.EMPTY);
    }

    /**
     * Takes the unknown fields collected by decode or a Builder so they are written back out on
     * encode; user_id is stored as given.
     */
    public GetContactInfoRequest(String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies the field and the unknown fields into a fresh Builder, so the builder can be
        // edited and rebuilt without changing this instance.
        Builder builder = new Builder();
        builder.userId = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetContactInfoRequest)) return false;
        GetContactInfoRequest o = (GetContactInfoRequest) other;
        // Unknown fields take part in equality, so two requests with the same user_id but
        // different preserved extra bytes are not equal; user_id is dereferenced directly because
        // build() refuses a null one.
        return unknownFields().equals(o.unknownFields())
                && user_id.equals(o.user_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so
        // it is worked out once and reused.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + user_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", user_id=").append(user_id);
        // Each field is appended with a leading ", ", and the first two characters are then
        // replaced by the class name and brace, giving for example
        // GetContactInfoRequest{user_id=42}.
        return builder.replace(0, 2, "GetContactInfoRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetContactInfoRequest, Builder> {
        public String userId;

        public Builder() {
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public GetContactInfoRequest build() {
            // user_id is marked REQUIRED, so building without it throws the
            // missing-required-fields error instead of producing a message.
            if (userId == null) {
                throw Internal.missingRequiredFields(userId, "user_id");
            }
            return new GetContactInfoRequest(userId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetContactInfoRequest extends ProtoAdapter<GetContactInfoRequest> {
        ProtoAdapter_GetContactInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetContactInfoRequest.class);
        }

        @Override
        public int encodedSize(GetContactInfoRequest value) {
            // Size is the tag key, the length prefix and the UTF-8 bytes, plus the raw
            // unknown-field bytes; for user_id "ab" that is 1 key byte + 1 length byte + 2 = 4
            // bytes before unknown fields.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetContactInfoRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetContactInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presets an empty user id so that input lacking tag 1 still builds instead of failing
            // the required-field check.
            builder.setUserId("");
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds opened by beginMessage are used up; endMessage
            // must then be called with the same token.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setUserId(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so fields this class does not declare are written out again on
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
        public GetContactInfoRequest redact(GetContactInfoRequest value) {
            // Redaction clears only the unknown fields; user_id is kept as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
