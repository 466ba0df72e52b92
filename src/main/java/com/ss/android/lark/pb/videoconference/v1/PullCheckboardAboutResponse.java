/*
 * Holds a reply with a required checkboard version string, an optional NewCheckboardVersion
 * message and two optional URL strings, and converts it to and from the protobuf wire format
 * through the nested ADAPTER. Decoding fills a Builder tag by tag and finishes with buildResponse,
 * the one place that checks that checkboard_version is set. newBuilder and redact go the other
 * way, copying an instance back into a Builder. Tags the adapter does not recognise are kept as
 * raw bytes in unknownFields; equals and hashCode include them, and encode writes them back after
 * the known fields.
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

public final class PullCheckboardAboutResponse extends Message<PullCheckboardAboutResponse, PullCheckboardAboutResponse.Builder> {
    /**
     * This is the shared codec, and it is also passed to the superclass constructor. WireField
     * annotations name adapters through such static fields, as the one on new_checkboard_version
     * does for NewCheckboardVersion.
     */
    public static final ProtoAdapter<PullCheckboardAboutResponse> ADAPTER = new ProtoAdapter_PullCheckboardAboutResponse();
    public static final String DEFAULT_CHECKBOARD_VERSION = "";
    public static final String DEFAULT_PRIVACY_URL = "";
    public static final String DEFAULT_TERMS_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * Tag 1 is REQUIRED, and buildResponse throws when it is null. equals and hashCode call
     * methods on it without a null check, so they expect a non-null value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String checkboard_version;
    /**
     * A null value means tag 2 is absent: encode and encodedSize skip it, and toString leaves it
     * out.
     */
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.NewCheckboardVersion#ADAPTER", tag = 2)
    @Nullable
    public final NewCheckboardVersion new_checkboard_version;
    /**
     * Tags 3 and 4 are optional. A null value is skipped on encode, but decode turns an absent tag
     * into "" rather than null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String privacy_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String terms_url;

    public PullCheckboardAboutResponse(String checkboardVersion, @Nullable NewCheckboardVersion newCheckboardVersion, String privacyUrl, String termsUrl) {
        this(checkboardVersion, newCheckboardVersion, privacyUrl, termsUrl, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, without the null check on checkboard_version that
     * buildResponse performs. byteString becomes unknownFields().
     */
    public PullCheckboardAboutResponse(String checkboardVersion, @Nullable NewCheckboardVersion newCheckboardVersion, String privacyUrl, String termsUrl, ByteString byteString) {
        super(ADAPTER, byteString);
        this.checkboard_version = checkboardVersion;
        this.new_checkboard_version = newCheckboardVersion;
        this.privacy_url = privacyUrl;
        this.terms_url = termsUrl;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.checkboardVersion = this.checkboard_version;
        builder.newCheckboardVersion = this.new_checkboard_version;
        builder.privacyUrl = this.privacy_url;
        builder.termsUrl = this.terms_url;
        // Carries the unknown fields over, so a rebuilt message re-encodes them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PullCheckboardAboutResponse)) {
            return false;
        }
        PullCheckboardAboutResponse pullCheckboardAboutResponse = (PullCheckboardAboutResponse) obj;
        // Unknown fields count toward equality, so two messages with the same known values but
        // different extra tags are not equal. Internal.equals treats two nulls as equal for the
        // optional fields.
        if (!unknownFields().equals(pullCheckboardAboutResponse.unknownFields()) || !this.checkboard_version.equals(pullCheckboardAboutResponse.checkboard_version) || !Internal.equals(this.new_checkboard_version, pullCheckboardAboutResponse.new_checkboard_version) || !Internal.equals(this.privacy_url, pullCheckboardAboutResponse.privacy_url) || !Internal.equals(this.terms_url, pullCheckboardAboutResponse.terms_url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really comes out as 0 is therefore recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds with multiplier 37 over the unknown fields and then tags 1 to 4 in order. A null
        // optional field adds 0.
        int hashCode = ((((((unknownFields().hashCode() * 37) + this.checkboard_version.hashCode()) * 37) + (this.new_checkboard_version != null ? this.new_checkboard_version.hashCode() : 0)) * 37) + (this.privacy_url != null ? this.privacy_url.hashCode() : 0)) * 37;
        String str = this.terms_url;
        int result = hashCode + (str != null ? str.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each part starts with ", ", and the replace call below swaps the first two characters
        // for the class name and a brace. For example, version v1 and terms t give
        // PullCheckboardAboutResponse{checkboard_version=v1, terms_url=t}.
        sb.append(", checkboard_version=");
        sb.append(this.checkboard_version);
        if (this.new_checkboard_version != null) {
            sb.append(", new_checkboard_version=");
            sb.append(this.new_checkboard_version);
        }
        if (this.privacy_url != null) {
            sb.append(", privacy_url=");
            sb.append(this.privacy_url);
        }
        if (this.terms_url != null) {
            sb.append(", terms_url=");
            sb.append(this.terms_url);
        }
        StringBuilder replace = sb.replace(0, 2, "PullCheckboardAboutResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_PullCheckboardAboutResponse extends ProtoAdapter<PullCheckboardAboutResponse> {
        ProtoAdapter_PullCheckboardAboutResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PullCheckboardAboutResponse.class);
        }

        public int encodedSize(PullCheckboardAboutResponse pullCheckboardAboutResponse) {
            int encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, pullCheckboardAboutResponse.checkboard_version);
            int i = 0;
            // The sum must equal exactly what encode writes: tag 1 always, tags 2 to 4 only when
            // non-null, and then the raw unknown-field bytes.
            int encodedSizeWithTag2 = encodedSizeWithTag + (pullCheckboardAboutResponse.new_checkboard_version != null ? NewCheckboardVersion.ADAPTER.encodedSizeWithTag(2, pullCheckboardAboutResponse.new_checkboard_version) : 0) + (pullCheckboardAboutResponse.privacy_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, pullCheckboardAboutResponse.privacy_url) : 0);
            if (pullCheckboardAboutResponse.terms_url != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(4, pullCheckboardAboutResponse.terms_url);
            }
            return encodedSizeWithTag2 + i + pullCheckboardAboutResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PullCheckboardAboutResponse pullCheckboardAboutResponse) throws IOException {
            // Fields are written in tag order, and the unknown fields are appended as raw bytes at
            // the end.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, pullCheckboardAboutResponse.checkboard_version);
            if (pullCheckboardAboutResponse.new_checkboard_version != null) {
                NewCheckboardVersion.ADAPTER.encodeWithTag(protoWriter, 2, pullCheckboardAboutResponse.new_checkboard_version);
            }
            if (pullCheckboardAboutResponse.privacy_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, pullCheckboardAboutResponse.privacy_url);
            }
            if (pullCheckboardAboutResponse.terms_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, pullCheckboardAboutResponse.terms_url);
            }
            protoWriter.writeBytes(pullCheckboardAboutResponse.unknownFields());
        }

        public PullCheckboardAboutResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Presetting the three strings to "" means a message without tag 1 still passes the
            // required check in buildResponse, and absent URLs decode as "".
            // new_checkboard_version has no preset and stays null when tag 2 is absent.
            builder.setCheckboardVersion("");
            builder.setPrivacyUrl("");
            builder.setTermsUrl("");
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // A tag of -1 marks the end of this message's bytes. endMessage must receive the
                // token from beginMessage before the builder is finished.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                } else if (tag == 1) {
                    // A tag that appears again replaces the earlier value through the setter, so
                    // the last occurrence wins.
                    builder.setCheckboardVersion(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag == 2) {
                    builder.setNewCheckboardVersion(NewCheckboardVersion.ADAPTER.decode(protoReader));
                } else if (tag == 3) {
                    builder.setPrivacyUrl(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag != 4) {
                    // Any tag other than 1 to 4 is read with the raw adapter for its wire encoding
                    // and stored, so a later encode writes it back.
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.setTermsUrl(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        /**
         * Returns a copy in which the nested message is redacted by its own adapter and the
         * unknown fields are dropped. The string fields are copied unchanged.
         */
        public PullCheckboardAboutResponse redact(PullCheckboardAboutResponse pullCheckboardAboutResponse) {
            Builder newBuilder = pullCheckboardAboutResponse.newBuilder();
            if (newBuilder.newCheckboardVersion != null) {
                newBuilder.newCheckboardVersion = NewCheckboardVersion.ADAPTER.redact(newBuilder.newCheckboardVersion);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }

    /**
     * Public mutable fields that decode, newBuilder and redact fill before buildResponse turns
     * them into an instance. The setters return this, so calls can be chained.
     */
    public static final class Builder extends Message.Builder<PullCheckboardAboutResponse, Builder> {
        public String checkboardVersion;
        public NewCheckboardVersion newCheckboardVersion;
        public String privacyUrl;
        public String termsUrl;

        public PullCheckboardAboutResponse build() {
            return buildResponse();
        }

        public Builder setCheckboardVersion(String str) {
            this.checkboardVersion = str;
            return this;
        }

        public Builder setNewCheckboardVersion(NewCheckboardVersion newCheckboardVersion) {
            this.newCheckboardVersion = newCheckboardVersion;
            return this;
        }

        public Builder setPrivacyUrl(String str) {
            this.privacyUrl = str;
            return this;
        }

        public Builder setTermsUrl(String str) {
            this.termsUrl = str;
            return this;
        }

        /**
         * Only checkboard_version is checked; the other fields may stay null.
         * Internal.missingRequiredFields builds the exception naming the missing field, and it is
         * thrown here.
         */
        public PullCheckboardAboutResponse buildResponse() {
            if (this.checkboardVersion != null) {
                return new PullCheckboardAboutResponse(this.checkboardVersion, this.newCheckboardVersion, this.privacyUrl, this.termsUrl, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.checkboardVersion, "checkboard_version");
        }
    }
}
