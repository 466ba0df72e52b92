/*
 * Defines an immutable protobuf message that pairs a URL string at tag 1 with an enum at tag 2
 * giving one of three states, and handles its Wire encoding and decoding. Builder assembles
 * instances and refuses to build if either field is null. The nested adapter sizes, writes and
 * reads the fields in tag order and carries any unrecognised data along as unknown fields. Its
 * decode() begins from an empty string and VALID, so a reply that omits a field still yields a
 * complete message.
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

public final class GetInvitedURLResponse extends Message<GetInvitedURLResponse, GetInvitedURLResponse.Builder> {
    public static final ProtoAdapter<GetInvitedURLResponse> ADAPTER = new ProtoAdapter_GetInvitedURLResponse();
    /**
     * This default and the empty-string default below are the starting values that decode() gives
     * the builder.
     */
    public static final InvitedURLInvalidReason DEFAULT_REASON = InvitedURLInvalidReason.VALID;
    public static final String DEFAULT_INVITEDURL = "";
    private static final long serialVersionUID = 0;
    /**
     * Although the label is REQUIRED, the decoder fills in a default, so a decoded message never
     * has this field null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String invitedURL;
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse$InvitedURLInvalidReason#ADAPTER", label = WireField.Label.REQUIRED, tag = 2)
    public final InvitedURLInvalidReason reason;

    /**
     * The wire numbers are VALID 0, RESET 1 and REACHED_MAX_COUNT 2.
     */
    public enum InvitedURLInvalidReason implements WireEnum {
        VALID(0),
        RESET(1),
        REACHED_MAX_COUNT(2);
        
        public static final ProtoAdapter<InvitedURLInvalidReason> ADAPTER = ProtoAdapter.newEnumAdapter(InvitedURLInvalidReason.class);
        private final int value;

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        private InvitedURLInvalidReason(int i) {
            this.value = i;
        }

        /**
         * Numbers outside 0 to 2 map to null. The enum adapter then raises
         * EnumConstantNotFoundException, which decode() catches.
         */
        public static InvitedURLInvalidReason fromValue(int i) {
            if (i == 0) {
                return VALID;
            }
            if (i == 1) {
                return RESET;
            }
            if (i != 2) {
                return null;
            }
            return REACHED_MAX_COUNT;
        }
    }

    public GetInvitedURLResponse(String str, InvitedURLInvalidReason invitedURLInvalidReason) {
        this(str, invitedURLInvalidReason, ByteString.EMPTY);
    }

    /**
     * The fields are stored without checks. Passing null would make equals, hashCode and encoding
     * fail, so only build() guards against it.
     */
    public GetInvitedURLResponse(String str, InvitedURLInvalidReason invitedURLInvalidReason, ByteString byteString) {
        super(ADAPTER, byteString);
        this.invitedURL = str;
        this.reason = invitedURLInvalidReason;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.invitedURL = this.invitedURL;
        builder.reason = this.reason;
        // Unknown fields go into the builder as well, so a message rebuilt from it re-encodes the
        // same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetInvitedURLResponse)) {
            return false;
        }
        GetInvitedURLResponse getInvitedURLResponse = (GetInvitedURLResponse) obj;
        // The comparison covers unknown fields, invitedURL and reason. A difference in any one of
        // them makes the messages unequal.
        if (!unknownFields().equals(getInvitedURLResponse.unknownFields()) || !this.invitedURL.equals(getInvitedURLResponse.invitedURL) || !this.reason.equals(getInvitedURLResponse.reason)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash is unknownFields, then invitedURL, then reason, combined with the multiplier
        // 37. The result is cached in the inherited hashCode field.
        int hashCode = (((unknownFields().hashCode() * 37) + this.invitedURL.hashCode()) * 37) + this.reason.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", invitedURL=");
        sb.append(this.invitedURL);
        sb.append(", reason=");
        sb.append(this.reason);
        // Swapping the leading ", " for the class name gives text such as
        // GetInvitedURLResponse{invitedURL=x, reason=VALID}.
        StringBuilder replace = sb.replace(0, 2, "GetInvitedURLResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<GetInvitedURLResponse, Builder> {
        public String invitedURL;
        public InvitedURLInvalidReason reason;

        @Override // com.squareup.wire.Message.Builder
        public GetInvitedURLResponse build() {
            String str = this.invitedURL;
            // The exception from missingRequiredFields lists whichever of the two fields is null.
            if (str == null || this.reason == null) {
                throw Internal.missingRequiredFields(str, "invitedURL", this.reason, "reason");
            }
            return new GetInvitedURLResponse(this.invitedURL, this.reason, super.buildUnknownFields());
        }

        public Builder setInvitedURL(String str) {
            this.invitedURL = str;
            return this;
        }

        public Builder setReason(InvitedURLInvalidReason invitedURLInvalidReason) {
            this.reason = invitedURLInvalidReason;
            return this;
        }
    }

    public static final class ProtoAdapter_GetInvitedURLResponse extends ProtoAdapter<GetInvitedURLResponse> {
        ProtoAdapter_GetInvitedURLResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetInvitedURLResponse.class);
        }

        @Override
        public int encodedSize(GetInvitedURLResponse getInvitedURLResponse) {
            // The total is the tag-1 string size, plus the tag-2 enum varint size, plus the
            // unknown-field bytes, which mirrors encode().
            return ProtoAdapter.STRING.encodedSizeWithTag(1, getInvitedURLResponse.invitedURL) + InvitedURLInvalidReason.ADAPTER.encodedSizeWithTag(2, getInvitedURLResponse.reason) + getInvitedURLResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetInvitedURLResponse getInvitedURLResponse) throws IOException {
            // Tag 1 is written before tag 2, followed by the kept unknown bytes.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getInvitedURLResponse.invitedURL);
            InvitedURLInvalidReason.ADAPTER.encodeWithTag(protoWriter, 2, getInvitedURLResponse.reason);
            protoWriter.writeBytes(getInvitedURLResponse.unknownFields());
        }

        @Override
        public GetInvitedURLResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Both fields are pre-filled so that build() at the end of the message cannot fail on
            // a missing tag.
            builder.setInvitedURL("");
            builder.setReason(InvitedURLInvalidReason.VALID);
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // A tag of -1 signals that the message has been read completely. Ending the
                // message there returns the built result.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.setInvitedURL(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    // Unrecognised tags are decoded with their own field encoding and stored as
                    // unknown fields rather than dropped.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    try {
                        builder.setReason(InvitedURLInvalidReason.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // A reason number the enum does not know, such as 7, leaves reason at its
                        // previous value and is saved as a varint unknown field under tag 2.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                    }
                }
            }
        }

        @Override
        public GetInvitedURLResponse redact(GetInvitedURLResponse getInvitedURLResponse) {
            // Redacting keeps invitedURL and reason and discards only the unknown fields.
            Builder newBuilder = getInvitedURLResponse.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
