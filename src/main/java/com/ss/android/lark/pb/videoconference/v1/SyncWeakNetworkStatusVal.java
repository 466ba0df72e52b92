/*
 * Carries a map from string keys to a two-state network status, ONLINE or WEAK, as a Wire protobuf
 * message under field tag 1. The nested adapter reads bytes into a Builder and then into an
 * immutable message. It turns a message back into tagged map entries, followed by any unknown
 * fields kept from decoding. newBuilder copies the map into a mutable one, so edits on the builder
 * never touch the built message, and redact goes through that copy with the unknown fields
 * dropped.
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
import java.util.Map;

import okio.ByteString;

public final class SyncWeakNetworkStatusVal extends Message<SyncWeakNetworkStatusVal, SyncWeakNetworkStatusVal.Builder> {
    public static final ProtoAdapter<SyncWeakNetworkStatusVal> ADAPTER = new ProtoAdapter_SyncWeakNetworkStatusVal();

    private static final long serialVersionUID = 0L;
    /**
     * On the wire this is a run of tag-1 records, each holding one string key and one enum value.
     * After construction it is never null, and it is empty when no entries were read.
     */
    @WireField(
        tag = 1,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.ss.android.lark.pb.videoconference.v1.SyncWeakNetworkStatusVal$NetworkStatus#ADAPTER"
    )
    public final Map<String, SyncWeakNetworkStatusVal.NetworkStatus> network_status;

    public SyncWeakNetworkStatusVal(Map<String, SyncWeakNetworkStatusVal.NetworkStatus> network_status) {
        this(network_status, ByteString.EMPTY);
    }

    public SyncWeakNetworkStatusVal(Map<String, SyncWeakNetworkStatusVal.NetworkStatus> network_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The caller's map is copied into the field, so later changes to the map passed in are not
        // seen by this message.
        this.network_status = Internal.immutableCopyOf("network_status", network_status);
    }

    public SyncWeakNetworkStatusVal.Builder newBuilder() {
        SyncWeakNetworkStatusVal.Builder builder = new SyncWeakNetworkStatusVal.Builder();
        builder.networkStatus = Internal.copyOf("network_status", this.network_status);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SyncWeakNetworkStatusVal)) {
            return false;
        } else {
            SyncWeakNetworkStatusVal o = (SyncWeakNetworkStatusVal)other;
            return !this.unknownFields().equals(o.unknownFields())?false:this.network_status.equals(o.network_status);
        }
    }

    public int hashCode() {
        // Zero means "not yet computed", so the hash is built once and cached. A message whose
        // real hash is zero is simply recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37 + this.network_status.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map leaves the builder empty, and the result is just
        // "SyncWeakNetworkStatusVal{}".
        if(!this.network_status.isEmpty()) {
            builder.append(", network_status=");
            builder.append(this.network_status);
        }

        // The class prefix overwrites the leading ", " of the first field, so ",
        // network_status={a=WEAK}" becomes "SyncWeakNetworkStatusVal{network_status={a=WEAK}}".
        return builder.replace(0, 2, "SyncWeakNetworkStatusVal{").append('}').toString();
    }

    public static final class ProtoAdapter_SyncWeakNetworkStatusVal extends ProtoAdapter<SyncWeakNetworkStatusVal> {
        /**
         * One map adapter is shared by size, encode and decode, and each map entry is written as
         * its own tag-1 record.
         */
        private final ProtoAdapter<Map<String, SyncWeakNetworkStatusVal.NetworkStatus>> networkStatusAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, SyncWeakNetworkStatusVal.NetworkStatus.ADAPTER);

        ProtoAdapter_SyncWeakNetworkStatusVal() {
            super(FieldEncoding.LENGTH_DELIMITED, SyncWeakNetworkStatusVal.class);
        }

        public int encodedSize(SyncWeakNetworkStatusVal value) {
            // This must match the bytes that encode writes, since an enclosing message uses this
            // count as the length prefix.
            return this.networkStatusAdapter.encodedSizeWithTag(1, value.network_status) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SyncWeakNetworkStatusVal value) throws IOException {
            this.networkStatusAdapter.encodeWithTag(writer, 1, value.network_status);
            writer.writeBytes(value.unknownFields());
        }

        public SyncWeakNetworkStatusVal decode(ProtoReader reader) throws IOException {
            SyncWeakNetworkStatusVal.Builder builder = new SyncWeakNetworkStatusVal.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    // Any tag other than 1 is read raw with its wire encoding and kept, so
                    // re-encoding passes it through unchanged.
                    if(tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-1 record decodes to a one-entry map that is merged in. If a key
                        // repeats, the later record wins: a=ONLINE followed by a=WEAK leaves
                        // a=WEAK.
                        builder.networkStatus.putAll(this.networkStatusAdapter.decode(reader));
                    }
                }

                // The token from reader.beginMessage() above is handed back here once the loop ends. The two
                // calls must stay paired.
                reader.endMessage(token);
                return builder.buildValue();
            }
        }

        /**
         * The status map is kept as it is, and only the unknown fields are dropped.
         */
        public SyncWeakNetworkStatusVal redact(SyncWeakNetworkStatusVal value) {
            SyncWeakNetworkStatusVal.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildValue();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SyncWeakNetworkStatusVal, SyncWeakNetworkStatusVal.Builder> {
        public Map<String, SyncWeakNetworkStatusVal.NetworkStatus> networkStatus;

        public Builder() {
            // The builder starts with an empty mutable map, so decode can putAll into it with no
            // null check.
            this.networkStatus = Internal.newMutableMap();
        }

        public SyncWeakNetworkStatusVal build() {
            return this.buildValue();
        }

        public SyncWeakNetworkStatusVal buildValue() {
            return new SyncWeakNetworkStatusVal(this.networkStatus, super.buildUnknownFields());
        }
    }

    public static enum NetworkStatus implements WireEnum {
        ONLINE(0),
        WEAK(1);

        public static final ProtoAdapter<SyncWeakNetworkStatusVal.NetworkStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SyncWeakNetworkStatusVal.NetworkStatus.class);
        private final int value;

        private NetworkStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Turns wire numbers back into constants. Any number other than 0 or 1 gives null, not an
         * exception.
         */
        public static SyncWeakNetworkStatusVal.NetworkStatus fromValue(int value) {
            switch(value) {
                case 0:
                    return ONLINE;
                case 1:
                    return WEAK;
                default:
                    return null;
            }
        }
    }
}
