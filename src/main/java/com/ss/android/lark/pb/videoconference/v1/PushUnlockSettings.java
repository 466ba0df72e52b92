/*
 * Wire protobuf message holding a required boolean outcome at tag 1 and an optional string at tag
 * 2, plus any unrecognized fields kept as raw bytes. Instances are immutable, so changes go
 * through newBuilder(), which loads a Builder with the current values and unknown fields;
 * buildSettings() then checks the required flag and creates a new instance. ADAPTER writes tag 1,
 * then tag 2 when msg is non-null, then the saved unknown bytes, and it decodes by filling a
 * Builder tag by tag until the message ends. equals and hashCode both include the unknown bytes,
 * so two messages with the same known values but different unknown bytes are unequal.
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

public final class PushUnlockSettings extends Message<PushUnlockSettings, PushUnlockSettings.Builder> {
    /**
     * Shared adapter passed to every instance through the superclass constructor and used for all
     * encoding, decoding and redaction of this type.
     */
    public static final ProtoAdapter<PushUnlockSettings> ADAPTER = new ProtoAdapter_PushUnlockSettings();
    public static final String DEFAULT_MSG = "";
    /**
     * Default for the required flag; decode starts from the same false before reading any tags.
     */
    public static final Boolean DEFAULT_IS_SUCCESS = false;
    private static final long serialVersionUID = 0;
    /**
     * Optional: null means absent, so it is left out of the encoding, the size, toString, and it
     * hashes as 0.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String msg;
    /**
     * Must be non-null: buildSettings rejects null, and equals and hashCode call methods on it
     * without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Boolean is_success;

    public PushUnlockSettings(Boolean isSuccess, String msg) {
        this(isSuccess, msg, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognize, and encode writes
     * them back after the known fields.
     */
    public PushUnlockSettings(Boolean isSuccess, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_success = isSuccess;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        PushUnlockSettings.Builder builder = new PushUnlockSettings.Builder();
        builder.isSuccess = this.is_success;
        builder.msg = this.msg;
        // Copying the unknown bytes means a message rebuilt from this builder re-encodes them
        // unchanged.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else {
            compare:
            {
                if (other instanceof PushUnlockSettings) {
                    PushUnlockSettings settings = (PushUnlockSettings) other;
                    // Internal.equals lets two null msg values count as equal, while is_success is
                    // compared directly.
                    if (this.unknownFields().equals(settings.unknownFields()) && this.is_success.equals(settings.is_success) && Internal.equals(this.msg, settings.msg)) {
                        result = true;
                        break compare;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field from the superclass where 0 means not computed yet, so a hash
        // that really comes out as 0 is recomputed on every call.
        int hash = this.hashCode;
        if (hash == 0) {
            hash = this.unknownFields().hashCode();
            int successHash = this.is_success.hashCode();
            int msgHash = this.msg != null ? this.msg.hashCode() : 0;
            // Example: if the unknown-field hash were 0 and is_success is true (Boolean hash 1231)
            // with msg null, the result is (0*37+1231)*37+0 = 45547; int overflow wraps silently.
            hash = ((hash * 37 + successHash) * 37 + msgHash);
            this.hashCode = hash;
        }

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every field is appended with a leading ", ", and the first two characters are swapped
        // for the class prefix at the end; is_success is always appended, so there are always at
        // least two characters to replace.
        builder.append(", is_success=");
        builder.append(this.is_success);
        if (this.msg != null) {
            builder.append(", msg=");
            builder.append(this.msg);
        }

        // Example: is_success true and msg "ok" give "PushUnlockSettings{is_success=true,
        // msg=ok}".
        return builder.replace(0, 2, "PushUnlockSettings{").append('}').toString();
    }

    public static final class ProtoAdapter_PushUnlockSettings extends ProtoAdapter<PushUnlockSettings> {
        ProtoAdapter_PushUnlockSettings() {
            super(FieldEncoding.LENGTH_DELIMITED, PushUnlockSettings.class);
        }

        @Override
        public int encodedSize(PushUnlockSettings settings) {
            // This size must match encode byte for byte, so it skips msg under the same null
            // check.
            int successSize = ProtoAdapter.BOOL.encodedSizeWithTag(1, settings.is_success);
            int msgSize;
            if (settings.msg != null) {
                msgSize = ProtoAdapter.STRING.encodedSizeWithTag(2, settings.msg);
            } else {
                msgSize = 0;
            }

            return successSize + msgSize + settings.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PushUnlockSettings settings) throws IOException {
            // The write order is tag 1, then tag 2, then the unknown bytes.
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, settings.is_success);
            if (settings.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, settings.msg);
            }

            writer.writeBytes(settings.unknownFields());
        }

        @Override
        public PushUnlockSettings decode(ProtoReader reader) throws IOException {
            PushUnlockSettings.Builder builder = new PushUnlockSettings.Builder();
            // Seeding false and "" means a missing tag yields these values instead of null, so a
            // decoded message always passes the required check and always has a non-null msg.
            builder.setIsSuccess(false);
            builder.setMsg("");
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                switch (tag) {
                    // -1 marks the end of this message, and endMessage must receive the token
                    // returned by beginMessage.
                    case -1:
                        reader.endMessage(token);
                        return builder.buildSettings();
                    // Tag 0 and every unrecognized tag are read with the raw adapter for their
                    // wire encoding and kept, so re-encoding does not lose them.
                    case 0:
                    default:
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    case 1:
                        builder.setIsSuccess(ProtoAdapter.BOOL.decode(reader));
                        break;
                    // If a tag appears more than once, the last value read wins.
                    case 2:
                        builder.setMsg(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public PushUnlockSettings redact(PushUnlockSettings settings) {
            PushUnlockSettings.Builder builder = settings.newBuilder();
            builder.clearUnknownFields();
            return builder.buildSettings();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PushUnlockSettings, PushUnlockSettings.Builder> {
        public Boolean isSuccess;
        public String msg;

        public PushUnlockSettings.Builder setIsSuccess(Boolean isSuccess) {
            this.isSuccess = isSuccess;
            return this;
        }

        public PushUnlockSettings.Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Throws through Internal.missingRequiredFields when isSuccess is null, while msg may stay
         * null.
         */
        public PushUnlockSettings buildSettings() {
            if (this.isSuccess == null) {
                throw Internal.missingRequiredFields(this.isSuccess, "is_success");
            } else {
                return new PushUnlockSettings(this.isSuccess, this.msg, super.buildUnknownFields());
            }
        }

        @Override
        public PushUnlockSettings build() {
            return this.buildSettings();
        }
    }
}
