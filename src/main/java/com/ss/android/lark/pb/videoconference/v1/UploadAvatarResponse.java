/*
 * Models a response carrying one required string, key, at tag 1, plus any unknown fields read from
 * the wire. ADAPTER decodes into a Builder, which is seeded with an empty key, and buildResponse
 * turns it into an immutable message. The builder throws if key is null. Encoding writes key first
 * and then the saved unknown bytes. equals and hashCode cover both key and unknown fields, and
 * newBuilder copies both so a message can be rebuilt unchanged.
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

public final class UploadAvatarResponse extends Message<UploadAvatarResponse, UploadAvatarResponse.Builder> {
    public static final ProtoAdapter<UploadAvatarResponse> ADAPTER = new ProtoAdapter_UploadAvatarResponse();
    public static final String DEFAULT_KEY = "";
    private static final long serialVersionUID = 0;
    /**
     * Required at tag 1; equals and hashCode call methods on key, so a message is expected to hold
     * a non-null value, which buildResponse enforces.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String key;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying key and the unknown fields means build() on the returned builder yields a
        // message equal to this one.
        builder.key = this.key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", key=");
        sb.append(this.key);
        // The leading ", " from the first entry is replaced by the name and brace; for key "abc"
        // the result is "UploadAvatarResponse{key=abc}".
        StringBuilder replace = sb.replace(0, 2, "UploadAvatarResponse{");
        replace.append('}');
        return replace.toString();
    }

    public UploadAvatarResponse(String str) {
        this(str, ByteString.EMPTY);
    }

    public UploadAvatarResponse(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.key = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UploadAvatarResponse)) {
            return false;
        }
        UploadAvatarResponse uploadAvatarResponse = (UploadAvatarResponse) obj;
        // Two messages are equal only when both their unknown-field bytes and their key strings
        // match.
        if (!unknownFields().equals(uploadAvatarResponse.unknownFields()) || !this.key.equals(uploadAvatarResponse.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // hash that really is 0 gets recomputed each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The unknown-field hash is multiplied by 37 before the key hash is added, so both parts
        // affect the result.
        int hashCode = (unknownFields().hashCode() * 37) + this.key.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<UploadAvatarResponse, Builder> {
        public String key;

        @Override
        public UploadAvatarResponse build() {
            return buildResponse();
        }

        public Builder setKey(String str) {
            this.key = str;
            return this;
        }

        public UploadAvatarResponse buildResponse() {
            String str = this.key;
            // A null key stops the build with the exception from Internal.missingRequiredFields,
            // which names "key".
            if (str != null) {
                return new UploadAvatarResponse(this.key, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(new Object[]{str, "key"});
        }
    }

    public static final class ProtoAdapter_UploadAvatarResponse extends ProtoAdapter<UploadAvatarResponse> {
        ProtoAdapter_UploadAvatarResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadAvatarResponse.class);
        }

        public int encodedSize(UploadAvatarResponse uploadAvatarResponse) {
            // Counts the tag, length and bytes of key plus the unknown bytes; key "ab" takes one
            // tag byte, one length byte and two data bytes, so 4 in all.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, uploadAvatarResponse.key) + uploadAvatarResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UploadAvatarResponse uploadAvatarResponse) throws IOException {
            // key goes first, and the unknown fields follow in their saved form.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, uploadAvatarResponse.key);
            protoWriter.writeBytes(uploadAvatarResponse.unknownFields());
        }

        public UploadAvatarResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Seeding key means an input without tag 1 still builds instead of failing the
            // required-field check.
            builder.setKey("");
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // A tag of -1 marks the end of the message.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                } else if (tag != 1) {
                    FieldEncoding encoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 occurs more than once, setKey overwrites, so the last value read
                    // wins.
                    builder.setKey(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        public UploadAvatarResponse redact(UploadAvatarResponse uploadAvatarResponse) {
            Builder newBuilder = uploadAvatarResponse.newBuilder();
            newBuilder.clearUnknownFields();
            // The result keeps key and drops only the unknown fields.
            return newBuilder.buildResponse();
        }
    }
}
