/*
 * Wire protobuf message whose repeated tag-1 field holds InvitedUser entries, each a pair of
 * required strings: an invited URL and an inviter user id. Both levels follow the same pattern:
 * immutable instances, a mutable Builder reached through newBuilder, and a nested ProtoAdapter
 * that sizes, encodes and decodes the wire form while keeping unknown tags. The outer adapter
 * hands every list element to InvitedUser.ADAPTER, so encoding, decoding and redacting a response
 * runs the nested adapter once per entry.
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

public final class AcceptInvitationsResponse extends Message<AcceptInvitationsResponse, AcceptInvitationsResponse.Builder> {
    public static final ProtoAdapter<AcceptInvitationsResponse> ADAPTER = new AcceptInvitationsResponse.ProtoAdapter_AcceptInvitationsResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1, repeated. Each element is written as a length-delimited InvitedUser by the adapter
     * named here.
     */
    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsResponse$InvitedUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<InvitedUser> inviter_users;

    public AcceptInvitationsResponse(List<InvitedUser> inviter_users) {
        this(inviter_users, ByteString.EMPTY);
    }

    public AcceptInvitationsResponse(List<InvitedUser> inviter_users, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Kept as an immutable copy of the given list. Note that the builder's field for it is
        // named inviterUsers, not inviter_users.
        this.inviter_users = Internal.immutableCopyOf("inviter_users", inviter_users);
    }

    public Builder newBuilder() {
        AcceptInvitationsResponse.Builder builder = new AcceptInvitationsResponse.Builder();
        // Copies into a mutable list so that builder edits do not reach this message.
        builder.inviterUsers = Internal.copyOf("inviter_users", this.inviter_users);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AcceptInvitationsResponse)) {
            return false;
        } else {
            AcceptInvitationsResponse o = (AcceptInvitationsResponse) other;
            // Equal only when the unknown fields match and the lists are equal element by element.
            // Each element comparison in turn checks that InvitedUser's two strings and unknown
            // fields.
            return !this.unknownFields().equals(o.unknownFields()) ? false : this.inviter_users.equals(o.inviter_users);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Cached in the inherited hashCode field, with 0 meaning not computed; a hash that really
        // is 0 is recomputed each time.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.inviter_users.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no entries the result is "AcceptInvitationsResponse{}". Otherwise "inviter_users="
        // is followed by the list's own toString, which is built from each InvitedUser.toString.
        if (!this.inviter_users.isEmpty()) {
            builder.append(", inviter_users=");
            builder.append(this.inviter_users);
        }

        return builder.replace(0, 2, "AcceptInvitationsResponse{").append('}').toString();
    }

    /**
     * One entry of the response. Both fields are REQUIRED. The Builder refuses to build without
     * them, while the adapter's decode presets empty strings so that a message lacking a tag still
     * decodes.
     */
    public static final class InvitedUser extends Message<InvitedUser, InvitedUser.Builder> {
        public static final ProtoAdapter<InvitedUser> ADAPTER = new InvitedUser.ProtoAdapter_InvitedUser();
        /**
         * Empty-string defaults for the two required fields, matching the empty strings that
         * decode presets before it reads any tags.
         */
        public static final String DEFAULT_INVITED_URL = "";
        public static final String DEFAULT_INVITER_USER_ID = "";

        private static final long serialVersionUID = 0L;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REQUIRED
        )
        public final String invited_url;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REQUIRED
        )
        public final String inviter_user_id;

        public InvitedUser(String invited_url, String inviter_user_id) {
            this(invited_url, inviter_user_id, ByteString.EMPTY);
        }

        /**
         * Stores the strings as given. Only the Builder checks that the required fields are
         * present; these constructors do not.
         */
        public InvitedUser(String invited_url, String inviter_user_id, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.invited_url = invited_url;
            this.inviter_user_id = inviter_user_id;
        }

        public Builder newBuilder() {
            InvitedUser.Builder builder = new InvitedUser.Builder();
            builder.invitedUrl = this.invited_url;
            builder.inviterUserId = this.inviter_user_id;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof InvitedUser)) {
                return false;
            } else {
                InvitedUser o = (InvitedUser) other;
                // Compares unknown fields, then invited_url, then inviter_user_id, and stops at
                // the first difference.
                return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.invited_url.equals(o.invited_url) ? false : this.inviter_user_id.equals(o.inviter_user_id));
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                // Folds in unknownFields, invited_url and inviter_user_id in turn, multiplying by
                // 37 before adding each next hash. A cached value of 0 means the hash has not been
                // computed yet.
                result = this.unknownFields().hashCode();
                result = result * 37 + this.invited_url.hashCode();
                result = result * 37 + this.inviter_user_id.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Both fields are always printed, so there is always a leading ", " for replace(0, 2,
            // ...) to overwrite. The values ("u", "7") give "InvitedUser{invited_url=u,
            // inviter_user_id=7}".
            builder.append(", invited_url=");
            builder.append(this.invited_url);
            builder.append(", inviter_user_id=");
            builder.append(this.inviter_user_id);
            return builder.replace(0, 2, "InvitedUser{").append('}').toString();
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<InvitedUser, Builder> {
            public String invitedUrl;
            public String inviterUserId;

            public Builder() {
            }

            /**
             * Setters return the builder so that calls can be chained before build.
             */
            public InvitedUser.Builder setInvitedUrl(String invitedUrl) {
                this.invitedUrl = invitedUrl;
                return this;
            }

            public InvitedUser.Builder setInviterUserId(String inviterUserId) {
                this.inviterUserId = inviterUserId;
                return this;
            }

            public InvitedUser buildInvitedUser() {
                // Both fields must be non-null. Otherwise Internal.missingRequiredFields builds an
                // exception naming each missing field, for example only inviter_user_id when just
                // the URL was set.
                if (this.invitedUrl != null && this.inviterUserId != null) {
                    return new InvitedUser(this.invitedUrl, this.inviterUserId, super.buildUnknownFields());
                } else {
                    throw Internal.missingRequiredFields(new Object[]{this.invitedUrl, "invited_url", this.inviterUserId, "inviter_user_id"});
                }
            }

            @Override
            public InvitedUser build() {
                return this.buildInvitedUser();
            }
        }

        public static final class ProtoAdapter_InvitedUser extends ProtoAdapter<InvitedUser> {
            ProtoAdapter_InvitedUser() {
                super(FieldEncoding.LENGTH_DELIMITED, InvitedUser.class);
            }

            public int encodedSize(InvitedUser value) {
                // Sum of both tagged strings plus the retained unknown bytes. With invited_url
                // "ab" and inviter_user_id "7" this gives 4 + 3 = 7 bytes before any unknown
                // fields.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.invited_url) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.inviter_user_id) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, InvitedUser value) throws IOException {
                // Writes tag 1, then tag 2, then appends the unknown fields raw at the end.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.invited_url);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inviter_user_id);
                writer.writeBytes(value.unknownFields());
            }

            public InvitedUser decode(ProtoReader reader) throws IOException {
                InvitedUser.Builder builder = new InvitedUser.Builder();
                // Because both fields start as empty strings, a message missing tag 1 or 2 builds
                // with "" instead of throwing in buildInvitedUser. A tag that does arrive
                // overwrites the preset.
                builder.setInvitedUrl("");
                builder.setInviterUserId("");
                long token = reader.beginMessage();

                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.buildInvitedUser();
                    }

                    // A repeated tag 1 or 2 overwrites the earlier value, so the last occurrence
                    // wins; any other tag goes to the unknown fields.
                    switch (tag) {
                        case 1:
                            builder.setInvitedUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setInviterUserId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }

            public InvitedUser redact(InvitedUser value) {
                // Copies the two strings, drops the unknown fields and rebuilds through
                // buildInvitedUser, so the required-field check runs again.
                InvitedUser.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.buildInvitedUser();
            }
        }
    }

    /**
     * Builder for the response. Its list starts empty and mutable, and callers add entries to
     * inviterUsers directly, since there is no setter.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AcceptInvitationsResponse, Builder> {
        public List<InvitedUser> inviterUsers = Internal.newMutableList();

        public Builder() {
        }

        public AcceptInvitationsResponse buildResponse() {
            // Hands over the list with the collected unknown fields; the constructor takes its own
            // immutable copy of the list.
            return new AcceptInvitationsResponse(this.inviterUsers, super.buildUnknownFields());
        }

        @Override
        public AcceptInvitationsResponse build() {
            return this.buildResponse();
        }
    }

    public static final class ProtoAdapter_AcceptInvitationsResponse extends ProtoAdapter<AcceptInvitationsResponse> {
        ProtoAdapter_AcceptInvitationsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AcceptInvitationsResponse.class);
        }

        public int encodedSize(AcceptInvitationsResponse value) {
            // Each entry costs a tag byte, a length varint and the entry's own encodedSize. An
            // entry of 7 bytes therefore adds 1 + 1 + 7 = 9.
            return InvitedUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.inviter_users) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AcceptInvitationsResponse value) throws IOException {
            // Entries are written in list order as separate tag-1 records, followed by the raw
            // unknown bytes.
            InvitedUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.inviter_users);
            writer.writeBytes(value.unknownFields());
        }

        public AcceptInvitationsResponse decode(ProtoReader reader) throws IOException {
            AcceptInvitationsResponse.Builder builder = new AcceptInvitationsResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }

                // Tags other than 1 are kept as unknown fields. Each tag-1 record is decoded as a
                // full InvitedUser, so an entry missing its strings still decodes with the empty
                // presets.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.inviterUsers.add(InvitedUser.ADAPTER.decode(reader));
                }
            }
        }

        public AcceptInvitationsResponse redact(AcceptInvitationsResponse value) {
            AcceptInvitationsResponse.Builder builder = value.newBuilder();
            // Replaces each entry with the result of InvitedUser.ADAPTER.redact, which drops the
            // nested unknown fields too. The outer unknown fields are cleared after that.
            Internal.redactElements(builder.inviterUsers, InvitedUser.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
