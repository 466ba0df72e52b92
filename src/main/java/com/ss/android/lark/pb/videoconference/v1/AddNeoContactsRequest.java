/*
 * Defines an immutable protobuf request that carries a deprecated list of plain string ids at tag
 * 1 and a list of nested UserInfo records at tag 2. Each UserInfo has a required user id and
 * optional mobile and email strings. Messages are made either through the public constructors or
 * through a mutable Builder, and the nested ProtoAdapter classes convert them to and from the wire
 * format. Decoding fills a Builder tag by tag and then builds it, while newBuilder copies a
 * message back into a Builder so it can be changed and rebuilt. Unrecognised tags are kept as
 * unknown fields, so a decode followed by an encode carries them through unchanged.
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

public final class AddNeoContactsRequest
        extends Message<AddNeoContactsRequest, AddNeoContactsRequest.Builder> {
    /**
     * Shared adapter handed to the superclass by each constructor; encoding, decoding, sizing and
     * redaction of this message all go through it.
     */
    public static final ProtoAdapter<AddNeoContactsRequest> ADAPTER = new ProtoAdapter_AddNeoContactsRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Still written and read at tag 1 despite the deprecation, so peers keep receiving the plain
     * id list alongside user_infos.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    @Deprecated
    public final List<String> user_ids;

    /**
     * Each element is written as its own length-delimited tag-2 entry by UserInfo.ADAPTER.
     */
    @WireField(
            tag = 2,
            adapter = "com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest$UserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<UserInfo> user_infos;

    public AddNeoContactsRequest(List<String> user_ids, List<UserInfo> user_infos) {
        this(user_ids, user_infos, okio.ByteString.EMPTY);
    }

    /**
     * Both lists are stored as immutable copies, so later changes to the caller's lists or to a
     * Builder's lists do not reach this message.
     */
    public AddNeoContactsRequest(List<String> user_ids, List<UserInfo> user_infos,
                                 okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
        this.user_infos = Internal.immutableCopyOf("user_infos", user_infos);
    }

    /**
     * Gives the Builder mutable copies of the lists plus the unknown fields, so edits on the
     * builder leave this message unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userIds = Internal.copyOf("user_ids", user_ids);
        builder.userInfos = Internal.copyOf("user_infos", user_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddNeoContactsRequest)) {
            return false;
        }
        AddNeoContactsRequest o = (AddNeoContactsRequest) other;
        return unknownFields().equals(o.unknownFields())
                && user_ids.equals(o.user_ids)
                && user_infos.equals(o.user_infos);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed; a message whose hash really is 0
        // simply recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + user_ids.hashCode();
            result = result * 37 + user_infos.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!user_ids.isEmpty()) {
            builder.append(", user_ids=").append(user_ids);
        }
        if (!user_infos.isEmpty()) {
            builder.append(", user_infos=").append(user_infos);
        }
        // Each appended part starts with ", " and the first two characters are then swapped for
        // the prefix. With both lists empty the builder is empty, replace clamps its end to 0, and
        // the result is AddNeoContactsRequest{}.
        return builder.replace(0, 2, "AddNeoContactsRequest{").append('}').toString();
    }

    public static final class Builder
            extends Message.Builder<AddNeoContactsRequest, Builder> {
        public List<String> userIds;

        public List<UserInfo> userInfos;

        public Builder() {
            userIds = Internal.newMutableList();
            userInfos = Internal.newMutableList();
        }

        /**
         * Has no required-field check, since neither list is required; an empty builder yields a
         * request with two empty lists.
         */
        public AddNeoContactsRequest buildRequest() {
            return new AddNeoContactsRequest(userIds, userInfos, super.buildUnknownFields());
        }

        @Override
        public AddNeoContactsRequest build() {
            return buildRequest();
        }
    }

    public static final class ProtoAdapter_AddNeoContactsRequest extends ProtoAdapter<AddNeoContactsRequest> {
        ProtoAdapter_AddNeoContactsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AddNeoContactsRequest.class);
        }

        @Override
        public int encodedSize(AddNeoContactsRequest value) {
            // The size is the sum over every tagged element in both lists plus the raw unknown
            // bytes, matching exactly what encode writes.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.user_ids)
                    + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.user_infos)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AddNeoContactsRequest value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids);
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.user_infos);
            // Unknown fields go last as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AddNeoContactsRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Repeated fields arrive as one element per tag occurrence, so each match appends to
            // the builder's list; nextTag returns -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.userIds.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.userInfos.add(UserInfo.ADAPTER.decode(reader));
                        break;
                    // Any other tag is read with the encoding the reader reports and stored raw,
                    // so it survives re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        /**
         * Leaves user_ids as they are, redacts each UserInfo through its own adapter and drops the
         * unknown fields.
         */
        @Override
        public AddNeoContactsRequest redact(AddNeoContactsRequest value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.userInfos, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }

    /**
     * Nested record for one user. The decoder turns missing fields into empty strings, while the
     * constructors accept null for mobile and email.
     */
    public static final class UserInfo
            extends Message<UserInfo, UserInfo.Builder> {
        public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_USER_ID = "";

        public static final String DEFAULT_MOBILE = "";

        public static final String DEFAULT_EMAIL = "";

        /**
         * Required: buildUserInfo rejects a null value, and equals and hashCode dereference it, so
         * a UserInfo made through the direct constructors needs a non-null id.
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REQUIRED
        )
        public final String user_id;

        /**
         * Optional, with null meaning absent: encode, encodedSize, toString and hashCode each skip
         * a null value.
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String mobile;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String email;

        public UserInfo(String user_id, String mobile, String email) {
            this(user_id, mobile, email, okio.ByteString.EMPTY);
        }

        public UserInfo(String user_id, String mobile, String email, okio.ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.user_id = user_id;
            this.mobile = mobile;
            this.email = email;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.userId = user_id;
            builder.mobile = mobile;
            builder.email = email;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof UserInfo)) {
                return false;
            }
            UserInfo o = (UserInfo) other;
            // The optional strings compare through Internal.equals, so two null values count as
            // equal.
            return unknownFields().equals(o.unknownFields())
                    && user_id.equals(o.user_id)
                    && Internal.equals(mobile, o.mobile)
                    && Internal.equals(email, o.email);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + user_id.hashCode();
                result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
                result = result * 37 + (email != null ? email.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(", user_id=").append(user_id);
            if (mobile != null) {
                builder.append(", mobile=").append(mobile);
            }
            if (email != null) {
                builder.append(", email=").append(email);
            }
            return builder.replace(0, 2, "UserInfo{").append('}').toString();
        }

        public static final class Builder
                extends Message.Builder<UserInfo, Builder> {
            public String userId;

            public String mobile;

            public String email;

            public Builder() {
            }

            /**
             * Throws through Internal.missingRequiredFields when userId is null; mobile and email
             * may stay null.
             */
            public UserInfo buildUserInfo() {
                if (userId == null) {
                    throw Internal.missingRequiredFields(userId, "user_id");
                }
                return new UserInfo(userId, mobile, email, super.buildUnknownFields());
            }

            public Builder setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder setMobile(String mobile) {
                this.mobile = mobile;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            @Override
            public UserInfo build() {
                return buildUserInfo();
            }
        }

        public static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
            ProtoAdapter_UserInfo() {
                super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
            }

            @Override
            public int encodedSize(UserInfo value) {
                // Each optional string is counted only when non-null, mirroring the checks in
                // encode, while user_id is always counted.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                        + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mobile) : 0)
                        + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.email) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, UserInfo value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
                if (value.mobile != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mobile);
                }
                if (value.email != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.email);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public UserInfo decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // These presets let a message without tag 1 still build, with user_id "" instead
                // of failing the required check. Absent mobile or email also come out as "" rather
                // than null. For example, input holding only tag 3 decodes to user_id "", mobile
                // "" and the email; re-encoding then writes tags 1 and 2 as empty strings, because
                // they are no longer null.
                builder.setUserId("");
                builder.setMobile("");
                builder.setEmail("");
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.setUserId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setMobile(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setEmail(ProtoAdapter.STRING.decode(reader));
                            break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                }
                reader.endMessage(token);
                return builder.buildUserInfo();
            }

            @Override
            public UserInfo redact(UserInfo value) {
                // No UserInfo field is marked for redaction, so only the unknown fields are
                // removed.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.buildUserInfo();
            }
        }
    }
}
