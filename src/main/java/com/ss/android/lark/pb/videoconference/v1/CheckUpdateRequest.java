/*
 * Defines an immutable Wire protobuf message with three optional fields: a platform string, a
 * version string and a 64-bit policy version. Callers fill a Builder, whose build() never fails,
 * or the nested adapter fills one during decoding. Encode writes only the non-null fields, in tag
 * order, and then appends any preserved unknown fields. Decode seeds every field with its default
 * first, so decoded messages never hold null fields, while hand-built ones can.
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

public final class CheckUpdateRequest extends Message<CheckUpdateRequest, CheckUpdateRequest.Builder> {
    public static final ProtoAdapter<CheckUpdateRequest> ADAPTER = new ProtoAdapter_CheckUpdateRequest();

    /**
     * Only decode uses these defaults: a field absent on the wire becomes "" or 0L, while a
     * hand-built message keeps null for any field left unset.
     */
    public static final String DEFAULT_PLATFORM = "";

    public static final String DEFAULT_VERSION = "";

    public static final Long DEFAULT_POLICY_VERSION = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String platform;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long policy_version;

    public CheckUpdateRequest(String platform, String version, Long policy_version) {
        this(platform, version, policy_version, ByteString.EMPTY);
    }

    public CheckUpdateRequest(String platform, String version, Long policy_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.platform = platform;
        this.version = version;
        this.policy_version = policy_version;
    }

    @Override
    public CheckUpdateRequest.Builder newBuilder() {
        CheckUpdateRequest.Builder builder = new CheckUpdateRequest.Builder();
        builder.platform = platform;
        builder.version = version;
        builder.policyVersion = policy_version;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CheckUpdateRequest)) return false;
        CheckUpdateRequest o = (CheckUpdateRequest) other;
        // Each field is compared with Internal.equals, so null equals only null; unknown fields
        // must match too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.platform, o.platform)
                && Internal.equals(this.version, o.version)
                && Internal.equals(this.policy_version, o.policy_version);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order with multiplier 37, and a null field adds 0;
            // the result is cached in Message's hashCode field, where 0 means not yet computed.
            result = unknownFields().hashCode();
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (policy_version != null ? policy_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (platform != null) builder.append(", platform=").append(platform);
        if (version != null) builder.append(", version=").append(version);
        if (policy_version != null) builder.append(", policy_version=").append(policy_version);
        // For example, platform "android", version null and policy_version 5 build ",
        // platform=android, policy_version=5", and replacing the first two characters gives
        // "CheckUpdateRequest{platform=android, policy_version=5}".
        return builder.replace(0, 2, "CheckUpdateRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CheckUpdateRequest, CheckUpdateRequest.Builder> {
        public String platform;

        public String version;

        /**
         * Named policyVersion here while the message field is policy_version; setPolicyVersion,
         * build() and newBuilder map between the two names.
         */
        public Long policyVersion;

        public Builder() {
        }

        public CheckUpdateRequest.Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public CheckUpdateRequest.Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public CheckUpdateRequest.Builder setPolicyVersion(Long policy_version) {
            this.policyVersion = policy_version;
            return this;
        }

        @Override
        public CheckUpdateRequest build() {
            return new CheckUpdateRequest(platform, version, policyVersion, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CheckUpdateRequest extends ProtoAdapter<CheckUpdateRequest> {
        ProtoAdapter_CheckUpdateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateRequest.class);
        }

        @Override
        public int encodedSize(CheckUpdateRequest value) {
            // Must match what encode writes; for example, only policy_version=5 gives 2 bytes (one
            // key byte for tag 3 as a varint and one value byte), and a platform of "ab" would add
            // 4 (key, length and two data bytes).
            return (value.platform != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.platform) : 0)
                    + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version) : 0)
                    + (value.policy_version != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.policy_version) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUpdateRequest value) throws IOException {
            // Null fields are skipped, so a decoder sees them as absent and fills in the DEFAULT_
            // values.
            if (value.platform != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.platform);
            }
            if (value.version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version);
            }
            if (value.policy_version != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.policy_version);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUpdateRequest decode(ProtoReader reader) throws IOException {
            CheckUpdateRequest.Builder builder = new CheckUpdateRequest.Builder();
            // Seeding first means empty input decodes to platform "", version "" and
            // policy_version 0 rather than nulls.
            builder.setPlatform(DEFAULT_PLATFORM);
            builder.setVersion(DEFAULT_VERSION);
            builder.setPolicyVersion(DEFAULT_POLICY_VERSION);
            long token = reader.beginMessage();
            int tag;
            // If a tag appears twice, the last value is kept, since each case simply calls its
            // setter again.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setPlatform(ProtoAdapter.STRING.decode(reader));
                        break;

                    case 2:
                        builder.setVersion(ProtoAdapter.STRING.decode(reader));
                        break;

                    case 3:
                        builder.setPolicyVersion(ProtoAdapter.INT64.decode(reader));
                        break;

                    default: {
                        // Any tag other than 1 to 3 is read with its declared encoding and kept as
                        // an unknown field, so it survives a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CheckUpdateRequest redact(CheckUpdateRequest value) {
            // Only the unknown fields are cleared; platform, version and policy_version are copied
            // unchanged.
            CheckUpdateRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
