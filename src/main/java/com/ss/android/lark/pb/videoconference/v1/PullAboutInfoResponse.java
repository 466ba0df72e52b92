/*
 * Defines an immutable Wire protocol buffer message answering an about-info query: two required
 * version strings, an optional nested NewControllerVersion message and two optional URL strings.
 * The nested Builder enforces the two required fields when building. The nested adapter decodes
 * bytes tag by tag into a Builder and hands tag 3 to the NewControllerVersion adapter. Encoding
 * writes the five tags in order and then any preserved unknown fields, and redaction recurses into
 * the nested message.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PullAboutInfoResponse extends Message<PullAboutInfoResponse, PullAboutInfoResponse.Builder> {
    public static final ProtoAdapter<PullAboutInfoResponse> ADAPTER = new ProtoAdapter_PullAboutInfoResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_VERSION = "";

    public static final String DEFAULT_CONTROLLER_VERSION = "";

    public static final String DEFAULT_PRIVACY_URL = "";

    public static final String DEFAULT_TERMS_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String room_version;

    /**
     * Version of the controller.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String controller_version;

    /**
     * The only nested message field; it stays null when tag 3 is absent, because decode presets
     * every string field but not this one.
     */
    @WireField(
            tag = 3,
            adapter = "com.ss.android.lark.pb.videoconference.v1.NewControllerVersion#ADAPTER"
    )
    @Nullable
    public final NewControllerVersion new_controller_version;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String privacy_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String terms_url;

    public PullAboutInfoResponse(String room_version, String controller_version, @Nullable NewControllerVersion new_controller_version, String privacy_url, String terms_url) {
        this(room_version, controller_version, new_controller_version, privacy_url, terms_url, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given; only the Builder path checks the required fields.
     */
    public PullAboutInfoResponse(String room_version, String controller_version, @Nullable NewControllerVersion new_controller_version, String privacy_url, String terms_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_version = room_version;
        this.controller_version = controller_version;
        this.new_controller_version = new_controller_version;
        this.privacy_url = privacy_url;
        this.terms_url = terms_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies all five fields plus the unknown bytes; the nested message is passed on as the
        // same reference, not a copy.
        Builder builder = new Builder();
        builder.roomVersion = room_version;
        builder.controllerVersion = controller_version;
        builder.newControllerVersion = new_controller_version;
        builder.privacyUrl = privacy_url;
        builder.termsUrl = terms_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullAboutInfoResponse)) return false;
        PullAboutInfoResponse o = (PullAboutInfoResponse) other;
        // The two required strings are compared with equals directly because buildResponse rejects
        // nulls for them; the three optional fields use Internal.equals, which treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && room_version.equals(o.room_version)
                && controller_version.equals(o.controller_version)
                && Internal.equals(new_controller_version, o.new_controller_version)
                && Internal.equals(privacy_url, o.privacy_url)
                && Internal.equals(terms_url, o.terms_url);
    }

    @Override
    public int hashCode() {
        // Mixes the fields in declaration order with multiplier 37, with null optional fields
        // adding zero, and caches the result in the inherited hashCode field, where zero marks an
        // uncomputed hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + room_version.hashCode();
            result = result * 37 + controller_version.hashCode();
            result = result * 37 + (new_controller_version != null ? new_controller_version.hashCode() : 0);
            result = result * 37 + (privacy_url != null ? privacy_url.hashCode() : 0);
            result = result * 37 + (terms_url != null ? terms_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", room_version=").append(room_version);
        builder.append(", controller_version=").append(controller_version);
        if (new_controller_version != null) builder.append(", new_controller_version=").append(new_controller_version);
        if (privacy_url != null) builder.append(", privacy_url=").append(privacy_url);
        if (terms_url != null) builder.append(", terms_url=").append(terms_url);
        // Optional fields are appended only when non-null, and the leading comma of the first
        // entry is replaced by the class name, giving for example
        // PullAboutInfoResponse{room_version=1, controller_version=2}.
        return builder.replace(0, 2, "PullAboutInfoResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullAboutInfoResponse, Builder> {
        public String roomVersion;

        public String controllerVersion;

        public NewControllerVersion newControllerVersion;

        public String privacyUrl;

        public String termsUrl;

        public Builder() {
        }

        public Builder setRoomVersion(String room_version) {
            this.roomVersion = room_version;
            return this;
        }

        /**
         * Version of the controller.
         */
        public Builder setControllerVersion(String controller_version) {
            this.controllerVersion = controller_version;
            return this;
        }

        public Builder setNewControllerVersion(NewControllerVersion new_controller_version) {
            this.newControllerVersion = new_controller_version;
            return this;
        }

        public Builder setPrivacyUrl(String privacy_url) {
            this.privacyUrl = privacy_url;
            return this;
        }

        public Builder setTermsUrl(String terms_url) {
            this.termsUrl = terms_url;
            return this;
        }

        @Override
        public PullAboutInfoResponse build() {
            return buildResponse();
        }

        /**
         * Fails if either required version is null; missingRequiredFields receives value and name
         * pairs, so its message names only the fields that are missing.
         */
        public PullAboutInfoResponse buildResponse() {
            if (roomVersion == null
                    || controllerVersion == null) {
                throw Internal.missingRequiredFields(roomVersion,
                        "room_version",
                        controllerVersion,
                        "controller_version");
            }
            return new PullAboutInfoResponse(roomVersion, controllerVersion, newControllerVersion, privacyUrl, termsUrl, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PullAboutInfoResponse extends ProtoAdapter<PullAboutInfoResponse> {
        ProtoAdapter_PullAboutInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PullAboutInfoResponse.class);
        }

        @Override
        public int encodedSize(PullAboutInfoResponse value) {
            // Sums the tagged size of each field that encode writes, skipping null optional
            // fields, plus the raw unknown bytes; the nested message's size comes from its own
            // adapter and includes its tag and length prefix.
            return STRING.encodedSizeWithTag(1, value.room_version) + STRING.encodedSizeWithTag(2, value.controller_version) + (value.new_controller_version != null ? NewControllerVersion.ADAPTER.encodedSizeWithTag(3, value.new_controller_version) : 0) + (value.privacy_url != null ? STRING.encodedSizeWithTag(4, value.privacy_url) : 0) + (value.terms_url != null ? STRING.encodedSizeWithTag(5, value.terms_url) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullAboutInfoResponse value) throws IOException {
            STRING.encodeWithTag(writer, 1, value.room_version);
            STRING.encodeWithTag(writer, 2, value.controller_version);
            // The nested message is written only when present; its adapter writes the tag and
            // length prefix before the content.
            if (value.new_controller_version != null) NewControllerVersion.ADAPTER.encodeWithTag(writer, 3, value.new_controller_version);
            if (value.privacy_url != null) STRING.encodeWithTag(writer, 4, value.privacy_url);
            if (value.terms_url != null) STRING.encodeWithTag(writer, 5, value.terms_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullAboutInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presets the four string fields to empty, so absent tags decode as empty strings and
            // the required check in buildResponse cannot fail during decode;
            // new_controller_version is not preset and stays null.
            builder.setRoomVersion("");
            builder.setControllerVersion("");
            builder.setPrivacyUrl("");
            builder.setTermsUrl("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        builder.setRoomVersion(STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setControllerVersion(STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        // Decodes the embedded message through its own adapter; if tag 3 appears
                        // twice, the later value replaces the earlier one because the setter
                        // overwrites it.
                        builder.setNewControllerVersion(NewControllerVersion.ADAPTER.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.setPrivacyUrl(STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.setTermsUrl(STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read in their own encoding and stored, so encode can
                        // write them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public PullAboutInfoResponse redact(PullAboutInfoResponse value) {
            Builder builder = value.newBuilder();
            // Redacts the nested message through its own adapter, then drops the unknown fields;
            // the string fields carry no redaction marker and are kept.
            if (builder.newControllerVersion != null) builder.newControllerVersion = NewControllerVersion.ADAPTER.redact(builder.newControllerVersion);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
