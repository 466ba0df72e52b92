/*
 * Wire protobuf message carrying two required strings, target_version and update_url, plus any
 * unrecognised fields as raw bytes. Messages are immutable and are made through the nested
 * Builder, whose create call refuses to build while either string is null. The nested adapter
 * writes the strings under tags 1 and 2 and reads them back through the same Builder. It seeds
 * empty-string defaults first, so a payload that lacks either tag still yields a message.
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

public final class RoomVersionUpdateNotice extends Message<RoomVersionUpdateNotice, RoomVersionUpdateNotice.Builder> {

    public static final ProtoAdapter<RoomVersionUpdateNotice> ADAPTER = new ProtoAdapter_RoomVersionUpdateNotice();

    private static final long serialVersionUID = 0L;

    /**
     * Empty-string defaults that decode puts into the builder before reading. They become the
     * field values when the matching tag is absent from the input.
     */
    public static final String DEFAULT_TARGET_VERSION = "";

    public static final String DEFAULT_UPDATE_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String target_version;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String update_url;

    public RoomVersionUpdateNotice(String target_version, String update_url) {
        this(target_version, update_url, ByteString.EMPTY);
    }

    public RoomVersionUpdateNotice(String target_version, String update_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both strings are expected to be non-null, because equals, hashCode and encode call them
        // directly. Only Builder.create checks this.
        this.target_version = target_version;
        this.update_url = update_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.targetVersion = target_version;
        builder.updateUrl = update_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RoomVersionUpdateNotice)) {
            return false;
        }
        RoomVersionUpdateNotice o = (RoomVersionUpdateNotice) other;
        // Unknown fields take part in equality, so two notices with the same strings but different
        // preserved bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && target_version.equals(o.target_version)
                && update_url.equals(o.update_url);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where zero means not yet computed. Each field is
        // folded in with the multiplier 37, starting from the unknown-field hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + target_version.hashCode();
            result = result * 37 + update_url.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both required fields are appended without a null check. The leading ", " is swapped for
        // the class name on the return line.
        builder.append(", target_version=").append(target_version);
        builder.append(", update_url=").append(update_url);
        return builder.replace(0, 2, "RoomVersionUpdateNotice{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomVersionUpdateNotice, Builder> {

        public String targetVersion;

        public String updateUrl;

        public Builder() {
        }

        @Override
        public RoomVersionUpdateNotice build() {
            return create();
        }

        public Builder setTargetVersion(String targetVersion) {
            this.targetVersion = targetVersion;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public RoomVersionUpdateNotice create() {
            // When either required string was never set, Internal.missingRequiredFields receives
            // each value paired with its field name to build the exception. For example, a builder
            // given only setTargetVersion("1.2") fails because update_url is still null.
            if (targetVersion == null
                    || updateUrl == null) {
                throw Internal.missingRequiredFields(
                        targetVersion, "target_version",
                        updateUrl, "update_url");
            }
            return new RoomVersionUpdateNotice(targetVersion, updateUrl, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RoomVersionUpdateNotice extends ProtoAdapter<RoomVersionUpdateNotice> {
        ProtoAdapter_RoomVersionUpdateNotice() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomVersionUpdateNotice.class);
        }

        @Override
        public int encodedSize(RoomVersionUpdateNotice value) {
            // The size must match encode exactly: each string is sized with its tag header, and
            // the length of the preserved unknown bytes is added.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.target_version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.update_url)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomVersionUpdateNotice value) throws IOException {
            // The order of these calls fixes the byte order on the wire: tag 1, then tag 2, then
            // the unknown bytes.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.target_version);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.update_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoomVersionUpdateNotice decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Defaults are set before reading, so an input without tag 1 or tag 2 keeps the empty
            // string and create does not throw. An empty payload decodes to a notice with two
            // empty strings.
            builder.setTargetVersion(DEFAULT_TARGET_VERSION);
            builder.setUpdateUrl(DEFAULT_UPDATE_URL);
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setTargetVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setUpdateUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept as unknown fields with their wire encoding so
                        // that encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.create();
        }

        @Override
        public RoomVersionUpdateNotice redact(RoomVersionUpdateNotice value) {
            // Only the unknown fields are removed. The two strings are carried into the result as
            // they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.create();
        }
    }
}
