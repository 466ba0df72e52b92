/*
 * Holds a protobuf request with a required string user_id under tag 1 and an optional
 * Contact.BlockType under tag 2, plus unrecognized fields. Builder.buildMessage refuses a null
 * user_id. Decode presets user_id to a non-null default and block_type to UNBLOCKED, so decoding
 * never trips that check and a decoded message always has a block type. The nested adapter always
 * writes user_id and writes block_type only when it is non-null. A tag-2 number with no matching
 * BlockType constant is kept rather than failing the decode.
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

public final class ModifyContactRequest extends Message<ModifyContactRequest, ModifyContactRequest.Builder> {
    public static final ProtoAdapter<ModifyContactRequest> ADAPTER = new ProtoAdapter_ModifyContactRequest();
    public static final Contact.BlockType DEFAULT_BLOCK_TYPE;
    private static final long serialVersionUID = 0L;
    static {
        // Assigned in a static block. Decode presets the same UNBLOCKED constant, so a message
        // without tag 2 decodes to this value.
        DEFAULT_BLOCK_TYPE = Contact.BlockType.UNBLOCKED;
    }

    public static final String DEFAULT_USER_ID = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String user_id;
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact$BlockType#ADAPTER"
    )
    public final Contact.BlockType block_type;

    public ModifyContactRequest(String user_id, Contact.BlockType block_type) {
        this(user_id, block_type, ByteString.EMPTY);
    }

    public ModifyContactRequest(String user_id, Contact.BlockType block_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as given with no null check, because only the builder enforces the required
        // user_id.
        this.user_id = user_id;
        this.block_type = block_type;
    }

    @Override
    public ModifyContactRequest.Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.block_type = this.block_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ModifyContactRequest)) {
            return false;
        } else {
            ModifyContactRequest o = (ModifyContactRequest)other;
            // user_id.equals is called directly, which relies on the required field being
            // non-null, while the optional block_type goes through Internal.equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.user_id.equals(o.user_id) ? false : Internal.equals(this.block_type, o.block_type));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.user_id.hashCode();
            // A null block type contributes 0 to the hash, the same way the optional flag is
            // handled in the other messages.
            result = result * 37 + (this.block_type != null ? this.block_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // user_id is printed unconditionally because it is required, while block_type is printed
        // only when set.
        builder.append(", user_id=");
        builder.append(this.user_id);
        if (this.block_type != null) {
            builder.append(", block_type=");
            builder.append(this.block_type);
        }

        return builder.replace(0, 2, "ModifyContactRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_ModifyContactRequest extends ProtoAdapter<ModifyContactRequest> {
        ProtoAdapter_ModifyContactRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ModifyContactRequest.class);
        }

        @Override
        public int encodedSize(ModifyContactRequest value) {
            // user_id is always sized, while block_type is counted only when non-null, matching
            // the branch in encode.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) + (value.block_type != null ? Contact.BlockType.ADAPTER.encodedSizeWithTag(2, value.block_type) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ModifyContactRequest value) throws IOException {
            // Written unconditionally because it is required.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.block_type != null) {
                Contact.BlockType.ADAPTER.encodeWithTag(writer, 2, value.block_type);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ModifyContactRequest decode(ProtoReader reader) throws IOException {
            ModifyContactRequest.Builder builder = new ModifyContactRequest.Builder();
            // These presets give a decoded message a non-null user_id and an UNBLOCKED block type
            // when the input lacks tag 1 or tag 2.
            builder.setUserId("");
            builder.setBlockType(Contact.BlockType.UNBLOCKED);
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch(tag) {
                    case 1:
                        builder.setUserId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // A decoded constant replaces the UNBLOCKED preset. When the number has no
                        // constant, block_type keeps the preset and only the raw number is
                        // recorded.
                        try {
                            builder.setBlockType(Contact.BlockType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unrecognized enum values are kept as unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is kept as a raw value in its own wire encoding, so encode
                        // can write it back after the known fields.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public ModifyContactRequest redact(ModifyContactRequest value) {
            // Only the unknown fields are dropped, and user_id and block_type are carried over
            // unchanged.
            ModifyContactRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ModifyContactRequest, ModifyContactRequest.Builder> {
        public String user_id;
        public Contact.BlockType block_type;

        /**
         * Both fields start null, with no presets in the builder itself, so build() throws unless
         * setUserId is called first.
         */
        public Builder() {
        }

        @Override
        public ModifyContactRequest build() {
            return buildMessage();
        }

        public ModifyContactRequest.Builder setUserId(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public ModifyContactRequest.Builder setBlockType(Contact.BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        public ModifyContactRequest buildMessage() {
            // Throws when user_id was never set. Decode avoids this through its preset, but a
            // builder filled by hand does not.
            if (this.user_id == null) {
                throw Internal.missingRequiredFields(new Object[]{this.user_id, "user_id"});
            } else {
                return new ModifyContactRequest(this.user_id, this.block_type, super.buildUnknownFields());
            }
        }
    }
}
