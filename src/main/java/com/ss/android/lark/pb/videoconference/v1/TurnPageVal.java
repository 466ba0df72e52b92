/*
 * Holds a single required page-turn direction, PREVIOUS (0) or NEXT (1), plus any unrecognised
 * fields, as a Wire protobuf message. The nested enum maps wire integers to constants and supplies
 * its own adapter, which the message adapter uses for tag 1. decode starts from NEXT, so a payload
 * without tag 1 gives NEXT. An integer the enum does not know is kept as an unknown varint instead
 * of failing. Builder requires action to be set, and encode writes the action and then the unknown
 * bytes.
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

public final class TurnPageVal extends Message<TurnPageVal, TurnPageVal.Builder> {
    public static final ProtoAdapter<TurnPageVal> ADAPTER = new ProtoAdapter_TurnPageVal();
    /**
     * NEXT is the same value decode sets before it reads.
     */
    public static final TurnPageAction DEFAULT_ACTION = TurnPageAction.NEXT;
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.TurnPageVal$TurnPageAction#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
    public final TurnPageAction action;

    public enum TurnPageAction implements WireEnum {
        PREVIOUS(0),
        NEXT(1);
        
        /**
         * This adapter converts each constant to and from the integer given by its value.
         */
        public static final ProtoAdapter<TurnPageAction> ADAPTER = ProtoAdapter.newEnumAdapter(TurnPageAction.class);
        private final int value;

        private TurnPageAction(int i) {
            this.value = i;
        }

        /**
         * Any integer other than 0 or 1 returns null; for example, fromValue(2) is null.
         */
        public static TurnPageAction fromValue(int i) {
            if (i == 0) {
                return PREVIOUS;
            }
            if (i != 1) {
                return null;
            }
            return NEXT;
        }

        /**
         * The integer written on the wire, for example 1 for NEXT.
         */
        public int getValue() {
            return this.value;
        }
    }

    public TurnPageVal(TurnPageAction turnPageAction) {
        this(turnPageAction, ByteString.EMPTY);
    }

    public TurnPageVal(TurnPageAction turnPageAction, ByteString byteString) {
        super(ADAPTER, byteString);
        this.action = turnPageAction;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.action = this.action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TurnPageVal)) {
            return false;
        }
        TurnPageVal turnPageVal = (TurnPageVal) obj;
        // The two messages are equal only if both the action constant and the unknown bytes match.
        if (unknownFields().equals(turnPageVal.unknownFields()) && this.action.equals(turnPageVal.action)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Cached like other Wire messages: the unknown fields' hash times 37, plus the action's
        // hash. Enum hashCode is identity-based, so this value can differ between JVM runs.
        int hashCode = (unknownFields().hashCode() * 37) + this.action.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", action=");
        sb.append(this.action);
        // The leading ", " is swapped for the class name, giving for example
        // TurnPageVal{action=PREVIOUS}.
        StringBuilder replace = sb.replace(0, 2, "TurnPageVal{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<TurnPageVal, Builder> {
        public TurnPageAction action;

        public TurnPageVal build() {
            return buildResult();
        }

        public Builder setAction(TurnPageAction turnPageAction) {
            this.action = turnPageAction;
            return this;
        }

        public TurnPageVal buildResult() {
            // A null action makes missingRequiredFields throw, naming "action".
            if (this.action != null) {
                return new TurnPageVal(this.action, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.action, "action");
        }
    }

    public static final class ProtoAdapter_TurnPageVal extends ProtoAdapter<TurnPageVal> {
        ProtoAdapter_TurnPageVal() {
            super(FieldEncoding.LENGTH_DELIMITED, TurnPageVal.class);
        }

        public int encodedSize(TurnPageVal turnPageVal) {
            // The size is the tagged enum varint plus the unknown bytes, matching what encode
            // writes.
            return TurnPageAction.ADAPTER.encodedSizeWithTag(1, turnPageVal.action) + turnPageVal.unknownFields().size();
        }

        public TurnPageVal decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Starting from NEXT means a payload with no tag 1 still passes the required check in
            // buildResult.
            builder.setAction(TurnPageAction.NEXT);
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    // The nested message is closed before the builder is checked and returned.
                    protoReader.endMessage(token);
                    return builder.buildResult();
                } else if (tag != 1) {
                    // Tags other than 1 are kept raw, with their own wire encoding, as unknown
                    // fields.
                    FieldEncoding encoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                } else {
                    try {
                        builder.setAction(TurnPageAction.ADAPTER.decode(protoReader));
                    } catch (EnumConstantNotFoundException e) {
                        // Unrecognized enum values are kept as unknown varint fields
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        public void encode(ProtoWriter protoWriter, TurnPageVal turnPageVal) throws IOException {
            // The action is written under tag 1 as its integer value, followed by any preserved
            // unknown bytes.
            TurnPageAction.ADAPTER.encodeWithTag(protoWriter, 1, turnPageVal.action);
            protoWriter.writeBytes(turnPageVal.unknownFields());
        }

        public TurnPageVal redact(TurnPageVal turnPageVal) {
            // Redaction keeps the action and removes only the unknown fields.
            Builder newBuilder = turnPageVal.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildResult();
        }
    }
}
