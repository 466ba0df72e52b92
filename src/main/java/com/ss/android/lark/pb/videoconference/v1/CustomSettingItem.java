/*
 * Represents a string key-value pair as an immutable protobuf message in which the key is required
 * and the value optional. Builder rejects a null key. The adapter always writes tag 1 and writes
 * tag 2 only when value is non-null. decode presets both fields to empty strings, so a message
 * read from bytes always has a key. Tags other than 1 and 2 survive a decode and re-encode as
 * unknown fields.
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

public final class CustomSettingItem extends Message<CustomSettingItem, CustomSettingItem.Builder> {
    public static final ProtoAdapter<CustomSettingItem> ADAPTER = new ProtoAdapter_CustomSettingItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_KEY = "";

    public static final String DEFAULT_VALUE = "";

    /**
     * Required: build throws if it is null, and equals, hashCode, toString and the adapter all use
     * it without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String key;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String value;

    public CustomSettingItem(String key, String value) {
        this(key, value, ByteString.EMPTY);
    }

    public CustomSettingItem(String key, String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.value = value;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = key;
        builder.value = value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CustomSettingItem)) return false;
        CustomSettingItem o = (CustomSettingItem) other;
        // key is compared with its own equals, so it must be non-null; value may be null on both
        // sides, and the unknown fields must also match.
        return Internal.equals(unknownFields(), o.unknownFields())
                && key.equals(o.key)
                && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // Cached after the first call; a computed 0 is recomputed on each call. The fold takes the
        // unknown-field hash times 37 plus the key's hash, then multiplies by 37 again and adds
        // the value's hash, or 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + key.hashCode();
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", key=").append(key);
        if (value != null) builder.append(", value=").append(value);
        return builder.replace(0, 2, "CustomSettingItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CustomSettingItem, Builder> {
        public String key;

        public String value;

        public Builder() {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        @Override
        public CustomSettingItem build() {
            return buildCustomSettingItem();
        }

        public CustomSettingItem buildCustomSettingItem() {
            // A null key aborts build through Internal.missingRequiredFields; an empty string
            // passes.
            if (key == null) {
                throw Internal.missingRequiredFields(key, "key");
            }
            return new CustomSettingItem(key, value, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CustomSettingItem extends ProtoAdapter<CustomSettingItem> {
        ProtoAdapter_CustomSettingItem() {
            super(FieldEncoding.LENGTH_DELIMITED, CustomSettingItem.class);
        }

        @Override
        public int encodedSize(CustomSettingItem value) {
            // For example, key "a" with a null value costs 1 tag byte, 1 length byte and 1 content
            // byte, 3 bytes, plus any unknown bytes; the total must match what encode writes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
                    + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CustomSettingItem value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
            if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CustomSettingItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting means a payload without tag 1 still builds with an empty key instead of
            // failing, and value is never null after decoding.
            builder.setKey("");
            builder.setValue("");
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setValue(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Other tags are read raw by wire type and preserved for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CustomSettingItem redact(CustomSettingItem value) {
            // Removes only unknown fields; key and value are kept unchanged, and the rebuild
            // checks again that key is non-null.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
