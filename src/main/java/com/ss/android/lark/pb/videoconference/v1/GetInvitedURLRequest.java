/*
 * Defines an immutable protobuf message with an operation-type enum at tag 1 and a string at tag
 * 2, and converts it to and from the wire format with the Wire library. Instances come from the
 * constructors or from Builder, whose build() rejects a null field. The nested adapter writes the
 * fields in tag order and then any unknown fields kept from decoding. Its decode() starts the
 * builder at RETRIEVE and an empty string, so input that lacks either tag still builds, and an
 * enum number it cannot map is kept as an unknown field.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetInvitedURLRequest extends Message<GetInvitedURLRequest, GetInvitedURLRequest.Builder> {
    public static final ProtoAdapter<GetInvitedURLRequest> ADAPTER = new ProtoAdapter_GetInvitedURLRequest();
    /**
     * These defaults are the same values that decode() places in the builder before it reads any
     * tags.
     */
    public static final InvitedURLOperationType DEFAULT_OPERATIONTYPE = InvitedURLOperationType.RETRIEVE;
    public static final String DEFAULT_OLDINVITEDURL = "";
    private static final long serialVersionUID = 0;
    /**
     * The field is marked REQUIRED, but decode() always supplies a default, so only code that uses
     * the constructor or Builder directly can leave it null.
     */
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.GetInvitedURLRequest$InvitedURLOperationType#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
    public final InvitedURLOperationType operationType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String oldInvitedURL;

    /**
     * Each constant's number is the value written on the wire: RETRIEVE encodes as 0 and RESET as
     * 1.
     */
    public enum InvitedURLOperationType implements WireEnum {
        RETRIEVE(0),
        RESET(1);
        
        public static final ProtoAdapter<InvitedURLOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(InvitedURLOperationType.class);
        private final int value;

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        private InvitedURLOperationType(int i) {
            this.value = i;
        }

        /**
         * newEnumAdapter finds this method to decode numbers. A null return for anything other
         * than 0 or 1 makes the adapter throw EnumConstantNotFoundException, which decode()
         * catches.
         */
        public static InvitedURLOperationType fromValue(int i) {
            if (i == 0) {
                return RETRIEVE;
            }
            if (i != 1) {
                return null;
            }
            return RESET;
        }
    }

    public GetInvitedURLRequest(InvitedURLOperationType invitedURLOperationType, String str) {
        this(invitedURLOperationType, str, ByteString.EMPTY);
    }

    /**
     * There is no null check here. equals, hashCode and the adapter dereference both fields, so
     * callers must pass non-null values.
     */
    public GetInvitedURLRequest(InvitedURLOperationType invitedURLOperationType, String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.operationType = invitedURLOperationType;
        this.oldInvitedURL = str;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copying both fields and the unknown fields means that building straight from this
        // builder gives a message equal to this one.
        Builder builder = new Builder();
        builder.operationType = this.operationType;
        builder.oldInvitedURL = this.oldInvitedURL;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetInvitedURLRequest)) {
            return false;
        }
        GetInvitedURLRequest getInvitedURLRequest = (GetInvitedURLRequest) obj;
        // Unknown fields are part of equality, so two messages with the same known fields but
        // different unknown bytes are not equal.
        if (!unknownFields().equals(getInvitedURLRequest.unknownFields()) || !this.operationType.equals(getInvitedURLRequest.operationType) || !this.oldInvitedURL.equals(getInvitedURLRequest.oldInvitedURL)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int i = this.hashCode;
        // A stored hashCode of 0 means it has not been computed yet. A hash that really is 0 is
        // recomputed on every call.
        if (i != 0) {
            return i;
        }
        // The hash folds in the unknown fields, then operationType, then oldInvitedURL,
        // multiplying the running value by 37 before each addition.
        int hashCode = (((unknownFields().hashCode() * 37) + this.operationType.hashCode()) * 37) + this.oldInvitedURL.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", operationType=");
        sb.append(this.operationType);
        sb.append(", oldInvitedURL=");
        sb.append(this.oldInvitedURL);
        // Each field is appended with a leading ", ". Replacing the first two characters turns the
        // output into, for example, GetInvitedURLRequest{operationType=RESET, oldInvitedURL=abc}.
        StringBuilder replace = sb.replace(0, 2, "GetInvitedURLRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<GetInvitedURLRequest, Builder> {
        public InvitedURLOperationType operationType;
        public String oldInvitedURL;

        @Override // com.squareup.wire.Message.Builder
        public GetInvitedURLRequest build() {
            InvitedURLOperationType invitedURLOperationType = this.operationType;
            // missingRequiredFields builds an exception that names each field that is still null.
            if (invitedURLOperationType == null || this.oldInvitedURL == null) {
                throw Internal.missingRequiredFields(invitedURLOperationType, "operationType", this.oldInvitedURL, "oldInvitedURL");
            }
            return new GetInvitedURLRequest(this.operationType, this.oldInvitedURL, super.buildUnknownFields());
        }

        public Builder setOperationType(InvitedURLOperationType invitedURLOperationType) {
            this.operationType = invitedURLOperationType;
            return this;
        }

        public Builder setOldInvitedURL(String str) {
            this.oldInvitedURL = str;
            return this;
        }
    }

    public static final class ProtoAdapter_GetInvitedURLRequest extends ProtoAdapter<GetInvitedURLRequest> {
        ProtoAdapter_GetInvitedURLRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetInvitedURLRequest.class);
        }

        @Override
        public int encodedSize(GetInvitedURLRequest getInvitedURLRequest) {
            // This size must match what encode() writes: each tagged field plus the raw length of
            // the unknown-field bytes.
            return InvitedURLOperationType.ADAPTER.encodedSizeWithTag(1, getInvitedURLRequest.operationType) + ProtoAdapter.STRING.encodedSizeWithTag(2, getInvitedURLRequest.oldInvitedURL) + getInvitedURLRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetInvitedURLRequest getInvitedURLRequest) throws IOException {
            // Known fields are written first, in tag order. The unknown fields kept from decoding
            // are then appended unchanged.
            InvitedURLOperationType.ADAPTER.encodeWithTag(protoWriter, 1, getInvitedURLRequest.operationType);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getInvitedURLRequest.oldInvitedURL);
            protoWriter.writeBytes(getInvitedURLRequest.unknownFields());
        }

        @Override
        public GetInvitedURLRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The defaults are set first so that a message with no tag 1 or tag 2 still passes the
            // null checks in build().
            builder.setOperationType(InvitedURLOperationType.RETRIEVE);
            builder.setOldInvitedURL("");
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // nextTag returns -1 at the end of the message. endMessage closes the scope that
                // beginMessage opened.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    try {
                        builder.setOperationType(InvitedURLOperationType.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                    }
                } else if (tag != 2) {
                    // Any tag other than 1 or 2 is read raw using the encoding it declares, and is
                    // kept so that re-encoding preserves it.
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.setOldInvitedURL(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public GetInvitedURLRequest redact(GetInvitedURLRequest getInvitedURLRequest) {
            // Redaction only removes the unknown fields. Both declared fields are copied
            // unchanged.
            Builder newBuilder = getInvitedURLRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
