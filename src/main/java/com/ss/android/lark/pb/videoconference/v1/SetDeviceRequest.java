/*
 * Describes one device to the server: a required device id, optional strings, an OS type enum and
 * a boolean flag under tags 1 to 7, plus raw unknown bytes. Callers fill a Builder through its
 * chained setters, and buildRequest checks that the device id is set before it creates the
 * immutable message. The adapter writes each non-null field with its tag. It reads by first
 * presetting every field to a default and then overwriting the ones that arrive. computeSize and
 * writeTo use the same null checks, so the size reported matches the bytes written.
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

public final class SetDeviceRequest extends Message<SetDeviceRequest, SetDeviceRequest.Builder> {
    /**
     * The one shared adapter; the constructor hands it to the superclass, so every instance
     * serializes through it.
     */
    public static final ProtoAdapter<SetDeviceRequest> ADAPTER = new ProtoAdapter_SetDeviceRequest();

    /**
     * These defaults match the values readFrom presets, but readFrom writes them as literals
     * rather than reading these constants, so both must be changed together.
     */
    public static final OSType DEFAULT_OS_TYPE = OSType.UNKNOWN_OSTYPE;

    public static final Boolean DEFAULT_SYNC_TO_SERVER = false;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_DEVICE_ID = "";

    public static final String DEFAULT_INSTALL_ID = "";

    public static final String DEFAULT_OS_VERSION = "";

    public static final String DEFAULT_HARDWARE = "";

    public static final String DEFAULT_UDID_TOKEN = "";

    /**
     * Tag 1 is required: buildRequest throws when it is null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String device_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String install_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String os_version;

    @WireField(
            tag = 4,
            adapter = "com.ss.android.lark.pb.videoconference.v1.OSType#ADAPTER"
    )
    public final OSType os_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hardware;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String udid_token;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean sync_to_server;

    public SetDeviceRequest(String device_id, String install_id, String os_version, OSType os_type, String hardware, String udid_token, Boolean sync_to_server) {
        this(device_id, install_id, os_version, os_type, hardware, udid_token, sync_to_server, ByteString.EMPTY);
    }

    public SetDeviceRequest(String device_id, String install_id, String os_version, OSType os_type, String hardware, String udid_token, Boolean sync_to_server, ByteString unknownFields) {
        // Fields are stored as given with no checks; only the Builder path enforces a non-null
        // device_id.
        super(ADAPTER, unknownFields);
        this.device_id = device_id;
        this.install_id = install_id;
        this.os_version = os_version;
        this.os_type = os_type;
        this.hardware = hardware;
        this.udid_token = udid_token;
        this.sync_to_server = sync_to_server;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies every field and the unknown bytes, so building an untouched copy yields an equal
        // message.
        builder.deviceId = this.device_id;
        builder.installId = this.install_id;
        builder.osVersion = this.os_version;
        builder.osType = this.os_type;
        builder.hardware = this.hardware;
        builder.udidToken = this.udid_token;
        builder.syncToServer = this.sync_to_server;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetDeviceRequest)) {
            return false;
        } else {
            SetDeviceRequest o = (SetDeviceRequest)other;
            // Compares unknown bytes first and then each field in tag order, stopping at the first
            // difference; Internal.equals counts two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.device_id.equals(o.device_id)?false:(!Internal.equals(this.install_id, o.install_id)?false:(!Internal.equals(this.os_version, o.os_version)?false:(!Internal.equals(this.os_type, o.os_type)?false:(!Internal.equals(this.hardware, o.hardware)?false:(!Internal.equals(this.udid_token, o.udid_token)?false:Internal.equals(this.sync_to_server, o.sync_to_server)))))));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the hash as not yet computed; the result is stored so that later calls reuse
        // it.
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field,
            // so the same fields in a different order would give a different result.
            result = result * 37 + this.device_id.hashCode();
            result = result * 37 + (this.install_id != null?this.install_id.hashCode():0);
            result = result * 37 + (this.os_version != null?this.os_version.hashCode():0);
            result = result * 37 + (this.os_type != null?this.os_type.hashCode():0);
            result = result * 37 + (this.hardware != null?this.hardware.hashCode():0);
            result = result * 37 + (this.udid_token != null?this.udid_token.hashCode():0);
            result = result * 37 + (this.sync_to_server != null?this.sync_to_server.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // device_id is printed even when null, while the other fields appear only when set;
        // replace then swaps the leading ", " for the class name.
        builder.append(", device_id=");
        builder.append(this.device_id);
        if(this.install_id != null) {
            builder.append(", install_id=");
            builder.append(this.install_id);
        }

        if(this.os_version != null) {
            builder.append(", os_version=");
            builder.append(this.os_version);
        }

        if(this.os_type != null) {
            builder.append(", os_type=");
            builder.append(this.os_type);
        }

        if(this.hardware != null) {
            builder.append(", hardware=");
            builder.append(this.hardware);
        }

        if(this.udid_token != null) {
            builder.append(", udid_token=");
            builder.append(this.udid_token);
        }

        if(this.sync_to_server != null) {
            builder.append(", sync_to_server=");
            builder.append(this.sync_to_server);
        }

        return builder.replace(0, 2, "SetDeviceRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SetDeviceRequest, Builder> {
        public String deviceId;

        public String installId;

        public String osVersion;

        public OSType osType;

        public String hardware;

        public String udidToken;

        public Boolean syncToServer;

        public Builder() {
        }

        public Builder setDeviceId(String device_id) {
            this.deviceId = device_id;
            return this;
        }

        public Builder setInstallId(String install_id) {
            this.installId = install_id;
            return this;
        }

        public Builder setOsVersion(String os_version) {
            this.osVersion = os_version;
            return this;
        }

        public Builder setOsType(OSType os_type) {
            this.osType = os_type;
            return this;
        }

        public Builder setHardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        public Builder setUdidToken(String udid_token) {
            this.udidToken = udid_token;
            return this;
        }

        public Builder setSyncToServer(Boolean sync_to_server) {
            this.syncToServer = sync_to_server;
            return this;
        }

        @Override
        public SetDeviceRequest build() {
            return this.buildRequest();
        }

        public SetDeviceRequest buildRequest() {
            // Only device_id is checked; every other field may be null in the built message.
            if(this.deviceId == null) {
                // Takes pairs of value and field name; the exception it returns names device_id as
                // missing.
                throw Internal.missingRequiredFields(new Object[]{this.deviceId, "device_id"});
            } else {
                return new SetDeviceRequest(this.deviceId, this.installId, this.osVersion, this.osType, this.hardware, this.udidToken, this.syncToServer, super.buildUnknownFields());
            }
        }
    }

    public static final class ProtoAdapter_SetDeviceRequest extends ProtoAdapter {
        ProtoAdapter_SetDeviceRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetDeviceRequest.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return this.readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter w, Object v) throws IOException {
            this.writeTo(w, (SetDeviceRequest) v);
        }

        @Override
        public int encodedSize(Object v) {
            return this.computeSize((SetDeviceRequest) v);
        }

        @Override
        public Object redact(Object v) {
            return this.copyWithoutUnknownFields((SetDeviceRequest) v);
        }

        public int computeSize(SetDeviceRequest value) {
            // Null fields add nothing, as in writeTo. For example, a request with only device_id
            // "abc" counts 1 tag byte, 1 length byte and 3 bytes of text, 5 in all, plus any
            // unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id) + (value.install_id != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.install_id):0) + (value.os_version != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.os_version):0) + (value.os_type != null?OSType.ADAPTER.encodedSizeWithTag(4, value.os_type):0) + (value.hardware != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.hardware):0) + (value.udid_token != null?ProtoAdapter.STRING.encodedSizeWithTag(6, value.udid_token):0) + (value.sync_to_server != null?ProtoAdapter.BOOL.encodedSizeWithTag(7, value.sync_to_server):0) + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, SetDeviceRequest value) throws IOException {
            // Written with no null check, unlike the fields below it.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
            if(value.install_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.install_id);
            }

            if(value.os_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.os_version);
            }

            if(value.os_type != null) {
                OSType.ADAPTER.encodeWithTag(writer, 4, value.os_type);
            }

            if(value.hardware != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.hardware);
            }

            if(value.udid_token != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.udid_token);
            }

            if(value.sync_to_server != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.sync_to_server);
            }

            writer.writeBytes(value.unknownFields());
        }

        public SetDeviceRequest readFrom(ProtoReader reader) throws IOException {
            SetDeviceRequest.Builder builder = new SetDeviceRequest.Builder();
            // Because of these presets, a decoded request never has null fields and never fails
            // the device_id check, even when tag 1 is absent. Re-encoding it then writes all seven
            // fields, the defaults included.
            builder.setDeviceId("");
            builder.setInstallId("");
            builder.setOsVersion("");
            builder.setOsType(OSType.UNKNOWN_OSTYPE);
            builder.setHardware("");
            builder.setUdidToken("");
            builder.setSyncToServer(false);
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 means the reader has reached the end of this message's bytes.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildRequest();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last one read wins.
                        builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setInstallId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setOsVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        try {
                            // When this throws, os_type keeps its UNKNOWN_OSTYPE preset while the
                            // raw number is stored under tag 4.
                            builder.setOsType(OSType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keep enum values this build does not know as unknown fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 5:
                        builder.setHardware(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setUdidToken(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.setSyncToServer(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 7 are read with their own wire encoding and kept
                        // verbatim for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public SetDeviceRequest copyWithoutUnknownFields(SetDeviceRequest value) {
            SetDeviceRequest.Builder builder = value.newBuilder();
            // Redacting drops only the unknown bytes; all seven declared fields, udid_token among
            // them, are copied unchanged.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
