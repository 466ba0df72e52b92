/*
 * Defines a Wire protobuf message whose one field, tag 1, is a repeated list of Device messages,
 * with any unrecognised fields kept as raw bytes. Instances are immutable. Changes go through
 * newBuilder(), which gives a Builder its own mutable list, and buildVal() freezes that list into
 * a new message. The nested adapter handles the wire format: readFrom appends each tag-1 record in
 * arrival order, and writeTo emits the list followed by the saved unknown bytes. computeSize has
 * to match writeTo byte for byte, because an enclosing message uses that size as this message's
 * length prefix.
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

public final class PlaybackListVal extends Message<PlaybackListVal, PlaybackListVal.Builder> {
    /**
     * Single shared adapter. It is passed to the Message superclass and is also what an enclosing
     * message uses to encode or decode this type.
     */
    public static final ProtoAdapter<PlaybackListVal> ADAPTER = new ProtoAdapter_PlaybackListVal();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Device#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Device> devices;

    public PlaybackListVal(List<Device> devices) {
        this(devices, ByteString.EMPTY);
    }

    public PlaybackListVal(List<Device> devices, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps an immutable copy, so later edits to the caller's list or a builder's
        // list cannot change a built message.
        this.devices = Internal.immutableCopyOf("devices", devices);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own copy, so adding to builder.devices leaves this message
        // untouched.
        builder.devices = Internal.copyOf("devices", devices);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlaybackListVal)) return false;
        PlaybackListVal o = (PlaybackListVal) other;
        // Two messages are equal only when their unknown bytes match and their device lists are
        // equal element by element, in the same order.
        return unknownFields().equals(o.unknownFields())
                && devices.equals(o.devices);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means "not yet computed". A message
        // whose real hash is 0 is therefore recomputed on every call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + devices.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!devices.isEmpty()) builder.append(", devices=").append(devices);
        // replace(0, 2, ...) swaps the leading ", " for the class prefix. When the list is empty
        // the buffer is empty, nothing is replaced, and the result is "PlaybackListVal{}".
        return builder.replace(0, 2, "PlaybackListVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlaybackListVal, Builder> {
        public List<Device> devices;

        public Builder() {
            devices = Internal.newMutableList();
        }

        @Override
        public PlaybackListVal build() {
            return buildVal();
        }

        public PlaybackListVal buildVal() {
            return new PlaybackListVal(devices, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PlaybackListVal extends ProtoAdapter {
        ProtoAdapter_PlaybackListVal() {
            super(FieldEncoding.LENGTH_DELIMITED, PlaybackListVal.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            writeTo(writer, (PlaybackListVal) value);
        }

        @Override
        public int encodedSize(Object value) {
            return computeSize((PlaybackListVal) value);
        }

        @Override
        public Object redact(Object value) {
            return redactValue((PlaybackListVal) value);
        }

        public int computeSize(PlaybackListVal value) {
            // Each device counts as its own tag-1 record plus its length prefix. An empty list
            // adds 0, so an empty message's size is just its unknown-byte count.
            return Device.ADAPTER.asRepeated().encodedSizeWithTag(1, value.devices) + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, PlaybackListVal value) throws IOException {
            // Each device is written as a separate tag-1 length-delimited record, and an empty
            // list writes nothing. Unknown bytes go last, unchanged.
            Device.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices);
            writer.writeBytes(value.unknownFields());
        }

        public PlaybackListVal readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // read tags until the end of the message (-1)
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // Each tag-1 occurrence decodes one Device and appends it, so three tag-1
                    // records yield a list of three in wire order.
                    case 1: builder.devices.add(Device.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Fields this schema does not know are decoded raw and kept, so
                        // re-encoding the message passes them through.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // The token from reader.beginMessage() must be passed back here to close this message's scope.
            reader.endMessage(token);
            return builder.buildVal();
        }

        public PlaybackListVal redactValue(PlaybackListVal value) {
            Builder builder = value.newBuilder();
            // Redaction is delegated per element to Device.ADAPTER, and then unknown bytes are
            // dropped, because their content cannot be inspected.
            Internal.redactElements(builder.devices, Device.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildVal();
        }
    }
}
