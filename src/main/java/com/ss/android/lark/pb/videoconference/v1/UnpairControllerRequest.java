/*
 * Holds one required string that identifies a controller, plus any unrecognised fields, as a Wire
 * protobuf message. Builder refuses to build without controller_id. decode, however, first sets it
 * to the same value as DEFAULT_CONTROLLER_ID, so a payload lacking tag 1 still decodes. encode
 * writes tag 1 and then the unknown bytes. equals and hashCode cover both the id and the unknown
 * fields.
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

public final class UnpairControllerRequest extends Message<UnpairControllerRequest, UnpairControllerRequest.Builder> {
    public static final ProtoAdapter<UnpairControllerRequest> ADAPTER = new ProtoAdapter_UnpairControllerRequest();
    public static final String DEFAULT_CONTROLLER_ID = "";
    private static final long serialVersionUID = 0;

    /**
     * Wire tag 1, read and written by the STRING adapter. It is required, so it must be non-null
     * when the message is built.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String controller_id;

    public UnpairControllerRequest(String str) {
        // Messages made this way carry no unknown fields.
        this(str, ByteString.EMPTY);
    }

    public UnpairControllerRequest(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.controller_id = str;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.controller_id = this.controller_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnpairControllerRequest)) {
            return false;
        }
        UnpairControllerRequest unpairControllerRequest = (UnpairControllerRequest) obj;
        // Both the id string and the unknown bytes must be equal. The id is dereferenced here,
        // which works for instances built through Builder.
        if (unknownFields().equals(unpairControllerRequest.unknownFields()) && this.controller_id.equals(unpairControllerRequest.controller_id)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash is cached after first use: the unknown fields' hash times 37, plus the id's
        // String hash.
        int hashCode = (unknownFields().hashCode() * 37) + this.controller_id.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", controller_id=");
        sb.append(this.controller_id);
        // The leading ", " becomes the class name, giving for example
        // UnpairControllerRequest{controller_id=abc}.
        StringBuilder replace = sb.replace(0, 2, "UnpairControllerRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<UnpairControllerRequest, Builder> {
        public String controller_id;

        public UnpairControllerRequest build() {
            return buildResult();
        }

        public Builder setControllerId(String str) {
            this.controller_id = str;
            return this;
        }

        public UnpairControllerRequest buildResult() {
            String str = this.controller_id;
            // A null id makes missingRequiredFields throw and name "controller_id". Any non-null
            // string is accepted, including an empty one.
            if (str != null) {
                return new UnpairControllerRequest(str, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.controller_id, "controller_id");
        }
    }

    public static final class ProtoAdapter_UnpairControllerRequest extends ProtoAdapter<UnpairControllerRequest> {
        ProtoAdapter_UnpairControllerRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UnpairControllerRequest.class);
        }

        public int encodedSize(UnpairControllerRequest unpairControllerRequest) {
            // STRING's tagged size counts the tag, the length prefix and the UTF-8 bytes, and the
            // unknown byte count is added on top.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, unpairControllerRequest.controller_id) + unpairControllerRequest.unknownFields().size();
        }

        public UnpairControllerRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Setting the default first means a message without tag 1 passes the required check in
            // buildResult.
            builder.setControllerId("");
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // -1 marks the end of this message's bytes and ends the loop.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding encoding = protoReader.peekFieldEncoding();
                    // Unrecognised tags are kept with their wire encoding, so re-encoding
                    // reproduces them.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 appears more than once, the last value read overwrites the earlier
                    // ones.
                    builder.setControllerId(ProtoAdapter.STRING.decode(protoReader));
                }
            }
            // The token from beginMessage must be passed back to close the nested message before
            // building.
            protoReader.endMessage(token);
            return builder.buildResult();
        }

        public void encode(ProtoWriter protoWriter, UnpairControllerRequest unpairControllerRequest) throws IOException {
            // The id is written first under tag 1, then the unknown bytes follow unchanged.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, unpairControllerRequest.controller_id);
            protoWriter.writeBytes(unpairControllerRequest.unknownFields());
        }

        public UnpairControllerRequest redact(UnpairControllerRequest unpairControllerRequest) {
            // Redaction keeps controller_id and clears only the unknown fields.
            Builder newBuilder = unpairControllerRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildResult();
        }
    }
}
