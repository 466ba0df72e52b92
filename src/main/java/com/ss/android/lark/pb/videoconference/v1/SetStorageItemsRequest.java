/*
 * Holds a request carrying a string-to-string map under tag 1 and converts it to and from protobuf
 * bytes with the Wire library. The message keeps an unmodifiable copy of the map, while the
 * Builder and newBuilder work on a mutable one. Decode merges each map entry read off the wire
 * into the builder's map before building. Unknown tags are kept and written back after the map
 * entries, and instances cache their hash.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class SetStorageItemsRequest extends Message<SetStorageItemsRequest, SetStorageItemsRequest.Builder> {
    public static final ProtoAdapter<SetStorageItemsRequest> ADAPTER = new ProtoAdapter_SetStorageItemsRequest();
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> items;

    public SetStorageItemsRequest(Map<String, String> items) {
        this(items, ByteString.EMPTY);
    }

    public SetStorageItemsRequest(Map<String, String> items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies the map into an unmodifiable one, so later changes to the caller's map do not
        // reach this message.
        this.items = com.squareup.wire.internal.Internal.immutableCopyOf("items", items);
    }

    @Override
    public SetStorageItemsRequest.Builder newBuilder() {
        SetStorageItemsRequest.Builder builder = new SetStorageItemsRequest.Builder();
        // Takes a mutable copy, so edits made through the builder leave this message unchanged.
        builder.items = com.squareup.wire.internal.Internal.copyOf("items", this.items);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetStorageItemsRequest)) {
            return false;
        } else {
            SetStorageItemsRequest o = (SetStorageItemsRequest)other;
            // Map equality compares entries, not insertion order.
            return !this.unknownFields().equals(o.unknownFields())?false:this.items.equals(o.items);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Cached in the inherited hashCode field, with 0 meaning not yet computed; for
            // unknown-field hash h the result is h*37 + items.hashCode(), and an empty map adds 0.
            result = result * 37 + this.items.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out, so a request with no items prints as SetStorageItemsRequest{}.
        if(!this.items.isEmpty()) {
            builder.append(", items=");
            builder.append(this.items);
        }

        return builder.replace(0, 2, "SetStorageItemsRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_SetStorageItemsRequest extends ProtoAdapter<SetStorageItemsRequest> {
        /**
         * Map adapter that handles one key/value entry per tag-1 field; encoding writes one tagged
         * entry for each map entry.
         */
        private final ProtoAdapter<Map<String, String>> items = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_SetStorageItemsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetStorageItemsRequest.class);
        }

        @Override
        public int encodedSize(SetStorageItemsRequest value) {
            return this.items.encodedSizeWithTag(1, value.items) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SetStorageItemsRequest value) throws IOException {
            this.items.encodeWithTag(writer, 1, value.items);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetStorageItemsRequest decode(ProtoReader reader) throws IOException {
            SetStorageItemsRequest.Builder builder = new SetStorageItemsRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildRequest();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 field holds one entry and putAll merges it in, so entries a=1
                        // then a=2 leave items as {a=2}.
                        builder.items.putAll(this.items.decode(reader));
                        break;
                    default:
                        FieldEncoding e = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, e, e.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public SetStorageItemsRequest redact(SetStorageItemsRequest value) {
            SetStorageItemsRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<SetStorageItemsRequest, SetStorageItemsRequest.Builder> {
        /**
         * Starts as an empty mutable map, so decode can add to it without a null check and a
         * builder with no items builds an empty map.
         */
        public Map<String, String> items = com.squareup.wire.internal.Internal.newMutableMap();

        @Override
        public SetStorageItemsRequest build() {
            return this.buildRequest();
        }

        public SetStorageItemsRequest buildRequest() {
            // There is no required-field check, so an empty map is valid.
            return new SetStorageItemsRequest(this.items, this.buildUnknownFields());
        }
    }
}
