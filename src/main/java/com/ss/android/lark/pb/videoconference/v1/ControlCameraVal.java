/*
 * Carries one camera control command as an immutable protobuf message: a required action from a
 * seven-value enum, an optional unsigned amount, and an optional three-value frequency. Builder
 * enforces the required action at build time. ProtoAdapter_ControlCameraVal writes action
 * unconditionally and skips null optional fields. decode presets action TILT_UP, value 0 and
 * frequency ONCE, so a decoded message always passes the builder's check even when tag 1 is
 * absent. Unknown tags and unrecognised enum numbers are kept as unknown fields and written back
 * by encode.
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

public final class ControlCameraVal extends Message<ControlCameraVal, ControlCameraVal.Builder> {
    public static final ProtoAdapter<ControlCameraVal> ADAPTER = new ProtoAdapter_ControlCameraVal();

    private static final long serialVersionUID = 0L;

    /**
     * These constants match the presets decode applies; a new Builder itself starts with every
     * field null.
     */
    public static final Action DEFAULT_ACTION = Action.TILT_UP;

    public static final Integer DEFAULT_VALUE = 0;

    public static final Frequency DEFAULT_FREQUENCY = Frequency.ONCE;

    /**
     * Required: buildControlCameraVal rejects a null action, and equals, hashCode, toString and
     * the adapter all use it without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ControlCameraVal$Action#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Action action;

    /**
     * Holds a uint32 wire value in a signed Java Integer; encodedSize and encode leave it out when
     * null.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer value;

    @WireField(
            tag = 3,
            adapter = "com.ss.android.lark.pb.videoconference.v1.ControlCameraVal$Frequency#ADAPTER"
    )
    public final Frequency frequency;

    public ControlCameraVal(Action action, Integer value, Frequency frequency) {
        this(action, value, frequency, ByteString.EMPTY);
    }

    public ControlCameraVal(Action action, Integer value, Frequency frequency, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action = action;
        this.value = value;
        this.frequency = frequency;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.action = action;
        builder.value = value;
        builder.frequency = frequency;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ControlCameraVal)) return false;
        ControlCameraVal o = (ControlCameraVal) other;
        // action is compared with its own equals, which relies on it being non-null. The optional
        // fields use the null-tolerant Internal.equals, and the unknown fields must match as well.
        return Internal.equals(unknownFields(), o.unknownFields())
                && action.equals(o.action)
                && Internal.equals(value, o.value)
                && Internal.equals(frequency, o.frequency);
    }

    @Override
    public int hashCode() {
        // Cached in the base class, where 0 means not yet computed, so a hash that works out to 0
        // is recomputed on each call; action is hashed without a null guard.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + action.hashCode();
            result = result * 37 + (value != null ? value.hashCode() : 0);
            result = result * 37 + (frequency != null ? frequency.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // action is appended without a check, and the leading ", " is later replaced by the class
        // prefix, so a message built with a TILT_UP action prints
        // ControlCameraVal{action=TILT_UP}.
        builder.append(", action=").append(action);
        if (value != null) builder.append(", value=").append(value);
        if (frequency != null) builder.append(", frequency=").append(frequency);
        return builder.replace(0, 2, "ControlCameraVal{").append('}').toString();
    }

    public enum Action implements WireEnum {
        TILT_UP(0),

        TILT_DOWN(1),

        PAN_LEFT(2),

        PAN_RIGHT(3),

        ZOOM_IN(4),

        ZOOM_OUT(5),

        MIRROR(6);

        /**
         * newEnumAdapter turns wire numbers into constants through fromValue; a null result
         * surfaces in decode as EnumConstantNotFoundException.
         */
        public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Action fromValue(int value) {
            // Wire numbers 0 to 6 map one-to-one to constants; anything else, such as 7, gives
            // null.
            switch (value) {
                case 0:
                    return TILT_UP;
                case 1:
                    return TILT_DOWN;
                case 2:
                    return PAN_LEFT;
                case 3:
                    return PAN_RIGHT;
                case 4:
                    return ZOOM_IN;
                case 5:
                    return ZOOM_OUT;
                case 6:
                    return MIRROR;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public enum Frequency implements WireEnum {
        START(0),

        STOP(1),

        ONCE(2);

        public static final ProtoAdapter<Frequency> ADAPTER = ProtoAdapter.newEnumAdapter(Frequency.class);

        private final int value;

        Frequency(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Frequency fromValue(int value) {
            // Only 0, 1 and 2 are recognised. ONCE, number 2, is the decode default, not START,
            // which has number 0.
            switch (value) {
                case 0:
                    return START;
                case 1:
                    return STOP;
                case 2:
                    return ONCE;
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
     * Fields are public and may stay null until build, which checks only action.
     */
    public static final class Builder extends Message.Builder<ControlCameraVal, Builder> {
        public Action action;

        public Integer value;

        public Frequency frequency;

        public Builder() {
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder setValue(Integer value) {
            this.value = value;
            return this;
        }

        public Builder setFrequency(Frequency frequency) {
            this.frequency = frequency;
            return this;
        }

        @Override
        public ControlCameraVal build() {
            return buildControlCameraVal();
        }

        public ControlCameraVal buildControlCameraVal() {
            // A missing action makes build throw through Internal.missingRequiredFields; value and
            // frequency may stay null.
            if (action == null) {
                throw Internal.missingRequiredFields(action, "action");
            }
            return new ControlCameraVal(action, value, frequency, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ControlCameraVal extends ProtoAdapter<ControlCameraVal> {
        ProtoAdapter_ControlCameraVal() {
            super(FieldEncoding.LENGTH_DELIMITED, ControlCameraVal.class);
        }

        @Override
        public int encodedSize(ControlCameraVal value) {
            // action always counts, taking at least two bytes: TILT_UP is one tag byte plus a zero
            // varint. A value of 300 adds one tag byte and a two-byte varint, 3 bytes. The total
            // must equal what encode writes.
            return Action.ADAPTER.encodedSizeWithTag(1, value.action)
                    + (value.value != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.value) : 0)
                    + (value.frequency != null ? Frequency.ADAPTER.encodedSizeWithTag(3, value.frequency) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ControlCameraVal value) throws IOException {
            // Written first and without a null check, followed by the optional fields in tag order
            // and then the preserved unknown bytes.
            Action.ADAPTER.encodeWithTag(writer, 1, value.action);
            if (value.value != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.value);
            if (value.frequency != null) Frequency.ADAPTER.encodeWithTag(writer, 3, value.frequency);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ControlCameraVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The presets make build succeed and leave value and frequency non-null after
            // decoding; any tag present in the input overwrites them.
            builder.setAction(Action.TILT_UP);
            builder.setValue(0);
            builder.setFrequency(Frequency.ONCE);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An action number the enum lacks is kept as an unknown varint under tag
                        // 1, and action stays TILT_UP.
                        try {
                            builder.setAction(Action.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.setValue(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        // Frequency is handled the same way: an unrecognised number leaves ONCE in
                        // place and is preserved for re-encoding.
                        try {
                            builder.setFrequency(Frequency.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Unrecognised tags are read raw by wire type and carried along unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ControlCameraVal redact(ControlCameraVal value) {
            // Strips only unknown fields; rebuilding through the builder checks again that action
            // is present.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
