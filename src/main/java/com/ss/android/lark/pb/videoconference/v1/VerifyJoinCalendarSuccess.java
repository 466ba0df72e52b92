/*
 * Holds two required strings, unique_id and user_id, as a Wire protobuf message. A Builder checks
 * both, and an adapter converts instances to and from bytes. Encoding writes tag 1, then tag 2,
 * then the saved unknown fields. Decoding presets both strings to "" in a fresh Builder, reads
 * tags in any order and finishes with buildSuccess. Because of those presets a decoded instance
 * always has both strings set, while a hand-built one needs both set before building.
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

public final class VerifyJoinCalendarSuccess extends Message<VerifyJoinCalendarSuccess, VerifyJoinCalendarSuccess.Builder> {
    public static final ProtoAdapter<VerifyJoinCalendarSuccess> ADAPTER = new ProtoAdapter_VerifyJoinCalendarSuccess();
    private static final long serialVersionUID = 0L;
    /**
     * These empty strings match the values that decode presets.
     */
    public static final String DEFAULT_UNIQUE_ID = "";
    public static final String DEFAULT_USER_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String unique_id;

    /**
     * Like unique_id, this field is required; the annotation gives the Wire runtime its tag,
     * adapter and label.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED)
    public final String user_id;

    public VerifyJoinCalendarSuccess(String unique_id, String user_id) {
        this(unique_id, user_id, ByteString.EMPTY);
    }

    /**
     * unknownFields is taken as given, and decode and the Builder pass in the bytes they
     * collected.
     */
    public VerifyJoinCalendarSuccess(String unique_id, String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.unique_id = unique_id;
        this.user_id = user_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uniqueId = unique_id;
        builder.userId = user_id;
        // Carrying the unknown fields into the Builder lets build produce an equal copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyJoinCalendarSuccess)) return false;
        VerifyJoinCalendarSuccess o = (VerifyJoinCalendarSuccess) other;
        // Equality needs equal unknown fields as well as equal strings. A decoded message that
        // carried extra tags therefore differs from one built by hand with the same ids.
        return unknownFields().equals(o.unknownFields())
                && unique_id.equals(o.unique_id)
                && user_id.equals(o.user_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with a multiplier of 37 in declaration order, so swapping
            // the two strings generally changes the hash.
            result = result * 37 + unique_id.hashCode();
            result = result * 37 + user_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", unique_id=").append(unique_id);
        builder.append(", user_id=").append(user_id);
        // The leading ", " of the first entry is dropped, giving for example
        // VerifyJoinCalendarSuccess{unique_id=a, user_id=b}.
        return builder.replace(0, 2, "VerifyJoinCalendarSuccess{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VerifyJoinCalendarSuccess, Builder> {
        public String uniqueId;

        public String userId;

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public VerifyJoinCalendarSuccess build() {
            return buildSuccess();
        }

        public VerifyJoinCalendarSuccess buildSuccess() {
            // Both ids must be non-null, and any null makes missingRequiredFields report the null
            // ones by name.
            if (uniqueId == null
                    || userId == null) {
                throw Internal.missingRequiredFields(uniqueId, "unique_id",
                        userId, "user_id");
            }
            return new VerifyJoinCalendarSuccess(uniqueId, userId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VerifyJoinCalendarSuccess extends ProtoAdapter<VerifyJoinCalendarSuccess> {
        ProtoAdapter_VerifyJoinCalendarSuccess() {
            super(FieldEncoding.LENGTH_DELIMITED, VerifyJoinCalendarSuccess.class);
        }

        @Override
        public int encodedSize(VerifyJoinCalendarSuccess value) {
            // The sum must match the bytes encode writes for the same value: two tagged strings
            // plus the unknown fields.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.unique_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerifyJoinCalendarSuccess value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unique_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerifyJoinCalendarSuccess decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            builder.setUniqueId("");
            builder.setUserId("");
            long token = reader.beginMessage();
            // Tags may arrive in any order and may repeat, and a later tag 1 or 2 replaces the
            // earlier string.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.setUniqueId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setUserId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unknown tags are read by wire type and kept, so re-encoding preserves
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildSuccess();
        }

        @Override
        public VerifyJoinCalendarSuccess redact(VerifyJoinCalendarSuccess value) {
            Builder builder = value.newBuilder();
            // Both ids survive redaction, and only unknown fields are removed.
            builder.clearUnknownFields();
            return builder.buildSuccess();
        }
    }
}
