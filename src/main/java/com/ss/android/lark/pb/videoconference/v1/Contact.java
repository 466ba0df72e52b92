/*
 * Holds one contact as an immutable protobuf message with five optional strings and a two-value
 * block enum, and provides the Wire builder and adapter that create, compare and serialize it.
 * Instances come from the constructors, from Builder.build, or from ProtoAdapter_Contact.decode,
 * which presets every field to an empty default before reading tags. newBuilder copies a message
 * back into a Builder so it can be edited and rebuilt. Tags the adapter does not know, and block
 * numbers outside the enum, are kept as unknown fields, and encode writes them back out.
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

import okio.ByteString;

/**
 * 联系人基本结构
 */
public final class Contact extends Message<Contact, Contact.Builder> {
    /**
     * Single adapter that every instance passes to the Message base in its constructor; sizing,
     * encoding, decoding and redaction all go through it.
     */
    public static final ProtoAdapter<Contact> ADAPTER = new ProtoAdapter_Contact();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults match the values decode presets, but nothing assigns them automatically, so a
     * message built from a bare Builder keeps null in any field left unset.
     */
    public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.UNBLOCKED;

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_MOBILE = "";

    public static final String DEFAULT_EMAIL = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_IDENTIFIER = "";

    /**
     * Lark内部用户ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * 联系人手机号码
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mobile;

    /**
     * 联系人邮箱
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String email;

    /**
     * 联系人昵称
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 屏蔽标记，联系人是否被屏蔽
     */
    @WireField(
            tag = 5,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact$BlockType#ADAPTER"
    )
    public final BlockType block_type;

    /**
     * 联系人唯一标识
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String identifier;

    public Contact(String user_id, String mobile, String email, String name, BlockType block_type, String identifier) {
        this(user_id, mobile, email, name, block_type, identifier, ByteString.EMPTY);
    }

    /**
     * Stores fields exactly as given, nulls included; every field is optional, so neither this
     * constructor nor buildContact checks anything.
     */
    public Contact(String user_id, String mobile, String email, String name, BlockType block_type, String identifier, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.mobile = mobile;
        this.email = email;
        this.name = name;
        this.block_type = block_type;
        this.identifier = identifier;
    }

    /**
     * Copies all six fields and the retained unknown bytes, so rebuilding without calling a setter
     * gives a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.mobile = mobile;
        builder.email = email;
        builder.name = name;
        builder.block_type = block_type;
        builder.identifier = identifier;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Contact)) return false;
        Contact o = (Contact) other;
        // Unknown fields take part in equality, so two contacts with the same known fields but
        // different preserved extra tags are unequal; Internal.equals treats two nulls as equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(mobile, o.mobile)
                && Internal.equals(email, o.email)
                && Internal.equals(name, o.name)
                && Internal.equals(block_type, o.block_type)
                && Internal.equals(identifier, o.identifier);
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class's hashCode field, and a computed value of 0
        // cannot be told from "not yet computed", so it is then recomputed on each call. Fields
        // are folded in with multiplier 37 in the same order equals checks them, with null
        // counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
            result = result * 37 + (identifier != null ? identifier.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (mobile != null) builder.append(", mobile=").append(mobile);
        if (email != null) builder.append(", email=").append(email);
        if (name != null) builder.append(", name=").append(name);
        if (block_type != null) builder.append(", block_type=").append(block_type);
        if (identifier != null) builder.append(", identifier=").append(identifier);
        // Each present field added a leading ", ", and the first two characters are swapped for
        // the class prefix. With every field null the builder is empty, replace clamps its end to
        // length 0, and the result is Contact{}.
        return builder.replace(0, 2, "Contact{").append('}').toString();
    }

    public enum BlockType implements WireEnum {
        /**
         * 联系人未被屏蔽，默认状态
         */
        UNBLOCKED(0),

        /**
         * 联系人被屏蔽，无法呼叫
         */
        CALL_FORBIDDEN(1);

        /**
         * newEnumAdapter resolves wire numbers through fromValue below; a number that maps to null
         * makes decoding throw EnumConstantNotFoundException, which the message decode catches.
         */
        public static final ProtoAdapter<BlockType> ADAPTER = ProtoAdapter.newEnumAdapter(BlockType.class);

        private final int value;

        BlockType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static BlockType fromValue(int value) {
            // Only 0 and 1 map to constants; any other number, such as 2, gives null.
            switch (value) {
                case 0:
                    return UNBLOCKED;
                case 1:
                    return CALL_FORBIDDEN;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable staging area whose public fields can be set directly or through the chaining
     * setters; build copies their current values into a new immutable message.
     */
    public static final class Builder extends Message.Builder<Contact, Builder> {
        public String user_id;

        public String mobile;

        public String email;

        public String name;

        public BlockType block_type;

        public String identifier;

        public Builder() {
        }

        /**
         * Lark内部用户ID
         */
        public Builder setUserId(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 联系人手机号码
         */
        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * 联系人邮箱
         */
        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * 联系人昵称
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * 屏蔽标记，联系人是否被屏蔽
         */
        public Builder setBlockType(BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        /**
         * 联系人唯一标识
         */
        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        @Override
        public Contact build() {
            return buildContact();
        }

        public Contact buildContact() {
            // No field is required, so this never throws for missing values; buildUnknownFields
            // packs whatever addUnknownField collected into the message.
            return new Contact(user_id, mobile, email, name, block_type, identifier, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Contact extends ProtoAdapter<Contact> {
        ProtoAdapter_Contact() {
            super(FieldEncoding.LENGTH_DELIMITED, Contact.class);
        }

        @Override
        public int encodedSize(Contact value) {
            // Must add up to exactly the bytes encode writes, so it uses the same null checks. For
            // example, user_id "ab" costs one tag byte, one length byte and two content bytes, 4
            // in total. block_type CALL_FORBIDDEN costs a tag byte plus a one-byte varint, 2 in
            // total.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mobile) : 0)
                    + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.email) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
                    + (value.block_type != null ? BlockType.ADAPTER.encodedSizeWithTag(5, value.block_type) : 0)
                    + (value.identifier != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.identifier) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Contact value) throws IOException {
            // Known fields go out in tag order 1 to 6, and null ones are skipped. The preserved
            // unknown bytes come last, so decoding and re-encoding keeps fields this class does
            // not define.
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mobile);
            if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.email);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
            if (value.block_type != null) BlockType.ADAPTER.encodeWithTag(writer, 5, value.block_type);
            if (value.identifier != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.identifier);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Contact decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting means a decoded message never holds null: a tag missing from the input
            // leaves an empty string or UNBLOCKED, and a repeated tag overwrites the earlier
            // value.
            builder.setUserId("");
            builder.setMobile("");
            builder.setEmail("");
            builder.setName("");
            builder.setBlockType(BlockType.UNBLOCKED);
            builder.setIdentifier("");
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes opened by beginMessage are used up, and endMessage
            // must then be called with the same token.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setUserId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setMobile(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setEmail(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // A block number outside the enum, such as 7, does not fail the decode. It
                        // is stored as an unknown varint under tag 5, block_type keeps its
                        // UNBLOCKED preset, and re-encoding writes the 7 back.
                        try {
                            builder.setBlockType(BlockType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        builder.setIdentifier(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept
                        // unchanged among the unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Contact redact(Contact value) {
            // Only unknown fields are dropped; no field is marked for redaction, so all six known
            // values, mobile and email included, survive.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
