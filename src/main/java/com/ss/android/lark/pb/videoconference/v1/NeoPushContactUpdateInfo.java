/*
 * Describes a contact-change push with Wire-based encoding. It holds two maps keyed by string, one
 * for modified and one for deleted Contact entries, plus two optional INT64 timestamps. The
 * adapter decodes each map entry from its own tag occurrence and merges it into the builder's
 * maps. Both times start at 0, so a decoded message never has a null time even when the wire omits
 * one. Encoding writes both maps, writes each time only when it is non-null, and appends the
 * unknown-field bytes. Redaction redacts every Contact value and drops the unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class NeoPushContactUpdateInfo extends Message<NeoPushContactUpdateInfo, NeoPushContactUpdateInfo.Builder> {
    public static final ProtoAdapter<NeoPushContactUpdateInfo> ADAPTER = new ProtoAdapter_NeoPushContactUpdateInfo();

    /**
     * Used by readFrom as the starting value for old_time, so an old_time absent from the wire
     * decodes as 0 rather than null.
     */
    public static final Long DEFAULT_OLD_TIME = 0L;

    /**
     * Used the same way for new_time, which makes decoded new_time values non-null as well.
     */
    public static final Long DEFAULT_NEW_TIME = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER"
    )
    public final Map<String, Contact> modified_users;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER"
    )
    public final Map<String, Contact> deleted_users;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long old_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long new_time;

    public NeoPushContactUpdateInfo(Map<String, Contact> modified_users, Map<String, Contact> deleted_users, Long old_time, Long new_time) {
        this(modified_users, deleted_users, old_time, new_time, ByteString.EMPTY);
    }

    public NeoPushContactUpdateInfo(Map<String, Contact> modified_users, Map<String, Contact> deleted_users, Long old_time, Long new_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.modified_users = Internal.immutableCopyOf("modified_users", modified_users);
        this.deleted_users = Internal.immutableCopyOf("deleted_users", deleted_users);
        // The times are stored as given, while the maps above go through immutableCopyOf.
        this.old_time = old_time;
        this.new_time = new_time;
    }

    @Override
    public Builder newBuilder() {
        NeoPushContactUpdateInfo.Builder builder = new NeoPushContactUpdateInfo.Builder();
        // Both maps reach the builder through copyOf, and the time fields are assigned directly.
        builder.modifiedUsers = Internal.copyOf("modified_users", modified_users);
        builder.deletedUsers = Internal.copyOf("deleted_users", deleted_users);
        builder.oldTime = old_time;
        builder.newTime = new_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NeoPushContactUpdateInfo)) {
            return false;
        }
        NeoPushContactUpdateInfo o = (NeoPushContactUpdateInfo) other;
        // Internal.equals compares the times, so two null times count as equal. The maps must hold
        // the same key–value pairs.
        return unknownFields().equals(o.unknownFields())
                && modified_users.equals(o.modified_users)
                && deleted_users.equals(o.deleted_users)
                && Internal.equals(old_time, o.old_time)
                && Internal.equals(new_time, o.new_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + modified_users.hashCode();
            result = result * 37 + deleted_users.hashCode();
            // A null time adds 0 before the multiply, so null and 0L both contribute 0. For
            // example, with both times null, the result is ((u*37+m)*37+d)*37*37, where u, m and d
            // are the hashes of the unknown fields and the two maps.
            result = result * 37 + (old_time != null ? old_time.hashCode() : 0);
            result = result * 37 + (new_time != null ? new_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty maps and null times are skipped. The ", " before the first printed part is
        // replaced by the class-name prefix.
        if (!modified_users.isEmpty()) {
            builder.append(", modified_users=");
            builder.append(modified_users);
        }
        if (!deleted_users.isEmpty()) {
            builder.append(", deleted_users=");
            builder.append(deleted_users);
        }
        if (old_time != null) {
            builder.append(", old_time=");
            builder.append(old_time);
        }
        if (new_time != null) {
            builder.append(", new_time=");
            builder.append(new_time);
        }
        return builder.replace(0, 2, "NeoPushContactUpdateInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NeoPushContactUpdateInfo, Builder> {
        /**
         * Mutable map that readFrom merges decoded entries into. It starts empty in the
         * constructor.
         */
        public Map<String, Contact> modifiedUsers;

        public Map<String, Contact> deletedUsers;

        /**
         * A null value here means tag 3 is left out when the built message is encoded.
         */
        public Long oldTime;

        public Long newTime;

        public Builder() {
            modifiedUsers = Internal.newMutableMap();
            deletedUsers = Internal.newMutableMap();
        }

        @Override
        public NeoPushContactUpdateInfo build() {
            return buildInfo();
        }

        /**
         * Returns this builder so that setter calls can be chained.
         */
        public Builder setOldTime(Long oldTime) {
            this.oldTime = oldTime;
            return this;
        }

        public Builder setNewTime(Long newTime) {
            this.newTime = newTime;
            return this;
        }

        public NeoPushContactUpdateInfo buildInfo() {
            return new NeoPushContactUpdateInfo(
                    modifiedUsers,
                    deletedUsers,
                    oldTime,
                    newTime,
                    super.buildUnknownFields()
            );
        }
    }

    public static final class ProtoAdapter_NeoPushContactUpdateInfo extends ProtoAdapter<NeoPushContactUpdateInfo> {
        /**
         * Combines the STRING key adapter with the Contact value adapter. The deleted-users map
         * below gets its own adapter built the same way.
         */
        private final ProtoAdapter<Map<String, Contact>> modifiedUsersAdapter = ProtoAdapter.newMapAdapter(STRING, Contact.ADAPTER);

        private final ProtoAdapter<Map<String, Contact>> deletedUsersAdapter = ProtoAdapter.newMapAdapter(STRING, Contact.ADAPTER);

        ProtoAdapter_NeoPushContactUpdateInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, NeoPushContactUpdateInfo.class);
        }

        @Override
        public NeoPushContactUpdateInfo decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, NeoPushContactUpdateInfo value) throws IOException {
            writeTo(writer, value);
        }

        @Override
        public int encodedSize(NeoPushContactUpdateInfo value) {
            return sizeOf(value);
        }

        @Override
        public NeoPushContactUpdateInfo redact(NeoPushContactUpdateInfo value) {
            return withoutUnknownFields(value);
        }

        public int sizeOf(NeoPushContactUpdateInfo value) {
            // Each map contributes the size of its per-entry tags. A null time contributes 0, and
            // a 0L time still counts, because only null is skipped.
            return modifiedUsersAdapter.encodedSizeWithTag(1, value.modified_users)
                    + deletedUsersAdapter.encodedSizeWithTag(2, value.deleted_users)
                    + (value.old_time != null ? INT64.encodedSizeWithTag(3, value.old_time) : 0)
                    + (value.new_time != null ? INT64.encodedSizeWithTag(4, value.new_time) : 0)
                    + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, NeoPushContactUpdateInfo value) throws IOException {
            modifiedUsersAdapter.encodeWithTag(writer, 1, value.modified_users);
            deletedUsersAdapter.encodeWithTag(writer, 2, value.deleted_users);
            // Only null is skipped, so a time of 0 is written out explicitly.
            if (value.old_time != null) {
                INT64.encodeWithTag(writer, 3, value.old_time);
            }
            if (value.new_time != null) {
                INT64.encodeWithTag(writer, 4, value.new_time);
            }
            // The unknown fields go after all known fields, so their bytes come last in the
            // output.
            writer.writeBytes(value.unknownFields());
        }

        public NeoPushContactUpdateInfo readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting 0 means an omitted tag 3 or tag 4 decodes as 0L. For example, a message
            // encoded with a null old_time decodes back with old_time equal to 0, so it is not
            // equal to the original.
            builder.setOldTime(DEFAULT_OLD_TIME);
            builder.setNewTime(DEFAULT_NEW_TIME);
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // The adapter decodes one tag-1 occurrence into a map holding one entry,
                        // and putAll merges it in. If a later entry repeats a key, it replaces the
                        // earlier value.
                        builder.modifiedUsers.putAll(modifiedUsersAdapter.decode(reader));
                        break;
                    case 2:
                        builder.deletedUsers.putAll(deletedUsersAdapter.decode(reader));
                        break;
                    case 3:
                        // If tag 3 appears more than once, each occurrence overwrites the previous
                        // one, so the last value read wins.
                        builder.setOldTime(INT64.decode(reader));
                        break;
                    case 4:
                        builder.setNewTime(INT64.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 through 4 are kept as unknown fields, so they are
                        // written back out when the message is encoded again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildInfo();
        }

        public NeoPushContactUpdateInfo withoutUnknownFields(NeoPushContactUpdateInfo value) {
            Builder builder = value.newBuilder();
            // Replaces each Contact value in the builder's maps with its redacted form, while the
            // keys stay the same.
            Internal.redactElements(builder.modifiedUsers, Contact.ADAPTER);
            Internal.redactElements(builder.deletedUsers, Contact.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildInfo();
        }
    }
}
