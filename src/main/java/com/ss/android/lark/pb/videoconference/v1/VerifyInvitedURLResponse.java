/*
 * Pairs an invited URL with an InvitedURLInvalidReason as a Wire protobuf message, and both fields
 * are required. The nested enum maps the reasons to wire numbers 0 to 2, and its generated ADAPTER
 * encodes field 2 as a varint. The Builder gathers the two values and refuses to build if either
 * is null. The adapter decodes by presetting defaults into a Builder and then reading tags, so
 * missing fields fall back to "" and VALID. Reason numbers the enum does not know are kept as
 * unknown fields rather than dropped.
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

public final class VerifyInvitedURLResponse extends Message<VerifyInvitedURLResponse, VerifyInvitedURLResponse.Builder> {
    public static final ProtoAdapter<VerifyInvitedURLResponse> ADAPTER = new ProtoAdapter_VerifyInvitedURLResponse();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_INVITED_URL = "";

    /**
     * This is the zero-valued constant, and also the value decode starts from before it reads tag
     * 2.
     */
    public static final InvitedURLInvalidReason DEFAULT_REASON = InvitedURLInvalidReason.VALID;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String invited_url;

    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.VerifyInvitedURLResponse$InvitedURLInvalidReason#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final InvitedURLInvalidReason reason;

    public VerifyInvitedURLResponse(String invited_url, InvitedURLInvalidReason reason) {
        this(invited_url, reason, ByteString.EMPTY);
    }

    public VerifyInvitedURLResponse(String invited_url, InvitedURLInvalidReason reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.invited_url = invited_url;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.invitedUrl = invited_url;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyInvitedURLResponse)) return false;
        VerifyInvitedURLResponse o = (VerifyInvitedURLResponse) other;
        // Both required fields are compared with plain equals, along with the unknown-field bytes,
        // so two instances that differ only in reason are unequal.
        return unknownFields().equals(o.unknownFields())
                && invited_url.equals(o.invited_url)
                && reason.equals(o.reason);
    }

    @Override
    public int hashCode() {
        // The hash is cached lazily in Message's hashCode field, where 0 means it has not been
        // computed yet.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + invited_url.hashCode();
            result = result * 37 + reason.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", invited_url=").append(invited_url);
        // Enum values print by their constant names, for example reason=RESET.
        builder.append(", reason=").append(reason);
        return builder.replace(0, 2, "VerifyInvitedURLResponse{").append('}').toString();
    }

    /**
     * The wire numbers are VALID 0, RESET 1 and REACHED_MAX_COUNT 2, and getValue returns them for
     * encoding.
     */
    public enum InvitedURLInvalidReason implements WireEnum {
        VALID(0),

        RESET(1),

        REACHED_MAX_COUNT(2);

        /**
         * The Wire runtime builds this adapter from the enum class. Decoding a number outside 0 to
         * 2 makes it throw EnumConstantNotFoundException, which decode below handles.
         */
        public static final ProtoAdapter<InvitedURLInvalidReason> ADAPTER = ProtoAdapter.newEnumAdapter(InvitedURLInvalidReason.class);

        private final int value;

        InvitedURLInvalidReason(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static InvitedURLInvalidReason fromValue(int value) {
            // For example, fromValue(1) gives RESET and fromValue(3) gives null, so callers must
            // handle a null result.
            switch (value) {
                case 0:
                    return VALID;
                case 1:
                    return RESET;
                case 2:
                    return REACHED_MAX_COUNT;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<VerifyInvitedURLResponse, Builder> {
        public String invitedUrl;

        public InvitedURLInvalidReason reason;

        public Builder setInvitedUrl(String invitedUrl) {
            this.invitedUrl = invitedUrl;
            return this;
        }

        public Builder setReason(InvitedURLInvalidReason reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public VerifyInvitedURLResponse build() {
            return buildResponse();
        }

        public VerifyInvitedURLResponse buildResponse() {
            // A null in either field fails the build. missingRequiredFields gets both name-value
            // pairs, so its message lists each field that is null.
            if (invitedUrl == null
                    || reason == null) {
                throw Internal.missingRequiredFields(invitedUrl, "invited_url",
                        reason, "reason");
            }
            return new VerifyInvitedURLResponse(invitedUrl, reason, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VerifyInvitedURLResponse extends ProtoAdapter<VerifyInvitedURLResponse> {
        ProtoAdapter_VerifyInvitedURLResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, VerifyInvitedURLResponse.class);
        }

        @Override
        public int encodedSize(VerifyInvitedURLResponse value) {
            // Sums the tagged string, the tagged varint for reason and the unknown-field bytes,
            // matching what encode writes in the same order.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.invited_url)
                    + InvitedURLInvalidReason.ADAPTER.encodedSizeWithTag(2, value.reason)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerifyInvitedURLResponse value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.invited_url);
            InvitedURLInvalidReason.ADAPTER.encodeWithTag(writer, 2, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerifyInvitedURLResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            builder.setInvitedUrl("");
            // With these presets an empty input decodes to invited_url "" and reason VALID, so the
            // required check in buildResponse does not fail on decoded data.
            builder.setReason(InvitedURLInvalidReason.VALID);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.setInvitedUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        // A number such as 5 is not a constant. The catch stores it as an unknown
                        // varint field under tag 2 and leaves reason at its previous value, which
                        // is VALID if no earlier tag 2 was read.
                        try {
                            builder.setReason(InvitedURLInvalidReason.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Other tags are decoded with the raw adapter for their wire type and kept
                        // for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public VerifyInvitedURLResponse redact(VerifyInvitedURLResponse value) {
            Builder builder = value.newBuilder();
            // invited_url and reason are kept and only unknown fields are dropped, which also
            // discards any reason number that was kept as unknown.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
