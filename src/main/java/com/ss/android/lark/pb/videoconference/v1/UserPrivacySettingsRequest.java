/*
 * Carries two required boolean settings, tags 1 and 2, as an immutable protocol buffer message
 * with a Builder and a wire adapter. Callers set both values on the Builder, whose build() rejects
 * a missing one; newBuilder() goes the other way by copying the current values and unknown fields
 * back into a Builder. Decoding seeds both fields with false before reading tags, so a payload
 * that omits either tag still builds. Unrecognized tags are kept as unknown fields and written
 * after the two booleans on encode.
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

public final class UserPrivacySettingsRequest extends Message<UserPrivacySettingsRequest, UserPrivacySettingsRequest.Builder> {
    public static final ProtoAdapter<UserPrivacySettingsRequest> ADAPTER = new ProtoAdapter_UserPrivacySettingsRequest();

    private static final long serialVersionUID = 0L;

    /**
     * decode uses this as the value for a tag the payload leaves out.
     */
    public static final Boolean DEFAULT_IS_CALLABLE = false;

    public static final Boolean DEFAULT_IS_SEARCHABLE = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_callable;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_searchable;

    /**
     * Takes the values as given; the required check happens only in Builder.build().
     */
    public UserPrivacySettingsRequest(Boolean is_callable, Boolean is_searchable) {
        this(is_callable, is_searchable, ByteString.EMPTY);
    }

    /**
     * @param unknownFields unknown fields store.
     */
    public UserPrivacySettingsRequest(Boolean is_callable, Boolean is_searchable, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_callable = is_callable;
        this.is_searchable = is_searchable;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isCallable = is_callable;
        builder.isSearchable = is_searchable;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserPrivacySettingsRequest)) return false;
        UserPrivacySettingsRequest o = (UserPrivacySettingsRequest) other;
        // Unknown fields and both values must match; the values are compared with Boolean.equals,
        // so both fields must be non-null here.
        return unknownFields().equals(o.unknownFields())
                && is_callable.equals(o.is_callable)
                && is_searchable.equals(o.is_searchable);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet cached; the computation folds in the unknown fields, then
        // each boolean, with multiplier 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + is_callable.hashCode();
            result = result * 37 + is_searchable.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", is_callable=").append(is_callable);
        builder.append(", is_searchable=").append(is_searchable);
        // Both fields are always printed, so once replace swaps the leading ", " for the prefix
        // the output reads like "UserPrivacySettingsRequest{is_callable=true,
        // is_searchable=false}".
        return builder.replace(0, 2, "UserPrivacySettingsRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserPrivacySettingsRequest, Builder> {
        /**
         * Builder fields use camelCase names while the message uses the proto names; newBuilder()
         * and build() map between them.
         */
        public Boolean isCallable;

        public Boolean isSearchable;

        public Builder setIsCallable(Boolean is_callable) {
            this.isCallable = is_callable;
            return this;
        }

        public Builder setIsSearchable(Boolean is_searchable) {
            this.isSearchable = is_searchable;
            return this;
        }

        @Override
        public UserPrivacySettingsRequest build() {
            // Throws the library's missing-required-fields exception, naming whichever of
            // is_callable or is_searchable is still null.
            if (isCallable == null
                    || isSearchable == null) {
                throw Internal.missingRequiredFields(
                        isCallable, "is_callable",
                        isSearchable, "is_searchable");
            }
            return new UserPrivacySettingsRequest(isCallable, isSearchable, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UserPrivacySettingsRequest extends ProtoAdapter<UserPrivacySettingsRequest> {
        ProtoAdapter_UserPrivacySettingsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserPrivacySettingsRequest.class);
        }

        @Override
        public int encodedSize(UserPrivacySettingsRequest value) {
            // A non-null value is counted even when false, and each field costs one tag byte plus
            // one value byte: true and false give 2 + 2 = 4 bytes before unknown fields.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_callable)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_searchable)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserPrivacySettingsRequest value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_callable);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_searchable);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserPrivacySettingsRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Defaults are set first so that a missing tag leaves false rather than null, which
            // would make build() throw.
            builder.setIsCallable(DEFAULT_IS_CALLABLE);
            builder.setIsSearchable(DEFAULT_IS_SEARCHABLE);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.setIsCallable(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.setIsSearchable(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are decoded with the raw adapter matching their encoding
                        // and stored so encode can write them back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserPrivacySettingsRequest redact(UserPrivacySettingsRequest value) {
            Builder builder = value.newBuilder();
            // Neither boolean is redacted; only unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
