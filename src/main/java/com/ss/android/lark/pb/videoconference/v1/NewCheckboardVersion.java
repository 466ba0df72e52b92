/*
 * Defines an immutable Wire protobuf message holding four required strings (new_version, item_url,
 * release_note, release_time), with a Builder and a nested ProtoAdapter. Decoding goes through the
 * adapter: it fills a Builder tag by tag and then calls buildVersion, which creates the message.
 * Encoding goes back through the same adapter, which writes tags 1 to 4 and then any unknown
 * fields kept from decoding. newBuilder and redact round-trip an instance through the Builder, so
 * the Builder's null check guards every path that creates an instance.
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

public final class NewCheckboardVersion extends Message<NewCheckboardVersion, NewCheckboardVersion.Builder> {
    /**
     * Every instance passes this single adapter to the Message superclass, and it is what
     * serializes and parses the type.
     */
    public static final ProtoAdapter<NewCheckboardVersion> ADAPTER = new ProtoAdapter_NewCheckboardVersion();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are empty strings, matching the values decode seeds into the Builder before
     * reading any field.
     */
    public static final String DEFAULT_NEW_VERSION = "";

    public static final String DEFAULT_ITEM_URL = "";

    public static final String DEFAULT_RELEASE_NOTE = "";

    public static final String DEFAULT_RELEASE_TIME = "";

    /**
     * REQUIRED here is enforced only by Builder.buildVersion, not by this constructor.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String new_version;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String item_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String release_note;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String release_time;

    public NewCheckboardVersion(String new_version, String item_url, String release_note, String release_time) {
        this(new_version, item_url, release_note, release_time, ByteString.EMPTY);
    }

    /**
     * Unknown fields are kept so that re-encoding a decoded message writes back tags this class
     * does not model.
     */
    public NewCheckboardVersion(String new_version, String item_url, String release_note, String release_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.new_version = new_version;
        this.item_url = item_url;
        this.release_note = release_note;
        this.release_time = release_time;
    }

    @Override
    public Builder newBuilder() {
        // Unknown fields are copied too, so building an unchanged builder yields a message equal
        // to this one.
        Builder builder = new Builder();
        builder.newVersion = new_version;
        builder.itemUrl = item_url;
        builder.releaseNote = release_note;
        builder.releaseTime = release_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NewCheckboardVersion)) {
            return false;
        }
        NewCheckboardVersion o = (NewCheckboardVersion) other;
        // Unknown fields are compared as well, so two messages with the same four strings but
        // different extra tags are not equal; the string fields are non-null when created via
        // buildVersion.
        return unknownFields().equals(o.unknownFields())
                && new_version.equals(o.new_version)
                && item_url.equals(o.item_url)
                && release_note.equals(o.release_note)
                && release_time.equals(o.release_time);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so an instance whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + new_version.hashCode();
            result = result * 37 + item_url.hashCode();
            result = result * 37 + release_note.hashCode();
            result = result * 37 + release_time.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is prefixed with ", " and the first two characters are then replaced, e.g.
        // new_version "2" and item_url "u" give "NewCheckboardVersion{new_version=2, item_url=u,
        // ...}".
        builder.append(", new_version=").append(new_version);
        builder.append(", item_url=").append(item_url);
        builder.append(", release_note=").append(release_note);
        builder.append(", release_time=").append(release_time);
        return builder.replace(0, 2, "NewCheckboardVersion{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewCheckboardVersion, Builder> {
        public String newVersion;

        public String itemUrl;

        public String releaseNote;

        public String releaseTime;

        public Builder setNewVersion(String new_version) {
            this.newVersion = new_version;
            return this;
        }

        public Builder setItemUrl(String item_url) {
            this.itemUrl = item_url;
            return this;
        }

        public Builder setReleaseNote(String release_note) {
            this.releaseNote = release_note;
            return this;
        }

        public Builder setReleaseTime(String release_time) {
            this.releaseTime = release_time;
            return this;
        }

        /**
         * Throws if any of the four fields is null; Internal.missingRequiredFields takes
         * value/name pairs and reports the names whose values are null.
         */
        public NewCheckboardVersion buildVersion() {
            if (newVersion == null
                    || itemUrl == null
                    || releaseNote == null
                    || releaseTime == null) {
                throw Internal.missingRequiredFields(newVersion, "new_version", itemUrl, "item_url", releaseNote, "release_note", releaseTime, "release_time");
            }
            // buildUnknownFields collects whatever addUnknownField or addUnknownFields gathered
            // into one ByteString.
            return new NewCheckboardVersion(newVersion, itemUrl, releaseNote, releaseTime, super.buildUnknownFields());
        }

        @Override
        public NewCheckboardVersion build() {
            return buildVersion();
        }
    }

    public static final class ProtoAdapter_NewCheckboardVersion extends ProtoAdapter<NewCheckboardVersion> {
        ProtoAdapter_NewCheckboardVersion() {
            // LENGTH_DELIMITED means that, when nested inside another message, this type is
            // written as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, NewCheckboardVersion.class);
        }

        @Override
        public int encodedSize(NewCheckboardVersion value) {
            // This must equal the number of bytes encode writes; e.g. new_version "1.2" costs 1
            // key byte (tag 1, wire type 2 gives 10) plus 1 length byte plus 3 bytes, 5 in total.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.new_version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.release_note)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.release_time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NewCheckboardVersion value) throws IOException {
            // Known fields are written in tag order and the preserved unknown bytes go last, in
            // the same order encodedSize counts them.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.new_version);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.release_note);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.release_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewCheckboardVersion decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Seeding empty strings means a message missing any of tags 1 to 4 decodes with ""
            // there instead of failing the null check in buildVersion.
            builder.setNewVersion("");
            builder.setItemUrl("");
            builder.setReleaseNote("");
            builder.setReleaseTime("");
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once the message scope opened by beginMessage is exhausted.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setNewVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setItemUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setReleaseNote(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setReleaseTime(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 4 are read raw with their wire encoding and kept,
                        // so they survive a decode/encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // The token from beginMessage must be passed back here to close the same nested scope.
            reader.endMessage(token);
            return builder.buildVersion();
        }

        @Override
        public NewCheckboardVersion redact(NewCheckboardVersion value) {
            // Only the unknown fields are dropped; all four string values are kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildVersion();
        }
    }
}
