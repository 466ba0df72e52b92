/*
 * Models a protocol buffer message carrying two required booleans, is_callable under tag 1 and
 * is_searchable under tag 2, together with its Builder and wire adapter. A Builder gathers the
 * values and its build() throws if either is still null, while newBuilder() copies an instance's
 * values and unknown fields back into a fresh Builder. The adapter's decode starts both fields at
 * false and then overwrites them from the payload, so omitted tags never cause a build failure.
 * Tags it does not recognize are preserved as unknown fields and re-emitted after the booleans.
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

public final class UserPrivacySettingsResponse extends Message<UserPrivacySettingsResponse, UserPrivacySettingsResponse.Builder> {
    public static final ProtoAdapter<UserPrivacySettingsResponse> ADAPTER = new ProtoAdapter_UserPrivacySettingsResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Fallback applied by decode when tag 1 is absent from the payload.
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
     * Stores the arguments directly; only Builder.build() checks for null.
     */
    public UserPrivacySettingsResponse(Boolean is_callable, Boolean is_searchable) {
        this(is_callable, is_searchable, ByteString.EMPTY);
    }

    /**
     * @param unknownFields unknown fields store.
     */
    public UserPrivacySettingsResponse(Boolean is_callable, Boolean is_searchable, ByteString unknownFields) {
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
        if (!(other instanceof UserPrivacySettingsResponse)) return false;
        UserPrivacySettingsResponse o = (UserPrivacySettingsResponse) other;
        // Both booleans are compared with Boolean.equals, so they must be non-null; unknown fields
        // have to match as well.
        return unknownFields().equals(o.unknownFields())
                && is_callable.equals(o.is_callable)
                && is_searchable.equals(o.is_searchable);
    }

    @Override
    public int hashCode() {
        // A zero cache value triggers computation: unknown fields' hash, then times 37 plus each
        // boolean's hash in field order.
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
        // Both values are always appended, giving output such as
        // "UserPrivacySettingsResponse{is_callable=false, is_searchable=true}" after the leading
        // ", " is replaced by the prefix.
        return builder.replace(0, 2, "UserPrivacySettingsResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserPrivacySettingsResponse, Builder> {
        /**
         * Builder fields take camelCase names, while the message keeps the proto names;
         * newBuilder() and build() translate between them.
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
        public UserPrivacySettingsResponse build() {
            if (isCallable == null
                    || isSearchable == null) {
                // Reports, through the library's missing-required-fields exception, every one of
                // is_callable and is_searchable that is null.
                throw Internal.missingRequiredFields(
                        isCallable, "is_callable",
                        isSearchable, "is_searchable");
            }
            return new UserPrivacySettingsResponse(isCallable, isSearchable, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UserPrivacySettingsResponse extends ProtoAdapter<UserPrivacySettingsResponse> {
        ProtoAdapter_UserPrivacySettingsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserPrivacySettingsResponse.class);
        }

        @Override
        public int encodedSize(UserPrivacySettingsResponse value) {
            // Each non-null boolean, false included, takes a one-byte key and a one-byte value, so
            // a response with both set is 4 bytes plus its unknown fields.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_callable)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_searchable)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserPrivacySettingsResponse value) throws IOException {
            // Fields are written in tag order, and unknown fields come last.
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_callable);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_searchable);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserPrivacySettingsResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Seeding false before the loop means a payload lacking tag 1 or 2 still yields a
            // buildable Builder.
            builder.setIsCallable(DEFAULT_IS_CALLABLE);
            builder.setIsSearchable(DEFAULT_IS_SEARCHABLE);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the last value read is kept.
                    case 1: builder.setIsCallable(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.setIsSearchable(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Fields this adapter does not know are read with the raw adapter for
                        // their wire encoding and kept on the builder.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserPrivacySettingsResponse redact(UserPrivacySettingsResponse value) {
            Builder builder = value.newBuilder();
            // The two booleans pass through unchanged; redaction only drops unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
