/*
 * Holds two required flags that report whether paging forward and paging backward are possible,
 * along with any fields the parser did not recognise, as an immutable Wire protobuf message.
 * Instances are built through the nested Builder, which refuses to build if either flag is null.
 * The nested adapter, shared as ADAPTER, turns instances into bytes and back. Before reading,
 * decode sets both flags to false, so a payload that lacks one of the tags still builds. equals
 * and hashCode cover both flags and the unknown fields, but toString shows only the flags.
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

public final class TurnPageResultVal extends Message<TurnPageResultVal, TurnPageResultVal.Builder> {
    /**
     * Every instance passes this adapter to its super constructor, and all encoding and decoding
     * goes through it.
     */
    public static final ProtoAdapter<TurnPageResultVal> ADAPTER = new ProtoAdapter_TurnPageResultVal();
    /**
     * Both defaults are false, the same values decode sets before it reads any tags.
     */
    public static final Boolean DEFAULT_CAN_TURN_NEXT = false;
    public static final Boolean DEFAULT_CAN_TURN_PREVIOUS = false;
    private static final long serialVersionUID = 0;

    /**
     * Wire tag 1. Because it is required, Builder throws instead of building while it is null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 1)
    public final Boolean can_turn_next;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 2)
    public final Boolean can_turn_previous;

    public TurnPageResultVal(Boolean canTurnNext, Boolean canTurnPrevious) {
        // A message built through this constructor carries no unknown fields.
        this(canTurnNext, canTurnPrevious, ByteString.EMPTY);
    }

    public TurnPageResultVal(Boolean canTurnNext, Boolean canTurnPrevious, ByteString byteString) {
        super(ADAPTER, byteString);
        this.can_turn_next = canTurnNext;
        this.can_turn_previous = canTurnPrevious;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.can_turn_next = this.can_turn_next;
        builder.can_turn_previous = this.can_turn_previous;
        // Unknown fields are copied into the builder, so a message rebuilt from it writes them out
        // again on encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TurnPageResultVal)) {
            return false;
        }
        TurnPageResultVal turnPageResultVal = (TurnPageResultVal) obj;
        // Both flags are dereferenced here. This works for instances made by Builder, which never
        // lets a flag be null.
        if (unknownFields().equals(turnPageResultVal.unknownFields()) && this.can_turn_next.equals(turnPageResultVal.can_turn_next) && this.can_turn_previous.equals(turnPageResultVal.can_turn_previous)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose real hash is 0 therefore recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash starts from the unknown fields, then adds can_turn_next, then
        // can_turn_previous, multiplying by 37 before each addition.
        int hashCode = (((unknownFields().hashCode() * 37) + this.can_turn_next.hashCode()) * 37) + this.can_turn_previous.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", can_turn_next=");
        sb.append(this.can_turn_next);
        sb.append(", can_turn_previous=");
        sb.append(this.can_turn_previous);
        // Each field is appended with a leading ", ". Replacing the first two characters swaps
        // that separator for the class name and brace, giving for example
        // TurnPageResultVal{can_turn_next=true, can_turn_previous=false}.
        StringBuilder replace = sb.replace(0, 2, "TurnPageResultVal{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<TurnPageResultVal, Builder> {
        public Boolean can_turn_next;
        public Boolean can_turn_previous;

        public TurnPageResultVal build() {
            return buildResult();
        }

        public Builder setCanTurnNext(Boolean canTurnNext) {
            this.can_turn_next = canTurnNext;
            return this;
        }

        public Builder setCanTurnPrevious(Boolean canTurnPrevious) {
            this.can_turn_previous = canTurnPrevious;
            return this;
        }

        public TurnPageResultVal buildResult() {
            Boolean canTurnPrevious;
            Boolean canTurnNext = this.can_turn_next;
            // The second assignment runs only when can_turn_next is non-null. If either flag is
            // null, missingRequiredFields throws and names the missing fields.
            if (canTurnNext == null || (canTurnPrevious = this.can_turn_previous) == null) {
                throw Internal.missingRequiredFields(this.can_turn_next, "can_turn_next", this.can_turn_previous, "can_turn_previous");
            }
            return new TurnPageResultVal(canTurnNext, canTurnPrevious, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TurnPageResultVal extends ProtoAdapter<TurnPageResultVal> {
        ProtoAdapter_TurnPageResultVal() {
            // LENGTH_DELIMITED because a nested message is written as a byte run with a length
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, TurnPageResultVal.class);
        }

        public int encodedSize(TurnPageResultVal turnPageResultVal) {
            // The size is both tagged booleans plus the raw unknown bytes, and it must match
            // exactly what encode writes.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, turnPageResultVal.can_turn_next) + ProtoAdapter.BOOL.encodedSizeWithTag(2, turnPageResultVal.can_turn_previous) + turnPageResultVal.unknownFields().size();
        }

        public TurnPageResultVal decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // With both flags set to false first, a payload without tag 1 or tag 2 decodes as
            // false instead of failing the required check.
            builder.setCanTurnNext(false);
            builder.setCanTurnPrevious(false);
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    if (tag != 2) {
                        // Any other tag is read with its own wire encoding and kept as an unknown
                        // field, so it survives re-encoding.
                        FieldEncoding encoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.setCanTurnPrevious(ProtoAdapter.BOOL.decode(protoReader));
                    }
                } else {
                    // If tag 1 appears more than once, each read overwrites the last, so the final
                    // value wins.
                    builder.setCanTurnNext(ProtoAdapter.BOOL.decode(protoReader));
                }
            }
            // endMessage takes the token from beginMessage and closes this nested message before
            // the builder runs its required-field check.
            protoReader.endMessage(token);
            return builder.buildResult();
        }

        public void encode(ProtoWriter protoWriter, TurnPageResultVal turnPageResultVal) throws IOException {
            // Fields are written in tag order, and the preserved unknown bytes follow.
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 1, turnPageResultVal.can_turn_next);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, turnPageResultVal.can_turn_previous);
            protoWriter.writeBytes(turnPageResultVal.unknownFields());
        }

        public TurnPageResultVal redact(TurnPageResultVal turnPageResultVal) {
            // Redaction keeps both flags and removes only the unknown fields.
            Builder newBuilder = turnPageResultVal.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildResult();
        }
    }
}
