/*
 * Defines a protobuf message with thirteen required scalar, string and enum fields and one
 * repeated platforms list, serialized through the Wire library. Values enter either through
 * Builder or through ProtoAdapter_Banner.decode. Decode fills a Builder and finishes with
 * buildBanner, which rejects any null required field and hands the collected unknown fields to the
 * constructor. encode and encodedSize walk tags 1 to 14 in order and then append the unknown
 * fields, so unrecognized tags and enum numbers survive a decode/encode round trip. newBuilder and
 * redact go back through a Builder to derive altered copies.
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
import java.util.List;

import okio.ByteString;

public final class Banner extends Message<Banner, Banner.Builder> {
    /**
     * Shared adapter that sizes, encodes, decodes and redacts Banner values. The constructor
     * passes it to Message so the superclass serializes each instance with it.
     */
    public static final ProtoAdapter<Banner> ADAPTER = new ProtoAdapter_Banner();

    private static final long serialVersionUID = 0L;

    /**
     * Decode assigns these defaults to every required field before reading any input. A payload
     * that omits a tag therefore still builds, with that field at zero, false, empty text or the
     * enum's UNKNOWN constant.
     */
    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_LINK = "";

    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_BANNERID = 0;

    public static final Integer DEFAULT_WEIGHT = 0;

    public static final Position DEFAULT_POSITION = Position.UNKNOWN_POS;

    public static final Icon DEFAULT_ICONTYPE = Icon.UNKNOWN_ICON;

    public static final Boolean DEFAULT_CLOSEABLE = false;

    public static final BannerType DEFAULT_BANNERTYPE = BannerType.UNKNOWN_BANNER;

    public static final Integer DEFAULT_COOLDOWN = 0;

    public static final Integer DEFAULT_TOTALAPPEAR = 0;

    public static final Integer DEFAULT_TOTALREJECT = 0;

    public static final Long DEFAULT_ENDTIME = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer bannerID;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer weight;

    @WireField(
            tag = 4,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Position#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Position position;

    @WireField(
            tag = 5,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Icon#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Icon iconType;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean closeable;

    @WireField(
            tag = 7,
            adapter = "com.ss.android.lark.pb.videoconference.v1.BannerType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final BannerType bannerType;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String link;

    /**
     * The only repeated field and the only one buildBanner does not require. An empty list is
     * allowed, and a fresh Builder starts with one.
     */
    @WireField(
            tag = 10,
            adapter = "com.ss.android.lark.pb.videoconference.v1.OSType#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<OSType> platforms;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer cooldown;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer totalAppear;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer totalReject;

    /**
     * 过期时间
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long endTime;

    /**
     * Same as the full constructor, but starts with no retained unknown fields (ByteString.EMPTY).
     */
    public Banner(Integer bannerID, String title, Integer weight, Position position,
                  Icon iconType, Boolean closeable, BannerType bannerType, String content,
                  String link, List<OSType> platforms, Integer cooldown, Integer totalAppear,
                  Integer totalReject, Long endTime) {
        this(bannerID, title, weight, position, iconType, closeable, bannerType, content, link, platforms, cooldown, totalAppear, totalReject, endTime, ByteString.EMPTY);
    }

    /**
     * Stores the values without null checks; only Builder.buildBanner enforces required fields.
     * Because equals and hashCode dereference every field, direct callers must pass non-null
     * values.
     */
    public Banner(Integer bannerID, String title, Integer weight, Position position,
                  Icon iconType, Boolean closeable, BannerType bannerType, String content,
                  String link, List<OSType> platforms, Integer cooldown, Integer totalAppear,
                  Integer totalReject, Long endTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bannerID = bannerID;
        this.title = title;
        this.weight = weight;
        this.position = position;
        this.iconType = iconType;
        this.closeable = closeable;
        this.bannerType = bannerType;
        this.content = content;
        this.link = link;
        // platforms alone goes through Internal.immutableCopyOf, labelled with its field name;
        // every other field is stored as given.
        this.platforms = Internal.immutableCopyOf("platforms", platforms);
        this.cooldown = cooldown;
        this.totalAppear = totalAppear;
        this.totalReject = totalReject;
        this.endTime = endTime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bannerID = bannerID;
        builder.title = title;
        builder.weight = weight;
        builder.position = position;
        builder.iconType = iconType;
        builder.closeable = closeable;
        builder.bannerType = bannerType;
        builder.content = content;
        builder.link = link;
        builder.platforms = Internal.copyOf("platforms", platforms);
        builder.cooldown = cooldown;
        builder.totalAppear = totalAppear;
        builder.totalReject = totalReject;
        builder.endTime = endTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Banner)) {
            return false;
        }
        Banner o = (Banner) other;
        return unknownFields().equals(o.unknownFields())
                && bannerID.equals(o.bannerID)
                && title.equals(o.title)
                && weight.equals(o.weight)
                && position.equals(o.position)
                && iconType.equals(o.iconType)
                && closeable.equals(o.closeable)
                && bannerType.equals(o.bannerType)
                && content.equals(o.content)
                && link.equals(o.link)
                && platforms.equals(o.platforms)
                && cooldown.equals(o.cooldown)
                && totalAppear.equals(o.totalAppear)
                && totalReject.equals(o.totalReject)
                && endTime.equals(o.endTime);
    }

    @Override
    public int hashCode() {
        // Memoizes in Message's hashCode field, where 0 means not yet computed. Each field folds
        // in as result*37+h: if the unknown fields hash to u and bannerID is 5, the second step
        // gives u*37+5. A total that happens to equal 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + bannerID.hashCode();
            result = result * 37 + title.hashCode();
            result = result * 37 + weight.hashCode();
            result = result * 37 + position.hashCode();
            result = result * 37 + iconType.hashCode();
            result = result * 37 + closeable.hashCode();
            result = result * 37 + bannerType.hashCode();
            result = result * 37 + content.hashCode();
            result = result * 37 + link.hashCode();
            result = result * 37 + platforms.hashCode();
            result = result * 37 + cooldown.hashCode();
            result = result * 37 + totalAppear.hashCode();
            result = result * 37 + totalReject.hashCode();
            result = result * 37 + endTime.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part is written with a leading ", ", and the first two characters are then
        // replaced by "Banner{". For example, bannerID 7 yields "Banner{bannerID=7, title=...,
        // endTime=...}".
        StringBuilder builder = new StringBuilder();
        builder.append(", bannerID=");
        builder.append(bannerID);
        builder.append(", title=");
        builder.append(title);
        builder.append(", weight=");
        builder.append(weight);
        builder.append(", position=");
        builder.append(position);
        builder.append(", iconType=");
        builder.append(iconType);
        builder.append(", closeable=");
        builder.append(closeable);
        builder.append(", bannerType=");
        builder.append(bannerType);
        builder.append(", content=");
        builder.append(content);
        builder.append(", link=");
        builder.append(link);
        // platforms is printed only when non-empty. The other fields always appear, and a null one
        // prints as "null".
        if (!platforms.isEmpty()) {
            builder.append(", platforms=");
            builder.append(platforms);
        }
        builder.append(", cooldown=");
        builder.append(cooldown);
        builder.append(", totalAppear=");
        builder.append(totalAppear);
        builder.append(", totalReject=");
        builder.append(totalReject);
        builder.append(", endTime=");
        builder.append(endTime);
        return builder.replace(0, 2, "Banner{").append('}').toString();
    }

    /**
     * Uses LENGTH_DELIMITED because a Banner nested in another message is written as a
     * length-prefixed field.
     */
    public static final class ProtoAdapter_Banner extends ProtoAdapter<Banner> {
        ProtoAdapter_Banner() {
            super(FieldEncoding.LENGTH_DELIMITED, Banner.class);
        }

        @Override
        public int encodedSize(Banner value) {
            // Must stay in step with encode: same tags and adapters plus the raw unknown-field
            // byte count. This way a length prefix computed from it matches the bytes encode
            // actually writes.
            return INT32.encodedSizeWithTag(1, value.bannerID)
                    + STRING.encodedSizeWithTag(2, value.title)
                    + INT32.encodedSizeWithTag(3, value.weight)
                    + Position.ADAPTER.encodedSizeWithTag(4, value.position)
                    + Icon.ADAPTER.encodedSizeWithTag(5, value.iconType)
                    + BOOL.encodedSizeWithTag(6, value.closeable)
                    + BannerType.ADAPTER.encodedSizeWithTag(7, value.bannerType)
                    + STRING.encodedSizeWithTag(8, value.content)
                    + STRING.encodedSizeWithTag(9, value.link)
                    + OSType.ADAPTER.asRepeated().encodedSizeWithTag(10, value.platforms)
                    + INT32.encodedSizeWithTag(11, value.cooldown)
                    + INT32.encodedSizeWithTag(12, value.totalAppear)
                    + INT32.encodedSizeWithTag(13, value.totalReject)
                    + INT64.encodedSizeWithTag(14, value.endTime) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Banner value) throws IOException {
            // Writes tags 1 to 14 in ascending order, then appends the retained unknown bytes
            // verbatim. Unknown tags and unrecognized enum numbers therefore come out after all
            // known fields.
            INT32.encodeWithTag(writer, 1, value.bannerID);
            STRING.encodeWithTag(writer, 2, value.title);
            INT32.encodeWithTag(writer, 3, value.weight);
            Position.ADAPTER.encodeWithTag(writer, 4, value.position);
            Icon.ADAPTER.encodeWithTag(writer, 5, value.iconType);
            BOOL.encodeWithTag(writer, 6, value.closeable);
            BannerType.ADAPTER.encodeWithTag(writer, 7, value.bannerType);
            STRING.encodeWithTag(writer, 8, value.content);
            STRING.encodeWithTag(writer, 9, value.link);
            OSType.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.platforms);
            INT32.encodeWithTag(writer, 11, value.cooldown);
            INT32.encodeWithTag(writer, 12, value.totalAppear);
            INT32.encodeWithTag(writer, 13, value.totalReject);
            INT64.encodeWithTag(writer, 14, value.endTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Banner decode(ProtoReader reader) throws IOException {
            // Starts from a fresh Builder with every required field preset to its DEFAULT_
            // constant. Each tag found in the input overwrites its default, and a scalar tag seen
            // twice keeps the last value.
            Builder builder = new Builder();
            builder.setBannerID(DEFAULT_BANNERID);
            builder.setTitle(DEFAULT_TITLE);
            builder.setWeight(DEFAULT_WEIGHT);
            builder.setPosition(DEFAULT_POSITION);
            builder.setIconType(DEFAULT_ICONTYPE);
            builder.setCloseable(DEFAULT_CLOSEABLE);
            builder.setBannerType(DEFAULT_BANNERTYPE);
            builder.setContent(DEFAULT_CONTENT);
            builder.setLink(DEFAULT_LINK);
            builder.setCooldown(DEFAULT_COOLDOWN);
            builder.setTotalAppear(DEFAULT_TOTALAPPEAR);
            builder.setTotalReject(DEFAULT_TOTALREJECT);
            builder.setEndTime(DEFAULT_ENDTIME);
            // beginMessage returns a token that endMessage must receive to close this message's
            // bounds. nextTag returns -1 once those bounds are exhausted.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setBannerID(INT32.decode(reader));
                        break;
                    case 2:
                        builder.setTitle(STRING.decode(reader));
                        break;
                    case 3:
                        builder.setWeight(INT32.decode(reader));
                        break;
                    case 4:
                        // An enum number with no Position constant is kept as a VARINT unknown
                        // field under tag 4, and position keeps UNKNOWN_POS. Cases 5, 7 and 10
                        // handle their enums the same way.
                        try {
                            builder.setPosition(Position.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        try {
                            builder.setIconType(Icon.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        builder.setCloseable(BOOL.decode(reader));
                        break;
                    case 7:
                        try {
                            builder.setBannerType(BannerType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 8:
                        builder.setContent(STRING.decode(reader));
                        break;
                    case 9:
                        builder.setLink(STRING.decode(reader));
                        break;
                    case 10:
                        try {
                            // Each tag-10 occurrence appends one element, so entries accumulate in
                            // input order. An unrecognized OSType number goes to the unknown
                            // fields instead and is re-encoded after all known fields, not at its
                            // original position.
                            builder.platforms.add(OSType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 11:
                        builder.setCooldown(INT32.decode(reader));
                        break;
                    case 12:
                        builder.setTotalAppear(INT32.decode(reader));
                        break;
                    case 13:
                        builder.setTotalReject(INT32.decode(reader));
                        break;
                    case 14:
                        builder.setEndTime(INT64.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire encoding
                        // and kept, so they end up in unknownFields and encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // The required-field check cannot trip here, because every required field was preset
            // before reading.
            return builder.buildBanner();
        }

        @Override
        public Banner redact(Banner value) {
            // No field is marked for redaction, so the result differs from value only in having
            // its unknown fields dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildBanner();
        }
    }

    /**
     * Mutable staging area with public fields. decode writes into it directly, and buildBanner
     * turns it into a Banner.
     */
    public static final class Builder extends Message.Builder<Banner, Builder> {
        public Integer bannerID;

        public String title;

        public Integer weight;

        public Position position;

        public Icon iconType;

        public Boolean closeable;

        public BannerType bannerType;

        public String content;

        public String link;

        public List<OSType> platforms;

        public Integer cooldown;

        public Integer totalAppear;

        public Integer totalReject;

        public Long endTime;

        public Builder() {
            // platforms has no setter, so it starts as an empty mutable list that decode and
            // callers add to in place.
            platforms = Internal.newMutableList();
        }

        public Builder setBannerID(Integer bannerID) {
            this.bannerID = bannerID;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public Builder setPosition(Position position) {
            this.position = position;
            return this;
        }

        public Builder setIconType(Icon iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setCloseable(Boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public Builder setBannerType(BannerType bannerType) {
            this.bannerType = bannerType;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setCooldown(Integer cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder setTotalAppear(Integer totalAppear) {
            this.totalAppear = totalAppear;
            return this;
        }

        public Builder setTotalReject(Integer totalReject) {
            this.totalReject = totalReject;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        public Banner build() {
            return buildBanner();
        }

        public Banner buildBanner() {
            // All thirteen required fields must be non-null. platforms is not checked and may be
            // empty.
            if (bannerID == null || title == null || weight == null || position == null
                    || iconType == null || closeable == null || bannerType == null
                    || content == null || link == null || cooldown == null
                    || totalAppear == null || totalReject == null || endTime == null) {
                // Values and names are passed in pairs so the thrown exception can name the fields
                // that are still null.
                throw Internal.missingRequiredFields(new Object[]{bannerID, "bannerID", title, "title", weight, "weight",
                        position, "position", iconType, "iconType", closeable, "closeable",
                        bannerType, "bannerType", content, "content", link, "link",
                        cooldown, "cooldown", totalAppear, "totalAppear",
                        totalReject, "totalReject", endTime, "endTime"});
            }
            // super.buildUnknownFields() gathers whatever addUnknownField calls collected, such as
            // enum numbers that decode could not map.
            return new Banner(bannerID, title, weight, position, iconType, closeable, bannerType, content, link, platforms, cooldown, totalAppear, totalReject, endTime, super.buildUnknownFields());
        }
    }
}
