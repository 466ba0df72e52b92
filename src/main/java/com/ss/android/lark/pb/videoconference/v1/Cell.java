/*
 * Defines an immutable protobuf message, encoded with the Wire runtime, that carries an integer
 * key, a byte-string value, an action and an optional sender device id. Instances come from the
 * Builder, whose build() rejects a missing key, val or action, or from the nested adapter, which
 * reads tagged fields from a ProtoReader into a Builder. Encoding writes tags 1 to 3
 * unconditionally and tag 4 only when the id is non-null, then appends any unknown fields kept
 * from decoding. newBuilder copies a message back into a Builder so that a changed copy can be
 * built, and redact uses it to drop unknown fields.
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

public final class Cell extends Message<Cell, Cell.Builder> {
    /**
     * Shared adapter that both constructors hand to the Message base class, so sizing, encoding
     * and decoding of every Cell go through it.
     */
    public static final ProtoAdapter<Cell> ADAPTER = new ProtoAdapter_Cell();

    /**
     * Neither the constructors nor the Builder apply these defaults; only decode seeds a Builder
     * with them before reading, so a field absent on the wire ends up with one of these values.
     */
    public static final Integer DEFAULT_KEY = 0;

    public static final ByteString DEFAULT_VAL = ByteString.EMPTY;

    public static final Cell.Action DEFAULT_ACTION = Cell.Action.UNKNOWN;

    public static final String DEFAULT_SENDER_DEVICE_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * key, val and action are REQUIRED: build() throws if any is null, and equals, hashCode and
     * encode use them without null checks, so a Cell made through a public constructor needs all
     * three non-null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer key;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.REQUIRED
    )
    public final ByteString val;

    @WireField(
            tag = 3,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Cell$Action#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Cell.Action action;

    /**
     * Optional field where null means absent: encode skips tag 4, toString omits it and equals
     * compares it null-safely.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sender_device_id;

    public Cell(Integer key, ByteString val, Cell.Action action, String sender_device_id) {
        this(key, val, action, sender_device_id, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes kept from decoding; the four-argument constructor passes
     * ByteString.EMPTY, so a hand-made Cell carries none.
     */
    public Cell(Integer key, ByteString val, Cell.Action action, String sender_device_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.val = val;
        this.action = action;
        this.sender_device_id = sender_device_id;
    }

    @Override
    public Cell.Builder newBuilder() {
        Cell.Builder builder = new Cell.Builder();
        builder.key = key;
        builder.val = val;
        builder.action = action;
        builder.setSenderDeviceId(sender_device_id);
        // Unknown fields are carried over so that a copy rebuilt from this Builder still encodes
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Cell)) return false;
        Cell o = (Cell) other;
        // Unknown fields take part in equality, so two Cells with the same four fields but
        // different preserved unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && this.key.equals(o.key)
                && this.val.equals(o.val)
                && this.action.equals(o.action)
                && Internal.equals(this.sender_device_id, o.sender_device_id);
    }

    @Override
    public int hashCode() {
        // Uses the hashCode cache field from Message, where 0 means not yet computed; fields are
        // folded in declaration order with multiplier 37, and a result that is itself 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + key.hashCode();
            result = result * 37 + val.hashCode();
            result = result * 37 + action.hashCode();
            result = result * 37 + (sender_device_id != null ? sender_device_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", key=").append(key);
        builder.append(", val=").append(val);
        builder.append(", action=").append(action);
        if (sender_device_id != null) builder.append(", sender_device_id=").append(sender_device_id);
        // Each field is appended with a leading ", ", and the first two characters are then
        // swapped for the prefix, so ", key=1, ..." becomes "Cell{key=1, ...}".
        return builder.replace(0, 2, "Cell{").append('}').toString();
    }

    /**
     * The wire numbers do not follow declaration order: REQUEST is 5, TRIGGER is 4, and no
     * constant has the number 3.
     */
    public enum Action implements WireEnum {
        UNKNOWN(0),

        SET(1),

        GET(2),

        REQUEST(5),

        TRIGGER(4);

        public static final ProtoAdapter<Cell.Action> ADAPTER = ProtoAdapter.newEnumAdapter(Cell.Action.class);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant for the enum adapter; a number with no constant, such
         * as 3, yields null, which Wire's enum adapter reports as EnumConstantNotFoundException.
         */
        public static Cell.Action fromValue(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return SET;
                case 2:
                    return GET;
                case 4:
                    return TRIGGER;
                case 5:
                    return REQUEST;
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
     * Mutable holder whose fields can be set directly or through the chaining setters; nothing is
     * checked until build().
     */
    public static final class Builder extends Message.Builder<Cell, Cell.Builder> {
        public Integer key;

        public ByteString val;

        public Cell.Action action;

        public String sender_device_id;

        public Builder() {
        }

        public Cell.Builder setKey(Integer key) {
            this.key = key;
            return this;
        }

        public Cell.Builder setVal(ByteString val) {
            this.val = val;
            return this;
        }

        public Cell.Builder setAction(Cell.Action action) {
            this.action = action;
            return this;
        }

        public Cell.Builder setSenderDeviceId(String sender_device_id) {
            this.sender_device_id = sender_device_id;
            return this;
        }

        @Override
        public Cell build() {
            // Throws an exception naming each missing required field; sender_device_id may stay
            // null.
            if (key == null
                    || val == null
                    || action == null) {
                throw Internal.missingRequiredFields(key, "key",
                        val, "val",
                        action, "action");
            }
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected,
            // such as unrecognized tags met during decode.
            return new Cell(key, val, action, sender_device_id, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED tells Wire that a Cell nested inside another message is written as a
     * length-prefixed field.
     */
    public static final class ProtoAdapter_Cell extends ProtoAdapter<Cell> {
        ProtoAdapter_Cell() {
            super(FieldEncoding.LENGTH_DELIMITED, Cell.class);
        }

        @Override
        public int encodedSize(Cell value) {
            // Must stay in step with encode, counting each field exactly when encode writes it;
            // for example, key=1, a 3-byte val and action SET give 2 + 5 + 2 = 9 bytes before tag
            // 4 and unknown fields.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.key)
                    + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.val)
                    + Cell.Action.ADAPTER.encodedSizeWithTag(3, value.action)
                    + (value.sender_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sender_device_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Cell value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.key);
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.val);
            Cell.Action.ADAPTER.encodeWithTag(writer, 3, value.action);
            if (value.sender_device_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sender_device_id);
            }
            // Unknown fields go last, written as raw bytes that are already in wire form.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Cell decode(ProtoReader reader) throws IOException {
            Cell.Builder builder = new Cell.Builder();
            // Because of this seeding, input lacking tag 1, 2 or 3 decodes as key 0, empty val and
            // action UNKNOWN instead of failing in build(), and a missing sender id comes back as
            // "" rather than null.
            builder.setKey(DEFAULT_KEY);
            builder.setVal(DEFAULT_VAL);
            builder.setAction(DEFAULT_ACTION);
            builder.setSenderDeviceId(DEFAULT_SENDER_DEVICE_ID);
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message's bytes; if a tag appears twice, the
            // later value wins because each case just calls a setter.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setKey(ProtoAdapter.INT32.decode(reader));
                        break;

                    case 2:
                        builder.setVal(ProtoAdapter.BYTES.decode(reader));
                        break;

                    case 3:
                        // For an action number with no constant, such as 7, action keeps the
                        // UNKNOWN seeded above, and the raw number travels with the unknown
                        // fields, so encode writes it back after the known fields.
                        try {
                            builder.setAction(Cell.Action.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unrecognized enum values are kept as unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;

                    case 4:
                        builder.setSenderDeviceId(ProtoAdapter.STRING.decode(reader));
                        break;

                    default: {
                        // Any other tag is read with the encoding it declares and kept as an
                        // unknown field, so it survives a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the token pairs the two calls so that
            // nested messages end at the right place.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Cell redact(Cell value) {
            // Redaction here only strips unknown fields; key, val, action and sender_device_id are
            // copied as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
