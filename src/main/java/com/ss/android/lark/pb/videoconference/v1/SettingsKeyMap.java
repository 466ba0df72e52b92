/*
 * Holds five optional string settings on tags 1, 2, 101, 102 and 103, and keeps any other fields
 * from the payload as unknown bytes. Each setting's DEFAULT_ constant is the setting's own name as
 * text, and decode seeds the builder with these, so a field missing from the payload reads back as
 * that name rather than null. The adapter walks the fields in ascending tag order when sizing and
 * writing, and then appends the unknown bytes. The Builder, newBuilder and buildInstance copy all
 * five fields plus the unknown bytes between the mutable and immutable forms. equals and hashCode
 * combine all six parts.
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

public final class SettingsKeyMap extends Message<SettingsKeyMap, SettingsKeyMap.Builder> {
    public static final ProtoAdapter<SettingsKeyMap> ADAPTER = new ProtoAdapter_SettingsKeyMap();
    /**
     * Each of these defaults equals the proto field name it belongs to. Decode stores them in the
     * builder before reading any tags.
     */
    public static final String DEFAULT_VC_SIMULCAST_STREAM_DESC = "vc_simulcast_stream_desc";
    public static final String DEFAULT_SCHEDULE_HOST_NAME_FIELD = "schedule_host_name_field";
    public static final String DEFAULT_BEFORE_SCHEDULE_START_GAP = "before_schedule_start_gap";
    public static final String DEFAULT_AFTER_SCHEDULE_START_GAP = "after_schedule_start_gap";
    public static final String DEFAULT_NOTIFY_CHECK_IN_EXPIRED_TIME = "notify_check_in_expired_time";
    private static final long serialVersionUID = 0;
    /**
     * Tags 101 to 103 need a two-byte key on the wire, while tags 1 and 2 need one byte.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 102)
    public final String after_schedule_start_gap;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 101)
    public final String before_schedule_start_gap;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 103)
    public final String notify_check_in_expired_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String schedule_host_name_field;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vc_simulcast_stream_desc;

    public static final class ProtoAdapter_SettingsKeyMap extends ProtoAdapter<SettingsKeyMap> {
        ProtoAdapter_SettingsKeyMap() {
            super(FieldEncoding.LENGTH_DELIMITED, SettingsKeyMap.class);
        }

        @Override
        public int encodedSize(SettingsKeyMap settingsKeyMap) {
            int streamDescSize;
            int hostNameSize;
            int beforeGapSize;
            int afterGapSize;
            // Only this accumulator starts at 0. The other four are assigned in both branches of
            // their null checks.
            int expiredTimeSize = 0;
            if (settingsKeyMap.vc_simulcast_stream_desc != null) {
                // A field on tag 1 with value "abc" costs 1 key byte + 1 length byte + 3 data
                // bytes = 5. A null field adds 0.
                streamDescSize = ProtoAdapter.STRING.encodedSizeWithTag(1, settingsKeyMap.vc_simulcast_stream_desc);
            } else {
                streamDescSize = 0;
            }
            if (settingsKeyMap.schedule_host_name_field != null) {
                hostNameSize = ProtoAdapter.STRING.encodedSizeWithTag(2, settingsKeyMap.schedule_host_name_field);
            } else {
                hostNameSize = 0;
            }
            int total = streamDescSize + hostNameSize;
            if (settingsKeyMap.before_schedule_start_gap != null) {
                // The key for tag 101 is (101 << 3) | 2 = 810, which needs two varint bytes. A
                // value "abc" here therefore costs 2 + 1 + 3 = 6.
                beforeGapSize = ProtoAdapter.STRING.encodedSizeWithTag(101, settingsKeyMap.before_schedule_start_gap);
            } else {
                beforeGapSize = 0;
            }
            total = total + beforeGapSize;
            if (settingsKeyMap.after_schedule_start_gap != null) {
                afterGapSize = ProtoAdapter.STRING.encodedSizeWithTag(102, settingsKeyMap.after_schedule_start_gap);
            } else {
                afterGapSize = 0;
            }
            total = total + afterGapSize;
            if (settingsKeyMap.notify_check_in_expired_time != null) {
                expiredTimeSize = ProtoAdapter.STRING.encodedSizeWithTag(103, settingsKeyMap.notify_check_in_expired_time);
            }
            // Any field added to encode must also be counted here. A mismatch would make length
            // prefixes disagree with the bytes actually written.
            return total + expiredTimeSize + settingsKeyMap.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SettingsKeyMap settingsKeyMap) throws IOException {
            // Fields are written in ascending tag order, each only when non-null. Decoded
            // instances hold at least their defaults, so re-encoding a decoded message writes all
            // five.
            if (settingsKeyMap.vc_simulcast_stream_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, settingsKeyMap.vc_simulcast_stream_desc);
            }
            if (settingsKeyMap.schedule_host_name_field != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, settingsKeyMap.schedule_host_name_field);
            }
            if (settingsKeyMap.before_schedule_start_gap != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 101, settingsKeyMap.before_schedule_start_gap);
            }
            if (settingsKeyMap.after_schedule_start_gap != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 102, settingsKeyMap.after_schedule_start_gap);
            }
            if (settingsKeyMap.notify_check_in_expired_time != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 103, settingsKeyMap.notify_check_in_expired_time);
            }
            // The unknown bytes already carry their own tags and go last, unchanged.
            protoWriter.writeBytes(settingsKeyMap.unknownFields());
        }

        @Override
        public SettingsKeyMap decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Seeding with the default strings means a payload with, say, only tag 1 decodes with
            // the other four fields set to their field-name defaults.
            builder.vc_simulcast_stream_desc = "vc_simulcast_stream_desc";
            builder.schedule_host_name_field = "schedule_host_name_field";
            builder.before_schedule_start_gap = "before_schedule_start_gap";
            builder.after_schedule_start_gap = "after_schedule_start_gap";
            builder.notify_check_in_expired_time = "notify_check_in_expired_time";
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    // A tag of -1 marks the end of this message. The scope is closed and the
                    // message built right here, which is why the loop has no break.
                    protoReader.endMessage(token);
                    return builder.buildInstance();
                } else if (tag == 1) {
                    builder.vc_simulcast_stream_desc = ProtoAdapter.STRING.decode(protoReader);
                } else if (tag != 2) {
                    switch (tag) {
                        case 101:
                            builder.before_schedule_start_gap = ProtoAdapter.STRING.decode(protoReader);
                            // Each case uses continue to return to the loop. A repeated tag
                            // overwrites the earlier value.
                            continue;
                        case 102:
                            builder.after_schedule_start_gap = ProtoAdapter.STRING.decode(protoReader);
                            continue;
                        case 103:
                            builder.notify_check_in_expired_time = ProtoAdapter.STRING.decode(protoReader);
                            continue;
                        default:
                            FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                            // Tags other than the five known ones are kept as unknown fields, so
                            // re-encoding preserves them.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                            continue;
                    }
                } else {
                    builder.schedule_host_name_field = ProtoAdapter.STRING.decode(protoReader);
                }
            }
        }

        @Override
        public SettingsKeyMap redact(SettingsKeyMap settingsKeyMap) {
            Builder builder = settingsKeyMap.newBuilder();
            // The five settings are kept. Only the retained unknown bytes are removed.
            builder.clearUnknownFields();
            return builder.buildInstance();
        }
    }

    /**
     * Arguments are positional: stream desc, host name field, before gap, after gap and expired
     * time, in that order. Swapping two of them compiles but stores values under the wrong tags.
     */
    public SettingsKeyMap(String str, String str2, String str3, String str4, String str5) {
        this(str, str2, str3, str4, str5, ByteString.EMPTY);
    }

    /**
     * No defaults are applied here, so null arguments stay null and are left out when encoding.
     */
    public SettingsKeyMap(String str, String str2, String str3, String str4, String str5, ByteString byteString) {
        super(ADAPTER, byteString);
        this.vc_simulcast_stream_desc = str;
        this.schedule_host_name_field = str2;
        this.before_schedule_start_gap = str3;
        this.after_schedule_start_gap = str4;
        this.notify_check_in_expired_time = str5;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vc_simulcast_stream_desc = this.vc_simulcast_stream_desc;
        builder.schedule_host_name_field = this.schedule_host_name_field;
        builder.before_schedule_start_gap = this.before_schedule_start_gap;
        builder.after_schedule_start_gap = this.after_schedule_start_gap;
        builder.notify_check_in_expired_time = this.notify_check_in_expired_time;
        // Carrying the unknown bytes over lets a modified copy still re-encode the fields this
        // class does not declare.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsKeyMap)) {
            return false;
        }
        SettingsKeyMap settingsKeyMap = (SettingsKeyMap) obj;
        // Equality needs identical unknown bytes and pairwise equality of all five settings under
        // Internal.equals.
        if (unknownFields().equals(settingsKeyMap.unknownFields()) && Internal.equals(this.vc_simulcast_stream_desc, settingsKeyMap.vc_simulcast_stream_desc) && Internal.equals(this.schedule_host_name_field, settingsKeyMap.schedule_host_name_field) && Internal.equals(this.before_schedule_start_gap, settingsKeyMap.before_schedule_start_gap) && Internal.equals(this.after_schedule_start_gap, settingsKeyMap.after_schedule_start_gap) && Internal.equals(this.notify_check_in_expired_time, settingsKeyMap.notify_check_in_expired_time)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hostNameHash;
        int beforeGapHash;
        int afterGapHash;
        int expiredTimeHash;
        // A non-zero cached value is reused. A hash that comes out as exactly 0 is recomputed on
        // every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = unknownFields().hashCode() * 37;
        String streamDesc = this.vc_simulcast_stream_desc;
        // The hash is built by repeated multiply-and-add: ((((u*37 + h1)*37 + h2)*37 + h3)*37 +
        // h4)*37 + h5, where a null field contributes 0. int overflow wraps silently, which is
        // fine for a hash.
        int result = (hashCode + (streamDesc != null ? streamDesc.hashCode() : 0)) * 37;
        String hostName = this.schedule_host_name_field;
        if (hostName != null) {
            hostNameHash = hostName.hashCode();
        } else {
            hostNameHash = 0;
        }
        result = (result + hostNameHash) * 37;
        String beforeGap = this.before_schedule_start_gap;
        if (beforeGap != null) {
            beforeGapHash = beforeGap.hashCode();
        } else {
            beforeGapHash = 0;
        }
        result = (result + beforeGapHash) * 37;
        String afterGap = this.after_schedule_start_gap;
        if (afterGap != null) {
            afterGapHash = afterGap.hashCode();
        } else {
            afterGapHash = 0;
        }
        result = (result + afterGapHash) * 37;
        String expiredTime = this.notify_check_in_expired_time;
        if (expiredTime != null) {
            expiredTimeHash = expiredTime.hashCode();
        } else {
            expiredTimeHash = 0;
        }
        result = result + expiredTimeHash;
        // The value is cached in the inherited field so later calls skip the recomputation.
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields are left out of the text entirely, while decoded defaults are printed like
        // any other value.
        if (this.vc_simulcast_stream_desc != null) {
            sb.append(", vc_simulcast_stream_desc=");
            sb.append(this.vc_simulcast_stream_desc);
        }
        if (this.schedule_host_name_field != null) {
            sb.append(", schedule_host_name_field=");
            sb.append(this.schedule_host_name_field);
        }
        if (this.before_schedule_start_gap != null) {
            sb.append(", before_schedule_start_gap=");
            sb.append(this.before_schedule_start_gap);
        }
        if (this.after_schedule_start_gap != null) {
            sb.append(", after_schedule_start_gap=");
            sb.append(this.after_schedule_start_gap);
        }
        if (this.notify_check_in_expired_time != null) {
            sb.append(", notify_check_in_expired_time=");
            sb.append(this.notify_check_in_expired_time);
        }
        // Every appended entry starts with ", ", so replacing the first two characters yields, for
        // example, "SettingsKeyMap{vc_simulcast_stream_desc=x, schedule_host_name_field=y}". When
        // all fields are null, the builder is empty and the result is "SettingsKeyMap{}".
        StringBuilder replace = sb.replace(0, 2, "SettingsKeyMap{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SettingsKeyMap, Builder> {

        /**
         * A new Builder starts with all five fields null. Only decode seeds them with the
         * defaults.
         */
        public String vc_simulcast_stream_desc;

        public String schedule_host_name_field;

        public String before_schedule_start_gap;

        public String after_schedule_start_gap;

        public String notify_check_in_expired_time;

        /**
         * Each setter assigns its value and returns this, so calls can be chained before build.
         */
        public Builder vc_simulcast_stream_desc(String str) {
            this.vc_simulcast_stream_desc = str;
            return this;
        }

        public Builder schedule_host_name_field(String str) {
            this.schedule_host_name_field = str;
            return this;
        }

        public Builder before_schedule_start_gap(String str) {
            this.before_schedule_start_gap = str;
            return this;
        }

        public Builder after_schedule_start_gap(String str) {
            this.after_schedule_start_gap = str;
            return this;
        }

        public Builder notify_check_in_expired_time(String str) {
            this.notify_check_in_expired_time = str;
            return this;
        }

        @Override
        public SettingsKeyMap build() {
            return buildInstance();
        }

        public SettingsKeyMap buildInstance() {
            // The arguments follow the constructor's positional order. No field is required, so
            // nulls pass through unchanged.
            return new SettingsKeyMap(this.vc_simulcast_stream_desc, this.schedule_host_name_field, this.before_schedule_start_gap, this.after_schedule_start_gap, this.notify_check_in_expired_time, super.buildUnknownFields());
        }
    }
}
