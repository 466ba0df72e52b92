/*
 * Carries a single required target user id and converts it to and from the protobuf wire format
 * through Wire. Callers assemble values in the Builder, which rejects a null id. The nested
 * adapter sizes, writes and reads tag 1, and passes any other tag through as unknown bytes. The
 * message is immutable; newBuilder copies the id and the unknown bytes for edits.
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

public final class GetPhoneQueryQuotaRequest extends Message<GetPhoneQueryQuotaRequest, GetPhoneQueryQuotaRequest.Builder> {
    public static final ProtoAdapter<GetPhoneQueryQuotaRequest> ADAPTER = new ProtoAdapter_GetPhoneQueryQuotaRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Equal to the "" that decode seeds before reading, though decode writes the literal.
     */
    public static final String DEFAULT_TARGET_USER_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String target_user_id;

    public GetPhoneQueryQuotaRequest(String target_user_id) {
        this(target_user_id,ByteString.EMPTY);
    }

    public GetPhoneQueryQuotaRequest(String target_user_id,ByteString unknownFields) {
        super(ADAPTER,unknownFields);
        this.target_user_id = target_user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.targetUserId = target_user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPhoneQueryQuotaRequest)) return false;
        GetPhoneQueryQuotaRequest o = (GetPhoneQueryQuotaRequest) other;
        // target_user_id is dereferenced directly because the Builder never produces a null id;
        // two messages with the same id but different unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && target_user_id.equals(o.target_user_id);
    }

    @Override
    public int hashCode() {
        // The hash uses the same caching scheme, where 0 means not yet computed; the value is the
        // unknown-field hash times 37 plus the hash of the id.
        int result = hashCode;
        if (result == 0) {
            result =unknownFields().hashCode();
            result = result * 37 + target_user_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", target_user_id=").append(target_user_id);
        // Replaces the leading ", " written above, so id "u1" prints as
        // GetPhoneQueryQuotaRequest{target_user_id=u1}.
        return builder.replace(0, 2, "GetPhoneQueryQuotaRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPhoneQueryQuotaRequest, Builder> {
        public String targetUserId;

        @Override
        public GetPhoneQueryQuotaRequest build() {
            return buildRequest();
        }

        public Builder setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
            return this;
        }

        /**
         * Only a null id makes Internal.missingRequiredFields throw; an empty string passes.
         */
        public GetPhoneQueryQuotaRequest buildRequest() {
            if (targetUserId == null) {
                throw Internal.missingRequiredFields(this.targetUserId,"target_user_id");
            }
            return new GetPhoneQueryQuotaRequest(targetUserId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetPhoneQueryQuotaRequest extends ProtoAdapter<GetPhoneQueryQuotaRequest> {
        ProtoAdapter_GetPhoneQueryQuotaRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneQueryQuotaRequest.class);
        }

        @Override
        public int encodedSize(GetPhoneQueryQuotaRequest value) {
            // The id is always counted, even when empty: "" still costs 1 key byte plus a length
            // byte of 0, matching the unconditional write in encode.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.target_user_id)
                    +  value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneQueryQuotaRequest value) throws IOException {
            // Written unconditionally as the required field, followed by any unknown bytes in the
            // order they were captured.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.target_user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneQueryQuotaRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Because of this seed, input without tag 1 decodes to an empty id instead of throwing
            // in buildRequest.
            builder.setTargetUserId("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.setTargetUserId(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are kept as raw values so that encode writes them out
                        // again.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public GetPhoneQueryQuotaRequest redact(GetPhoneQueryQuotaRequest value) {
            // Only unknown fields are removed; the id is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
