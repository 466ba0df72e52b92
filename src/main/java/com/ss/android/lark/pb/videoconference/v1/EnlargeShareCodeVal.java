/*
 * Defines an immutable protobuf message with a required string share code and a required boolean
 * show flag, built on the Wire runtime. Values are assembled through the nested Builder, whose
 * build() rejects any unset field. The nested adapter writes tag 1, then tag 2, then any preserved
 * unknown bytes. Decoding seeds defaults, reads tagged fields until the message ends, keeps
 * unrecognised tags as unknown fields, and finishes through the same build() check. The hash is
 * computed lazily and cached.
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

/**
 * <pre>
 * 共享码是否显示
 * </pre>
 */
public final class EnlargeShareCodeVal extends Message<EnlargeShareCodeVal, EnlargeShareCodeVal.Builder> {
    /**
     * Passed to the superclass by every constructor, so serialization of any instance goes through
     * this adapter.
     */
    public static final ProtoAdapter<EnlargeShareCodeVal> ADAPTER = new ProtoAdapter_EnlargeShareCodeVal();

    private static final long serialVersionUID = 0L;

    /**
     * Seeded by decode, so input that omits tag 1 yields an empty string rather than failing
     * build().
     */
    public static final String DEFAULT_SHARE_CODE = "";

    /**
     * Seeded by decode, so input that omits tag 2 yields false rather than failing build().
     */
    public static final Boolean DEFAULT_IS_SHOW = false;

    /**
     * <pre>
     * 共享码
     * </pre>
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String share_code;

    /**
     * <pre>
     * 是否显示共享码
     * </pre>
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_show;

    public EnlargeShareCodeVal(String share_code, Boolean is_show) {
        this(share_code, is_show, ByteString.EMPTY);
    }

    /**
     * No null check is made here; equals and hashCode call methods on both fields, so callers must
     * pass non-null values.
     */
    public EnlargeShareCodeVal(String share_code, Boolean is_show, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.share_code = share_code;
        this.is_show = is_show;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.shareCode = share_code;
        builder.isShow = is_show;
        // Copying the unknown fields lets a decode, edit and re-encode round trip keep tags this
        // class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EnlargeShareCodeVal)) return false;
        EnlargeShareCodeVal o = (EnlargeShareCodeVal) other;
        // Unknown fields take part in equality, so two values with identical known fields but
        // different extra tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && share_code.equals(o.share_code)
                && is_show.equals(o.is_show);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as unset, so a hash that really works out to 0 is recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + share_code.hashCode();
            result = result * 37 + is_show.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", share_code=").append(share_code);
        builder.append(", is_show=").append(is_show);
        // Each field is appended with a leading separator and the first two characters are then
        // swapped for the class prefix, so share code "ab" shown true prints
        // EnlargeShareCodeVal{share_code=ab, is_show=true}.
        return builder.replace(0, 2, "EnlargeShareCodeVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EnlargeShareCodeVal, Builder> {
        public String shareCode;

        public Boolean isShow;

        public Builder() {
        }

        /**
         * <pre>
         * 共享码
         * </pre>
         */
        public Builder setShareCode(String share_code) {
            this.shareCode = share_code;
            return this;
        }

        /**
         * <pre>
         * 是否显示共享码
         * </pre>
         */
        public Builder setIsShow(Boolean is_show) {
            this.isShow = is_show;
            return this;
        }

        @Override
        public EnlargeShareCodeVal build() {
            if (shareCode == null
                    || isShow == null) {
                // The thrown exception names whichever of the two fields are still null.
                throw Internal.missingRequiredFields(shareCode, "share_code",
                        isShow, "is_show");
            }
            return new EnlargeShareCodeVal(shareCode, isShow, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_EnlargeShareCodeVal extends ProtoAdapter<EnlargeShareCodeVal> {
        ProtoAdapter_EnlargeShareCodeVal() {
            super(FieldEncoding.LENGTH_DELIMITED, EnlargeShareCodeVal.class);
        }

        @Override
        public int encodedSize(EnlargeShareCodeVal value) {
            // Must agree with encode: tagged string size plus tagged bool size plus the raw length
            // of the unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.share_code)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_show)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EnlargeShareCodeVal value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.share_code);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_show);
            // Unknown fields are written after the known ones, exactly as they were kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EnlargeShareCodeVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            builder.setShareCode(DEFAULT_SHARE_CODE);
            builder.setIsShow(DEFAULT_IS_SHOW);
            // The token must be handed back to endMessage once every field of this message has
            // been read.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once the end of this message is reached.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, the last value read wins.
                        builder.setShareCode(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setIsShow(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read by their wire encoding and kept, so they
                        // survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EnlargeShareCodeVal redact(EnlargeShareCodeVal value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; both declared fields are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
