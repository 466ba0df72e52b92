/*
 * Carries a meeting number together with a flag for whether it is shown, both required. Builder
 * holds camelCase copies of the two fields and refuses to build while either is null; newBuilder
 * maps the snake_case fields back into it. The adapter writes the string under tag 1 and the flag
 * under tag 2, and decode presets an empty number and false so a stream missing either tag still
 * builds.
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

public final class EnlargeMeetingNumberVal extends Message<EnlargeMeetingNumberVal, EnlargeMeetingNumberVal.Builder> {
    public static final ProtoAdapter<EnlargeMeetingNumberVal> ADAPTER = new ProtoAdapter_EnlargeMeetingNumberVal();

    private static final long serialVersionUID = 0L;

    /**
     * These match the values decode presets before reading the stream.
     */
    public static final String DEFAULT_MEETING_NUMBER = "";

    public static final Boolean DEFAULT_IS_SHOW = false;

    /**
     * 会议号
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String meeting_number;

    /**
     * 是否展示
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_show;

    public EnlargeMeetingNumberVal(String meeting_number, Boolean is_show) {
        this(meeting_number, is_show, ByteString.EMPTY);
    }

    public EnlargeMeetingNumberVal(String meeting_number, Boolean is_show, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meeting_number = meeting_number;
        this.is_show = is_show;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Builder fields use different names from the message fields, so each is copied
        // explicitly.
        builder.meetingNumber = meeting_number;
        builder.isShow = is_show;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EnlargeMeetingNumberVal)) return false;
        EnlargeMeetingNumberVal o = (EnlargeMeetingNumberVal) other;
        // Both fields are dereferenced directly, relying on them being non-null as
        // buildEnlargeMeetingNumberVal ensures.
        return unknownFields().equals(o.unknownFields())
                && meeting_number.equals(o.meeting_number)
                && is_show.equals(o.is_show);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; a computed value of 0 is indistinguishable from
        // not cached and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + meeting_number.hashCode();
            result = result * 37 + is_show.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Output looks like EnlargeMeetingNumberVal{meeting_number=123, is_show=true} once the
        // leading comma and space are replaced.
        builder.append(", meeting_number=").append(meeting_number);
        builder.append(", is_show=").append(is_show);
        return builder.replace(0, 2, "EnlargeMeetingNumberVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EnlargeMeetingNumberVal, Builder> {
        public String meetingNumber;

        public Boolean isShow;

        public Builder() {
        }

        /**
         * 会议号
         */
        public Builder setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
            return this;
        }

        /**
         * 是否展示
         */
        public Builder setIsShow(Boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        @Override
        public EnlargeMeetingNumberVal build() {
            return buildEnlargeMeetingNumberVal();
        }

        public EnlargeMeetingNumberVal buildEnlargeMeetingNumberVal() {
            // Every missing field is reported together in one exception, naming them by their wire
            // names.
            if (meetingNumber == null
                    || isShow == null) {
                throw Internal.missingRequiredFields(
                    meetingNumber, "meeting_number",
                    isShow, "is_show");
            }
            return new EnlargeMeetingNumberVal(meetingNumber, isShow, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_EnlargeMeetingNumberVal extends ProtoAdapter<EnlargeMeetingNumberVal> {
        ProtoAdapter_EnlargeMeetingNumberVal() {
            super(FieldEncoding.LENGTH_DELIMITED, EnlargeMeetingNumberVal.class);
        }

        @Override
        public int encodedSize(EnlargeMeetingNumberVal value) {
            // For number "123" and true: key, length and three bytes make 5, plus key and one
            // varint byte make 2, for 7 bytes before unknown fields.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_number)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_show)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EnlargeMeetingNumberVal value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_number);
            // Both fields are written unconditionally because build guarantees they are set.
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_show);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EnlargeMeetingNumberVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Without these presets a stream lacking tag 1 or 2 would fail the required check in
            // build.
            builder.setMeetingNumber("");
            builder.setIsShow(false);
            long token = reader.beginMessage();
            for (;;) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1: {
                        builder.setMeetingNumber(ProtoAdapter.STRING.decode(reader)); break;
                    }
                    case 2: {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.setIsShow(ProtoAdapter.BOOL.decode(reader)); break;
                    }
                    default: {
                        // Unrecognised tags are stored with their wire encoding and re-emitted by
                        // encode after the two known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildEnlargeMeetingNumberVal();
        }

        @Override
        public EnlargeMeetingNumberVal redact(EnlargeMeetingNumberVal value) {
            // The meeting number and flag are kept; only unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildEnlargeMeetingNumberVal();
        }
    }
}
