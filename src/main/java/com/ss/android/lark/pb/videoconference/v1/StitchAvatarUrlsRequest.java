/*
 * Holds a request made of a repeated string list plus four optional fields (an enum, an int, a
 * string and a boolean), carried as protobuf through Wire. The Builder gathers keys in a mutable
 * list, and buildRequest freezes it as an immutable copy inside the message. ADAPTER writes the
 * list first and then only the optional fields that are non-null. decode preloads default values,
 * overwrites them per tag, and keeps enum numbers it cannot map, along with unrecognised tags, as
 * unknown fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class StitchAvatarUrlsRequest extends Message<StitchAvatarUrlsRequest, StitchAvatarUrlsRequest.Builder> {
    public static final ProtoAdapter<StitchAvatarUrlsRequest> ADAPTER = new ProtoAdapter_StitchAvatarUrlsRequest();
    /**
     * These match the values decode preloads, but decode uses literals, so changing a constant
     * here does not change decoding.
     */
    public static final Format DEFAULT_FORMAT = Format.IMAGE;
    public static final Boolean DEFAULT_FOCUS_FACE = false;
    public static final Integer DEFAULT_QUALITY = 75;
    public static final String DEFAULT_SIZE = "noop";
    private static final long serialVersionUID = 0;
    /**
     * A repeated field, encoded as one tag-1 entry per element; an empty list writes nothing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
    public final List<String> avatar_keys;
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.StitchAvatarUrlsRequest$Format#ADAPTER", tag = 2)
    public final Format format;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean focus_face;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer quality;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String size;

    /**
     * getValue returns the number that goes on the wire, 1 to 5.
     */
    public enum Format implements WireEnum {
        IMAGE(1),
        JPEG(2),
        GIF(3),
        WEBP(4),
        PNG(5);
        
        /**
         * Encodes a constant as its number; decoding a number that fromValue cannot map throws
         * EnumConstantNotFoundException, which decode handles.
         */
        public static final ProtoAdapter<Format> ADAPTER = ProtoAdapter.newEnumAdapter(Format.class);
        private final int value;

        private Format(int i) {
            this.value = i;
        }

        /**
         * Returns null for any number outside 1 to 5, such as 0 or 6.
         */
        public static Format fromValue(int i) {
            switch (i) {
                case 1:
                    return IMAGE;
                case 2:
                    return JPEG;
                case 3:
                    return GIF;
                case 4:
                    return WEBP;
                case 5:
                    return PNG;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    /**
     * The parameters follow tag order: list for keys, then format, num for quality, str for size,
     * bool for focus_face.
     */
    public StitchAvatarUrlsRequest(List<String> list, Format format, Integer num, String str, Boolean bool) {
        this(list, format, num, str, bool, ByteString.EMPTY);
    }

    public StitchAvatarUrlsRequest(List<String> list, Format format, Integer num, String str, Boolean bool, ByteString byteString) {
        super(ADAPTER, byteString);
        // Freezes a copy of the list, so later edits to the builder's list do not reach the
        // message.
        this.avatar_keys = Internal.immutableCopyOf("avatar_keys", list);
        this.format = format;
        this.quality = num;
        this.size = str;
        this.focus_face = bool;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy, so adding keys there leaves this message
        // unchanged.
        builder.avatar_keys = Internal.copyOf("avatar_keys", this.avatar_keys);
        builder.format = this.format;
        builder.quality = this.quality;
        builder.size = this.size;
        builder.focus_face = this.focus_face;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StitchAvatarUrlsRequest)) {
            return false;
        }
        StitchAvatarUrlsRequest stitchAvatarUrlsRequest = (StitchAvatarUrlsRequest) obj;
        // The list is compared element by element, so order matters; the other fields use
        // Internal.equals, which treats two nulls as equal.
        return !unknownFields().equals(stitchAvatarUrlsRequest.unknownFields()) || !this.avatar_keys.equals(stitchAvatarUrlsRequest.avatar_keys) || !Internal.equals(this.format, stitchAvatarUrlsRequest.format) || !Internal.equals(this.quality, stitchAvatarUrlsRequest.quality) || !Internal.equals(this.size, stitchAvatarUrlsRequest.size) || !Internal.equals(this.focus_face, stitchAvatarUrlsRequest.focus_face) ? false : true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Multiplies by 37 at each step in tag order, starting from the unknown fields and the
        // list; each null optional field adds 0.
        int hashCode = ((unknownFields().hashCode() * 37) + this.avatar_keys.hashCode()) * 37;
        int focusFaceHash = 0;
        Format format = this.format;
        int withFormat = (hashCode + (format != null ? format.hashCode() : 0)) * 37;
        Integer num = this.quality;
        int withQuality = (withFormat + (num != null ? num.hashCode() : 0)) * 37;
        String str = this.size;
        int withSize = (withQuality + (str != null ? str.hashCode() : 0)) * 37;
        Boolean bool = this.focus_face;
        if (bool != null) {
            focusFaceHash = bool.hashCode();
        }
        int result = withSize + focusFaceHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list and null fields are left out; if all are left out, replace works on an
        // empty builder and gives "StitchAvatarUrlsRequest{}".
        if (!this.avatar_keys.isEmpty()) {
            sb.append(", avatar_keys=");
            sb.append(this.avatar_keys);
        }
        if (this.format != null) {
            sb.append(", format=");
            sb.append(this.format);
        }
        if (this.quality != null) {
            sb.append(", quality=");
            sb.append(this.quality);
        }
        if (this.size != null) {
            sb.append(", size=");
            sb.append(this.size);
        }
        if (this.focus_face != null) {
            sb.append(", focus_face=");
            sb.append(this.focus_face);
        }
        StringBuilder replace = sb.replace(0, 2, "StitchAvatarUrlsRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_StitchAvatarUrlsRequest extends ProtoAdapter<StitchAvatarUrlsRequest> {
        ProtoAdapter_StitchAvatarUrlsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, StitchAvatarUrlsRequest.class);
        }

        @Override
        public int encodedSize(StitchAvatarUrlsRequest stitchAvatarUrlsRequest) {
            // This mirrors encode exactly: the repeated adapter sums the tagged size of each
            // element, and each null field adds 0.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, stitchAvatarUrlsRequest.avatar_keys) + (stitchAvatarUrlsRequest.format != null ? Format.ADAPTER.encodedSizeWithTag(2, stitchAvatarUrlsRequest.format) : 0) + (stitchAvatarUrlsRequest.quality != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, stitchAvatarUrlsRequest.quality) : 0) + (stitchAvatarUrlsRequest.size != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, stitchAvatarUrlsRequest.size) : 0) + (stitchAvatarUrlsRequest.focus_face != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, stitchAvatarUrlsRequest.focus_face) : 0) + stitchAvatarUrlsRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, StitchAvatarUrlsRequest stitchAvatarUrlsRequest) throws IOException {
            // Each key is written as its own tag-1 entry, in list order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, stitchAvatarUrlsRequest.avatar_keys);
            if (stitchAvatarUrlsRequest.format != null) {
                Format.ADAPTER.encodeWithTag(protoWriter, 2, stitchAvatarUrlsRequest.format);
            }
            if (stitchAvatarUrlsRequest.quality != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, stitchAvatarUrlsRequest.quality);
            }
            if (stitchAvatarUrlsRequest.size != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, stitchAvatarUrlsRequest.size);
            }
            if (stitchAvatarUrlsRequest.focus_face != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 5, stitchAvatarUrlsRequest.focus_face);
            }
            protoWriter.writeBytes(stitchAvatarUrlsRequest.unknownFields());
        }

        @Override
        public StitchAvatarUrlsRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Absent tags become IMAGE, 75, "noop" and false. A message built with these fields
            // left null encodes nothing for them, but decodes back with these values, so the two
            // will not be equal.
            builder.setFormat(Format.IMAGE);
            builder.setQuality(75);
            builder.setSize("noop");
            builder.setFocusFace(false);
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 entry is appended in the order it arrives, so the key
                            // order is kept.
                            builder.avatar_keys.add(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            try {
                                builder.setFormat(Format.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 3:
                            builder.setQuality(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 4:
                            builder.setSize(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.setFocusFace(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its encoding
                            // and kept for re-encoding.
                            FieldEncoding encoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                }
            }
        }

        @Override
        public StitchAvatarUrlsRequest redact(StitchAvatarUrlsRequest stitchAvatarUrlsRequest) {
            // Keeps every declared field and drops only the unknown fields.
            Builder newBuilder = stitchAvatarUrlsRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }

    public static final class Builder extends Message.Builder<StitchAvatarUrlsRequest, Builder> {
        /**
         * Starts as an empty mutable list, so decode can add keys to it directly without a setter.
         */
        public List<String> avatar_keys = Internal.newMutableList();
        public Format format;
        public Boolean focus_face;
        public Integer quality;
        public String size;

        @Override
        public StitchAvatarUrlsRequest build() {
            return buildRequest();
        }

        /**
         * There are no required fields, so this does not throw for missing values; null fields
         * pass straight into the message.
         */
        public StitchAvatarUrlsRequest buildRequest() {
            return new StitchAvatarUrlsRequest(this.avatar_keys, this.format, this.quality, this.size, this.focus_face, super.buildUnknownFields());
        }

        public Builder setAvatarKeys(List<String> list) {
            // A null element throws here, not at build time; the list itself is kept without
            // copying, so changes the caller makes to it before building are still seen.
            Internal.checkElementsNotNull(list);
            this.avatar_keys = list;
            return this;
        }

        /**
         * These setters accept null, which leaves that field out of the encoding.
         */
        public Builder setFormat(Format format) {
            this.format = format;
            return this;
        }

        public Builder setQuality(Integer num) {
            this.quality = num;
            return this;
        }

        public Builder setSize(String str) {
            this.size = str;
            return this;
        }

        public Builder setFocusFace(Boolean bool) {
            this.focus_face = bool;
            return this;
        }
    }
}
