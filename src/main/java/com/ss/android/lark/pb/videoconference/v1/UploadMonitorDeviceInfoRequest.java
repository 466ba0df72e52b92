/*
 * Models a request that pairs a required device_id string (tag 1) with an ordered, repeated list
 * of DeviceInfoCell entries (tag 2) and any unknown fields. ADAPTER decodes into a Builder whose
 * device_id starts empty and whose list grows by one cell per tag-2 entry. buildRequest then makes
 * an immutable message, throwing only if device_id is null. Encoding writes device_id, then each
 * cell, then the unknown bytes. redact passes every cell through DeviceInfoCell's own redaction.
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

public final class UploadMonitorDeviceInfoRequest extends Message<UploadMonitorDeviceInfoRequest, UploadMonitorDeviceInfoRequest.Builder> {
    public static final ProtoAdapter<UploadMonitorDeviceInfoRequest> ADAPTER = new ProtoAdapter_UploadMonitorDeviceInfoRequest();
    public static final String DEFAULT_DEVICE_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Repeated at tag 2; the constructor stores an immutable copy, so the message's list cannot
     * change after construction.
     */
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.DeviceInfoCell#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<DeviceInfoCell> cells;
    /**
     * Required at tag 1; equals and hashCode call methods on it, so it is expected to be non-null,
     * which buildRequest enforces.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String device_id;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.deviceId = this.device_id;
        // The builder gets its own list copy, so adding to or removing from builder.cells leaves
        // this message unchanged.
        builder.cells = Internal.copyOf("cells", this.cells);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", device_id=");
        sb.append(this.device_id);
        // cells appear only when the list is non-empty, while device_id is always printed;
        // device_id "d1" with no cells gives "UploadMonitorDeviceInfoRequest{device_id=d1}".
        if (!this.cells.isEmpty()) {
            sb.append(", cells=");
            sb.append(this.cells);
        }
        StringBuilder replace = sb.replace(0, 2, "UploadMonitorDeviceInfoRequest{");
        replace.append('}');
        return replace.toString();
    }

    public UploadMonitorDeviceInfoRequest(String str, List<DeviceInfoCell> list) {
        this(str, list, ByteString.EMPTY);
    }

    public UploadMonitorDeviceInfoRequest(String str, List<DeviceInfoCell> list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.device_id = str;
        // Copying here means later changes to the caller's list, or to the builder's list passed
        // in by buildRequest, do not reach the message.
        this.cells = Internal.immutableCopyOf("cells", list);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UploadMonitorDeviceInfoRequest)) {
            return false;
        }
        UploadMonitorDeviceInfoRequest uploadMonitorDeviceInfoRequest = (UploadMonitorDeviceInfoRequest) obj;
        // List equality is order-sensitive, so the same cells in a different order make two
        // requests unequal.
        if (!unknownFields().equals(uploadMonitorDeviceInfoRequest.unknownFields()) || !this.device_id.equals(uploadMonitorDeviceInfoRequest.device_id) || !this.cells.equals(uploadMonitorDeviceInfoRequest.cells)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The unknown-field hash, device_id hash and cells hash are folded in that order with
        // factor 37; the result is cached, and 0 means not computed.
        int hashCode = (((unknownFields().hashCode() * 37) + this.device_id.hashCode()) * 37) + this.cells.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<UploadMonitorDeviceInfoRequest, Builder> {
        /**
         * The list starts empty and mutable, so decode can append cells straight into it.
         */
        public List<DeviceInfoCell> cells = Internal.newMutableList();
        public String deviceId;

        public UploadMonitorDeviceInfoRequest buildRequest() {
            String str = this.deviceId;
            // Only device_id is checked; an empty cells list is allowed.
            if (str != null) {
                return new UploadMonitorDeviceInfoRequest(this.deviceId, this.cells, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(new Object[]{str, "device_id"});
        }

        public Builder setDeviceId(String str) {
            this.deviceId = str;
            return this;
        }

        @Override
        public UploadMonitorDeviceInfoRequest build() {
            return buildRequest();
        }
    }

    public static final class ProtoAdapter_UploadMonitorDeviceInfoRequest extends ProtoAdapter<UploadMonitorDeviceInfoRequest> {
        ProtoAdapter_UploadMonitorDeviceInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadMonitorDeviceInfoRequest.class);
        }

        public int encodedSize(UploadMonitorDeviceInfoRequest uploadMonitorDeviceInfoRequest) {
            // The repeated adapter adds each cell's tagged size, so an empty list contributes 0
            // bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, uploadMonitorDeviceInfoRequest.device_id) + DeviceInfoCell.ADAPTER.asRepeated().encodedSizeWithTag(2, uploadMonitorDeviceInfoRequest.cells) + uploadMonitorDeviceInfoRequest.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UploadMonitorDeviceInfoRequest uploadMonitorDeviceInfoRequest) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, uploadMonitorDeviceInfoRequest.device_id);
            // Each cell is written as its own tag-2 entry, in list order.
            DeviceInfoCell.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, uploadMonitorDeviceInfoRequest.cells);
            protoWriter.writeBytes(uploadMonitorDeviceInfoRequest.unknownFields());
        }

        public UploadMonitorDeviceInfoRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Seeding device_id lets input that lacks tag 1 still pass the required check in
            // buildRequest.
            builder.setDeviceId("");
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // A tag of -1 marks the end of the message.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding encoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // Each tag-2 entry decodes one cell and appends it, so repeats accumulate
                        // in wire order.
                        builder.cells.add(DeviceInfoCell.ADAPTER.decode(protoReader));
                    }
                } else {
                    // A repeated tag 1 overwrites, so the last device_id read wins.
                    builder.setDeviceId(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        public UploadMonitorDeviceInfoRequest redact(UploadMonitorDeviceInfoRequest uploadMonitorDeviceInfoRequest) {
            Builder newBuilder = uploadMonitorDeviceInfoRequest.newBuilder();
            // Each cell in the builder's copied list is replaced with its redacted form, then the
            // unknown fields are dropped; device_id is kept.
            Internal.redactElements(newBuilder.cells, DeviceInfoCell.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }
}
