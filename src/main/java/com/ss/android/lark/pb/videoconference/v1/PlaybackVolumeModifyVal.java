/*
 * Defines a Wire protobuf message with three fields: a required unsigned volume at tag 1, an
 * optional meeting flag at tag 2, and an optional unsigned primitive volume at tag 3. Instances
 * are immutable and are made either directly or through the Builder, whose buildVal rejects a
 * missing tag-1 value. The nested adapter decodes by first loading all three defaults into a fresh
 * builder and then overwriting them from the wire. Encoding writes tag 1 unconditionally, then
 * only the optional fields that are non-null, then any unknown bytes. computeSize mirrors that
 * same null logic so the length prefix matches what writeTo emits.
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

public final class PlaybackVolumeModifyVal extends Message<PlaybackVolumeModifyVal, PlaybackVolumeModifyVal.Builder> {
    public static final ProtoAdapter<PlaybackVolumeModifyVal> ADAPTER = new ProtoAdapter_PlaybackVolumeModifyVal();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are applied only in readFrom. Builders created directly start with all three
     * fields null.
     */
    public static final Integer DEFAULT_SET_VOLUME = 0;

    public static final Boolean DEFAULT_IS_IN_MEETING = false;

    public static final Integer DEFAULT_SET_PRIMITIVE_VOLUME = 0;

    /**
     * Marked REQUIRED: writeTo and computeSize include it unconditionally, and buildVal throws if
     * it is null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer set_volume;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_in_meeting;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer set_primitive_volume;

    public PlaybackVolumeModifyVal(Integer set_volume, Boolean is_in_meeting, Integer set_primitive_volume) {
        this(set_volume, is_in_meeting, set_primitive_volume, ByteString.EMPTY);
    }

    /**
     * Stores the values as given, with no check here. The required-field check happens only in
     * Builder.buildVal.
     */
    public PlaybackVolumeModifyVal(Integer set_volume, Boolean is_in_meeting, Integer set_primitive_volume,
                                   ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.set_volume = set_volume;
        this.is_in_meeting = is_in_meeting;
        this.set_primitive_volume = set_primitive_volume;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.set_volume = set_volume;
        builder.is_in_meeting = is_in_meeting;
        builder.set_primitive_volume = set_primitive_volume;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlaybackVolumeModifyVal)) return false;
        PlaybackVolumeModifyVal o = (PlaybackVolumeModifyVal) other;
        // set_volume is compared with equals() directly, relying on it being set. The two optional
        // fields go through Internal.equals, so two nulls compare equal.
        return unknownFields().equals(o.unknownFields())
                && set_volume.equals(o.set_volume)
                && Internal.equals(is_in_meeting, o.is_in_meeting)
                && Internal.equals(set_primitive_volume, o.set_primitive_volume);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Cached hash built by folding each field in with a multiplier of 37, with null
            // optional fields contributing 0. A cached 0 means "not computed yet".
            result = unknownFields().hashCode();
            result = result * 37 + set_volume.hashCode();
            result = result * 37 + (is_in_meeting != null ? is_in_meeting.hashCode() : 0);
            result = result * 37 + (set_primitive_volume != null ? set_primitive_volume.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // set_volume is always printed, and the optional fields only when non-null. For example,
        // volume 50 and meeting true with no primitive volume gives
        // "PlaybackVolumeModifyVal{set_volume=50, is_in_meeting=true}".
        builder.append(", set_volume=").append(set_volume);
        if (is_in_meeting != null) builder.append(", is_in_meeting=").append(is_in_meeting);
        if (set_primitive_volume != null) builder.append(", set_primitive_volume=").append(set_primitive_volume);
        return builder.replace(0, 2, "PlaybackVolumeModifyVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlaybackVolumeModifyVal, Builder> {
        public Integer set_volume;

        public Boolean is_in_meeting;

        public Integer set_primitive_volume;

        public Builder() {
        }

        public Builder set_volume(Integer set_volume) {
            this.set_volume = set_volume;
            return this;
        }

        public Builder is_in_meeting(Boolean is_in_meeting) {
            this.is_in_meeting = is_in_meeting;
            return this;
        }

        public Builder set_primitive_volume(Integer set_primitive_volume) {
            this.set_primitive_volume = set_primitive_volume;
            return this;
        }

        @Override
        public PlaybackVolumeModifyVal build() {
            return buildVal();
        }

        public PlaybackVolumeModifyVal buildVal() {
            if (set_volume == null) {
                // Throws when set_volume was never set. Optional fields may stay null.
                throw Internal.missingRequiredFields(set_volume, "set_volume");
            }
            return new PlaybackVolumeModifyVal(set_volume, is_in_meeting, set_primitive_volume, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PlaybackVolumeModifyVal extends ProtoAdapter {
        ProtoAdapter_PlaybackVolumeModifyVal() {
            super(FieldEncoding.LENGTH_DELIMITED, PlaybackVolumeModifyVal.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            writeTo(writer, (PlaybackVolumeModifyVal) value);
        }

        @Override
        public int encodedSize(Object value) {
            return computeSize((PlaybackVolumeModifyVal) value);
        }

        @Override
        public Object redact(Object value) {
            return redactValue((PlaybackVolumeModifyVal) value);
        }

        public int computeSize(PlaybackVolumeModifyVal value) {
            // Each present field costs its tag byte plus its varint. For example, volume 50 is
            // 1+1, a true flag is 1+1, and primitive volume 200 is 1+2, because 200 needs two
            // varint bytes. That totals 7 bytes before the unknown fields.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.set_volume)
                    + (value.is_in_meeting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_in_meeting) : 0)
                    + (value.set_primitive_volume != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.set_primitive_volume) : 0)
                    + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, PlaybackVolumeModifyVal value) throws IOException {
            // Encoded first and always, since it is required. The optional fields follow only when
            // non-null, matching computeSize.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.set_volume);
            if (value.is_in_meeting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_in_meeting);
            if (value.set_primitive_volume != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.set_primitive_volume);
            writer.writeBytes(value.unknownFields());
        }

        public PlaybackVolumeModifyVal readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Defaults are loaded before reading, so a message lacking any of the three tags
            // decodes with 0 or false instead of null. The required check in buildVal therefore
            // does not reject input that is missing tag 1.
            builder.set_volume(DEFAULT_SET_VOLUME);
            builder.is_in_meeting(DEFAULT_IS_IN_MEETING);
            builder.set_primitive_volume(DEFAULT_SET_PRIMITIVE_VOLUME);
            long token = reader.beginMessage();
            int tag;
            // read tags until the end of the message (-1)
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // If a tag appears more than once, each occurrence overwrites the last, so the
                    // final value read wins.
                    case 1: builder.set_volume(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.is_in_meeting(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.set_primitive_volume(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 to 3 are kept as raw unknown fields so they survive
                        // re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the scope opened by reader.beginMessage() with the same token.
            reader.endMessage(token);
            return builder.buildVal();
        }

        public PlaybackVolumeModifyVal redactValue(PlaybackVolumeModifyVal value) {
            Builder builder = value.newBuilder();
            // Redaction keeps all three declared fields and strips only the unknown bytes. Because
            // set_volume is carried over from the message, buildVal throws only if it was null
            // there.
            builder.clearUnknownFields();
            return builder.buildVal();
        }
    }
}
