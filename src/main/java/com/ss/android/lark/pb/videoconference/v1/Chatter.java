/*
 * Defines the Chatter protobuf message for the Wire runtime: an immutable value holding a user or
 * bot's identity, names, flags and avatar references, with a nested Description message and two
 * enums. Callers fill a Builder, whose build() checks the five required fields (id, name, type,
 * update_time, name_pinyin). ProtoAdapter_Chatter turns instances to and from the protobuf wire
 * format. Decoding pre-fills defaults, keeps unrecognised tags and enum numbers as unknown fields,
 * and finishes through the same build() check. equals, hashCode, toString and redact all cover the
 * full field set plus the preserved unknown bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Instances are immutable once built; every field is final and changes go through newBuilder(),
 * then a fresh build().
 */
public final class Chatter extends Message<Chatter, Chatter.Builder> {
    /**
     * Shared adapter used for encoding, decoding, sizing and redaction; the Message base class
     * also receives it in the constructor.
     */
    public static final ProtoAdapter<Chatter> ADAPTER = new ProtoAdapter_Chatter();
    private static final long serialVersionUID = 0L;
    /**
     * Default values for each field; decode() uses DEFAULT_TYPE, DEFAULT_UPDATE_TIME,
     * DEFAULT_IS_RESIGNED and DEFAULT_IS_REGISTERED directly and presets the string fields to the
     * same empty value.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NAME = "";
    public static final Type DEFAULT_TYPE = Type.UNKNOWN;
    public static final Long DEFAULT_UPDATE_TIME = 0L;
    public static final String DEFAULT_NAME_PINYIN = "";
    public static final String DEFAULT_CREATOR_ID = "";
    public static final Boolean DEFAULT_IS_RESIGNED = false;
    /**
     * Unlike the other flags this default is true, so a decoded message that lacks tag 9 reports
     * is_registered as true, not false.
     */
    public static final Boolean DEFAULT_IS_REGISTERED = true;
    public static final String DEFAULT_EN_US_NAME = "";
    public static final String DEFAULT_AVATAR_KEY = "";
    public static final String DEFAULT_TENANT_ID = "";
    public static final String DEFAULT_LOCALIZED_NAME = "";
    public static final String DEFAULT_ALIAS = "";
    public static final String DEFAULT_AVATAR_URL_TPL = "";

    /**
     * 用户或机器人ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String id;

    /**
     * 用户或机器人姓名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;

    /**
     * Required enum at tag 3; an unrecognised number on the wire leaves this at UNKNOWN and is
     * kept among the unknown fields instead.
     */
    @WireField(
            tag = 3,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Chatter$Type#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Type type;

    /**
     * Deprecated but still fully sized, encoded, decoded, compared and redacted at tag 4; it stays
     * null when absent because decode() gives it no default.
     */
    @WireField(
            tag = 4,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ImageSet#ADAPTER"
    )
    @Deprecated
    @Nullable
    public final ImageSet avatar;

    /**
     * Required 64-bit value at tag 5, boxed as Long; decode() presets it to 0 so a message without
     * tag 5 still builds.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long update_time;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name_pinyin;

    /**
     * Tags 7 to 15 and 2000 to 2001 are optional: encode writes each only when non-null, and
     * equals/hashCode compare them null-safely.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String creator_id;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_resigned;
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_registered;
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String en_us_name;
    /**
     * Nested message at tag 11; like avatar and avatar_image it has no decode default, so it is
     * null unless the input carries tag 11.
     */
    @WireField(
            tag = 11,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Chatter$Description#ADAPTER"
    )
    @Nullable
    public final Description description;
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_key;
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tenant_id;
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String localized_name;
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String alias;

    /**
     * Tags 2000 and 2001 sit far above the rest; their field keys take two varint bytes instead of
     * one, e.g. (2000 << 3) | 2 = 16002, which is below 16384.
     */
    @WireField(
            tag = 2000,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewImage#ADAPTER"
    )
    @Nullable
    public final ByteviewImage avatar_image;

    @WireField(
            tag = 2001,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url_tpl;

    /**
     * Convenience constructor for callers with no preserved unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public Chatter(String id, String name, Type type, @Nullable ImageSet avatar, Long update_time, String name_pinyin, String creator_id, Boolean is_resigned, Boolean is_registered, String en_us_name, @Nullable Description description, String avatar_key, String tenant_id, String localized_name, String alias, @Nullable ByteviewImage avatar_image, String avatar_url_tpl) {
        this(id, name, type, avatar, update_time, name_pinyin, creator_id, is_resigned, is_registered, en_us_name, description, avatar_key, tenant_id, localized_name, alias, avatar_image, avatar_url_tpl, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given with no null or required-field checks; only Builder.build()
     * enforces the required fields, so direct callers must supply them.
     */
    public Chatter(String id, String name, Type type, @Nullable ImageSet avatar, Long update_time, String name_pinyin, String creator_id, Boolean is_resigned, Boolean is_registered, String en_us_name, @Nullable Description description, String avatar_key, String tenant_id, String localized_name, String alias, @Nullable ByteviewImage avatar_image, String avatar_url_tpl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.type = type;
        this.avatar = avatar;
        this.update_time = update_time;
        this.name_pinyin = name_pinyin;
        this.creator_id = creator_id;
        this.is_resigned = is_resigned;
        this.is_registered = is_registered;
        this.en_us_name = en_us_name;
        this.description = description;
        this.avatar_key = avatar_key;
        this.tenant_id = tenant_id;
        this.localized_name = localized_name;
        this.alias = alias;
        this.avatar_image = avatar_image;
        this.avatar_url_tpl = avatar_url_tpl;
    }

    /**
     * Copies every field and the unknown-field bytes into a fresh Builder, so build() on it
     * returns an equal message; redact() relies on this copy before altering it.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.name = name;
        builder.type = type;
        builder.avatar = avatar;
        builder.updateTime = update_time;
        builder.namePinyin = name_pinyin;
        builder.creatorId = creator_id;
        builder.isResigned = is_resigned;
        builder.isRegistered = is_registered;
        builder.enUsName = en_us_name;
        builder.description = description;
        builder.avatarKey = avatar_key;
        builder.tenantId = tenant_id;
        builder.localizedName = localized_name;
        builder.alias = alias;
        builder.avatarImage = avatar_image;
        builder.avatarUrlTpl = avatar_url_tpl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if their unknown-field bytes match too, so the same known fields
     * with different preserved extras compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Chatter)) return false;
        Chatter o = (Chatter) other;
        // The five required fields are dereferenced directly, which relies on them being non-null
        // as build() enforces; the optional ones go through the null-tolerant Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && id.equals(o.id)
                && name.equals(o.name)
                && type.equals(o.type)
                && Internal.equals(avatar, o.avatar)
                && update_time.equals(o.update_time)
                && name_pinyin.equals(o.name_pinyin)
                && Internal.equals(creator_id, o.creator_id)
                && Internal.equals(is_resigned, o.is_resigned)
                && Internal.equals(is_registered, o.is_registered)
                && Internal.equals(en_us_name, o.en_us_name)
                && Internal.equals(description, o.description)
                && Internal.equals(avatar_key, o.avatar_key)
                && Internal.equals(tenant_id, o.tenant_id)
                && Internal.equals(localized_name, o.localized_name)
                && Internal.equals(alias, o.alias)
                && Internal.equals(avatar_image, o.avatar_image)
                && Internal.equals(avatar_url_tpl, o.avatar_url_tpl);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field; each step multiplies
     * the running value by 37 and adds the next field's hash, with 0 for a null optional field.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed", so a message whose hash really works out to 0 is
        // recomputed on every call; the result is the same either way because the fields are
        // final.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + id.hashCode();
            result = result * 37 + name.hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + update_time.hashCode();
            result = result * 37 + name_pinyin.hashCode();
            result = result * 37 + (creator_id != null ? creator_id.hashCode() : 0);
            result = result * 37 + (is_resigned != null ? is_resigned.hashCode() : 0);
            result = result * 37 + (is_registered != null ? is_registered.hashCode() : 0);
            result = result * 37 + (en_us_name != null ? en_us_name.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
            result = result * 37 + (tenant_id != null ? tenant_id.hashCode() : 0);
            result = result * 37 + (localized_name != null ? localized_name.hashCode() : 0);
            result = result * 37 + (alias != null ? alias.hashCode() : 0);
            result = result * 37 + (avatar_image != null ? avatar_image.hashCode() : 0);
            result = result * 37 + (avatar_url_tpl != null ? avatar_url_tpl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each field is appended with a leading ", " and null optional fields are skipped, giving
        // a compact one-line view.
        StringBuilder builder = new StringBuilder();
        builder.append(", id=").append(id);
        builder.append(", name=").append(name);
        builder.append(", type=").append(type);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        builder.append(", update_time=").append(update_time);
        builder.append(", name_pinyin=").append(name_pinyin);
        if (creator_id != null) builder.append(", creator_id=").append(creator_id);
        if (is_resigned != null) builder.append(", is_resigned=").append(is_resigned);
        if (is_registered != null) builder.append(", is_registered=").append(is_registered);
        if (en_us_name != null) builder.append(", en_us_name=").append(en_us_name);
        if (description != null) builder.append(", description=").append(description);
        if (avatar_key != null) builder.append(", avatar_key=").append(avatar_key);
        if (tenant_id != null) builder.append(", tenant_id=").append(tenant_id);
        if (localized_name != null) builder.append(", localized_name=").append(localized_name);
        if (alias != null) builder.append(", alias=").append(alias);
        if (avatar_image != null) builder.append(", avatar_image=").append(avatar_image);
        if (avatar_url_tpl != null) builder.append(", avatar_url_tpl=").append(avatar_url_tpl);
        // Replaces the first ", " with the class name. For example, id "a", name "b", type USER,
        // update_time 5, name_pinyin "p" gives Chatter{id=a, name=b, type=USER, update_time=5,
        // name_pinyin=p}.
        return builder.replace(0, 2, "Chatter{").append('}').toString();
    }

    /**
     * Kind of chatter; the number in each constant is its protobuf wire value, returned by
     * getValue() when encoding.
     */
    public enum Type implements WireEnum {
        UNKNOWN(0),

        USER(1),

        BOT(2);

        /**
         * Enum adapter built from this class, used to read and write tag 3 as a varint.
         */
        public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);


        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Maps a wire number back to its constant; any number other than 0, 1 or 2 yields null, so
         * callers must handle a missing constant.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return USER;
                case 2:
                    return BOT;
                default:
                    return null;
            }
        }
    }

    /**
     * Mutable holder used both by callers and by decode(); the fields are public and use
     * camelCase, while the message fields use snake_case.
     */
    public static final class Builder extends Message.Builder<Chatter, Builder> {
        public String id;
        public String name;
        public Type type;
        public ImageSet avatar;
        public Long updateTime;
        public String namePinyin;
        public String creatorId;
        public Boolean isResigned;
        public Boolean isRegistered;
        public String enUsName;
        public Description description;
        public String avatarKey;
        public String tenantId;
        public String localizedName;
        public String alias;
        public ByteviewImage avatarImage;
        public String avatarUrlTpl;


        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Marked deprecated to match the avatar field, yet it still sets the value that build()
         * passes on.
         */
        @Deprecated
        public Builder setAvatar(ImageSet avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder setNamePinyin(String namePinyin) {
            this.namePinyin = namePinyin;
            return this;
        }

        public Builder setCreatorId(String creatorId) {
            this.creatorId = creatorId;
            return this;
        }

        public Builder setIsResigned(Boolean isResigned) {
            this.isResigned = isResigned;
            return this;
        }

        public Builder setIsRegistered(Boolean isRegistered) {
            this.isRegistered = isRegistered;
            return this;
        }

        public Builder setEnUsName(String enUsName) {
            this.enUsName = enUsName;
            return this;
        }

        public Builder setDescription(Description description) {
            this.description = description;
            return this;
        }

        public Builder setAvatarKey(String avatarKey) {
            this.avatarKey = avatarKey;
            return this;
        }

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setLocalizedName(String localizedName) {
            this.localizedName = localizedName;
            return this;
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder setAvatarImage(ByteviewImage avatarImage) {
            this.avatarImage = avatarImage;
            return this;
        }

        public Builder setAvatarUrlTpl(String avatarUrlTpl) {
            this.avatarUrlTpl = avatarUrlTpl;
            return this;
        }

        /**
         * Validates and freezes the builder into an immutable Chatter, attaching any unknown
         * fields added through addUnknownField.
         */
        @Override
        public Chatter build() {
            // Only these five are checked; all other fields may be null and are then left out of
            // encoding and toString.
            if (id == null
                    || name == null
                    || type == null
                    || updateTime == null
                    || namePinyin == null) {
                // Throws with a message naming every required field that is still null, so one
                // call reports all gaps, not just the first.
                throw Internal.missingRequiredFields(id, "id",
                        name, "name",
                        type, "type",
                        updateTime, "update_time",
                        namePinyin, "name_pinyin");
            }
            // The argument order must match the full constructor exactly; note updateTime maps to
            // update_time and namePinyin to name_pinyin.
            return new Chatter(id, name, type, avatar, updateTime, namePinyin, creatorId, isResigned, isRegistered, enUsName, description, avatarKey, tenantId, localizedName, alias, avatarImage, avatarUrlTpl, super.buildUnknownFields());
        }
    }

    /**
     * Nested message with a text and a status type; it has no required fields, so its build()
     * never throws.
     */
    public static final class Description extends Message<Description, Description.Builder> {
        public static final ProtoAdapter<Description> ADAPTER = new ProtoAdapter_Description();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_TEXT = "";
        public static final Type DEFAULT_TYPE = Type.ON_DEFAULT;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String text;
        @WireField(
                tag = 2,
                adapter = "com.ss.android.lark.pb.videoconference.v1.Chatter$Description$Type#ADAPTER"
        )
        public final Type type;

        /**
         * Shortcut that passes ByteString.EMPTY, meaning no preserved unknown fields.
         */
        public Description(String text, Type type) {
            this(text, type, ByteString.EMPTY);
        }

        public Description(String text, Type type, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.text = text;
            this.type = type;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.text = text;
            builder.type = type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Description)) return false;
            Description o = (Description) other;
            // Both fields are optional, so both are compared with null-safe Internal.equals, after
            // the unknown-field bytes.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(text, o.text)
                    && Internal.equals(type, o.type);
        }

        /**
         * Same cached 37-multiplier scheme as Chatter.hashCode, with 0 standing in for a null text
         * or type.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (type != null ? type.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (text != null) builder.append(", text=").append(text);
            if (type != null) builder.append(", type=").append(type);
            // When both fields are null the buffer is empty; replace(0, 2, ...) then yields
            // "Description{}".
            return builder.replace(0, 2, "Description{").append('}').toString();
        }

        /**
         * Status kind for a description; each constant's number is its wire value at tag 2.
         */
        public enum Type implements WireEnum {
            ON_DEFAULT(0),

            ON_BUSINESS(1),

            ON_LEAVE(2),

            ON_MEETING(3);

            public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);


            private final int value;

            Type(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }

            /**
             * Returns null for any number outside 0 to 3.
             */
            public static Type fromValue(int value) {
                switch (value) {
                    case 0:
                        return ON_DEFAULT;
                    case 1:
                        return ON_BUSINESS;
                    case 2:
                        return ON_LEAVE;
                    case 3:
                        return ON_MEETING;
                    default:
                        return null;
                }
            }
        }

        public static final class Builder extends Message.Builder<Description, Builder> {
            public String text;
            public Type type;


            public Builder setText(String text) {
                this.text = text;
                return this;
            }

            public Builder setType(Type type) {
                this.type = type;
                return this;
            }

            /**
             * Builds with whatever is set, including nulls, plus any unknown fields gathered
             * during decoding.
             */
            @Override
            public Description build() {
                return new Description(text, type, super.buildUnknownFields());
            }
        }

        /**
         * Reads and writes Description as a length-delimited protobuf message; encodedSize and
         * encode must agree field for field.
         */
        public static final class ProtoAdapter_Description extends ProtoAdapter<Description> {
            ProtoAdapter_Description() {
                super(FieldEncoding.LENGTH_DELIMITED, Description.class);
            }

            /**
             * Sums the tagged size of each non-null field plus the raw unknown bytes. For example,
             * text "hi" gives 1 key byte + 1 length byte + 2 = 4.
             */
            @Override
            public int encodedSize(Description value) {
                return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
                        + (value.type != null ? Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes fields in tag order and only when non-null, then appends the preserved
             * unknown bytes unchanged.
             */
            @Override
            public void encode(ProtoWriter writer, Description value) throws IOException {
                if (value.text != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                }
                if (value.type != null) {
                    Type.ADAPTER.encodeWithTag(writer, 2, value.type);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Description decode(ProtoReader reader) throws IOException {
                // Presets text to empty and type to ON_DEFAULT, so a decoded Description always
                // has both fields set even when the input omits them.
                Builder builder = new Builder();
                builder.setText("");
                builder.setType(DEFAULT_TYPE);
                long token = reader.beginMessage();
                // Reads tags until nextTag() returns -1 at the end of this message's bounds;
                // beginMessage and endMessage must bracket the loop with the same token.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.setText(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // An enum number not known to Type makes the adapter throw; the catch
                            // stores the raw number as an unknown varint at tag 2, so it survives
                            // re-encoding, while type keeps its ON_DEFAULT preset.
                            try {
                                builder.setType(Type.ADAPTER.decode(reader));
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        default:
                            // Unrecognised tags are read with the encoding declared on the wire
                            // and stored as unknown fields, which keeps them for equals and
                            // re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * No field here is marked for redaction, so only the unknown fields are dropped and
             * text and type stay as they were.
             */
            @Override
            public Description redact(Description value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Reads and writes Chatter as a length-delimited protobuf message; encodedSize must count
     * exactly the bytes encode writes, or enclosing messages get wrong length prefixes.
     */
    public static final class ProtoAdapter_Chatter extends ProtoAdapter<Chatter> {
        ProtoAdapter_Chatter() {
            super(FieldEncoding.LENGTH_DELIMITED, Chatter.class);
        }

        @Override
        public int encodedSize(Chatter value) {
            // The five required fields are always counted, and optional ones only when non-null.
            // For example, id "abc" at tag 1 adds 1 key byte + 1 length byte + 3 bytes = 5.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    + Type.ADAPTER.encodedSizeWithTag(3, value.type)
                    + (value.avatar != null ? ImageSet.ADAPTER.encodedSizeWithTag(4, value.avatar) : 0)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, value.update_time)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.name_pinyin)
                    + (value.creator_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.creator_id) : 0)
                    + (value.is_resigned != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_resigned) : 0)
                    + (value.is_registered != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_registered) : 0)
                    + (value.en_us_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.en_us_name) : 0)
                    + (value.description != null ? Description.ADAPTER.encodedSizeWithTag(11, value.description) : 0)
                    + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.avatar_key) : 0)
                    + (value.tenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.tenant_id) : 0)
                    + (value.localized_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.localized_name) : 0)
                    + (value.alias != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.alias) : 0)
                    + (value.avatar_image != null ? ByteviewImage.ADAPTER.encodedSizeWithTag(2000, value.avatar_image) : 0)
                    + (value.avatar_url_tpl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2001, value.avatar_url_tpl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Chatter value) throws IOException {
            // Required fields are written without null checks, so encoding a Chatter created with
            // a null required field through the constructor would fail here.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            Type.ADAPTER.encodeWithTag(writer, 3, value.type);
            // Fields are written in ascending tag order; readers accept any order, and decode()
            // handles them by tag alone.
            if (value.avatar != null) {
                ImageSet.ADAPTER.encodeWithTag(writer, 4, value.avatar);
            }
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.update_time);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name_pinyin);
            if (value.creator_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.creator_id);
            }
            if (value.is_resigned != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_resigned);
            }
            if (value.is_registered != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_registered);
            }
            if (value.en_us_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.en_us_name);
            }
            if (value.description != null) {
                Description.ADAPTER.encodeWithTag(writer, 11, value.description);
            }
            if (value.avatar_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.avatar_key);
            }
            if (value.tenant_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.tenant_id);
            }
            if (value.localized_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.localized_name);
            }
            if (value.alias != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.alias);
            }
            if (value.avatar_image != null) {
                ByteviewImage.ADAPTER.encodeWithTag(writer, 2000, value.avatar_image);
            }
            if (value.avatar_url_tpl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2001, value.avatar_url_tpl);
            }
            // Unknown fields are appended raw at the end, in the bytes they were read as, after
            // all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Chatter decode(ProtoReader reader) throws IOException {
            // Presets defaults so an input that omits a required tag still passes build(); a
            // decoded Chatter therefore holds empty strings, not nulls, for the optional strings
            // too, and re-encoding writes those tags explicitly.
            Builder builder = new Builder();
            builder.setId("");
            builder.setName("");
            builder.setType(DEFAULT_TYPE);
            builder.setUpdateTime(DEFAULT_UPDATE_TIME);
            builder.setNamePinyin("");
            builder.setCreatorId("");
            builder.setIsResigned(DEFAULT_IS_RESIGNED);
            // is_registered starts as true here; only an explicit false on the wire clears it.
            builder.setIsRegistered(DEFAULT_IS_REGISTERED);
            builder.setEnUsName("");
            builder.setAvatarKey("");
            builder.setTenantId("");
            builder.setLocalizedName("");
            builder.setAlias("");
            builder.setAvatarUrlTpl("");
            // The token from beginMessage marks this message's bounds; endMessage(token) must be
            // called with it after the loop ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // An unknown type number, say 7, leaves type at UNKNOWN and records varint
                        // 7 under tag 3 as an unknown field; encode then writes tag 3 as 0 and
                        // appends the recorded 7 afterwards.
                        try {
                            builder.setType(Type.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        // Nested messages are decoded by their own adapters from the
                        // length-delimited bytes at this tag.
                        builder.setAvatar(ImageSet.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.setUpdateTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.setNamePinyin(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.setCreatorId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.setIsResigned(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 9:
                        builder.setIsRegistered(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 10:
                        builder.setEnUsName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.setDescription(Description.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.setAvatarKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.setTenantId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.setLocalizedName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.setAlias(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2000:
                        builder.setAvatarImage(ByteviewImage.ADAPTER.decode(reader));
                        break;
                    case 2001:
                        builder.setAvatarUrlTpl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Keeps any unrecognised tag, for example one from a newer schema, with
                        // its declared encoding so it can be written back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Goes through the same required-field check as callers do; thanks to the presets it
            // can only fail if a decoded value were null.
            return builder.build();
        }

        /**
         * Returns a copy with nested messages redacted by their own adapters and unknown fields
         * removed; scalar and string fields are copied as they are.
         */
        @Override
        public Chatter redact(Chatter value) {
            Builder builder = value.newBuilder();
            // Each nested message is redacted only when present, because the adapters' redact
            // takes a non-null value.
            if (builder.avatar != null) builder.avatar = ImageSet.ADAPTER.redact(builder.avatar);
            if (builder.description != null) builder.description = Description.ADAPTER.redact(builder.description);
            if (builder.avatarImage != null) builder.avatarImage = ByteviewImage.ADAPTER.redact(builder.avatarImage);
            // Unknown fields are dropped because their content cannot be inspected field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
