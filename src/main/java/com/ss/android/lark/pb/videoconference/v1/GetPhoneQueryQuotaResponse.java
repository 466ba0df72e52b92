/*
 * Holds a response made of a required integer status plus an optional error message, phone number,
 * today's call count as a string, announcement, leader id and daily quota, and converts it to and
 * from protobuf through Wire. Callers fill the Builder, whose buildResponse insists only on
 * status. The nested adapter writes each non-null field in tag order 1 to 7, then the unknown
 * bytes, and reads tags back into a Builder that starts from empty strings and zeros. Instances
 * are immutable and are copied for edits through newBuilder.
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

public final class GetPhoneQueryQuotaResponse extends Message<GetPhoneQueryQuotaResponse, GetPhoneQueryQuotaResponse.Builder> {
    public static final ProtoAdapter<GetPhoneQueryQuotaResponse> ADAPTER = new ProtoAdapter_GetPhoneQueryQuotaResponse();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ constants hold the same values that decode seeds each field with as literals.
     */
    public static final String DEFAULT_ERR_MESSAGE = "";

    public static final Integer DEFAULT_STATUS = 0;

    public static final String DEFAULT_PHONE_NUMBER = "";

    /**
     * today_callcount travels as a string, not an integer, so its default is an empty string.
     */
    public static final String DEFAULT_TODAY_CALLCOUNT = "";

    public static final String DEFAULT_ANNOUNCEMENT = "";

    public static final String DEFAULT_LEADER_ID = "";

    public static final Integer DEFAULT_DAILY_QUOTA = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_message;

    /**
     * The only required field; equals, hashCode, toString and encode all use it without a null
     * check.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer status;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String phone_number;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String today_callcount;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String announcement;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String leader_id;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer daily_quota;

    /**
     * Arguments follow tag order 1 to 7; the constructors do not enforce the required status,
     * which only buildResponse checks.
     */
    public GetPhoneQueryQuotaResponse(String err_message, Integer status, String phone_number, String today_callcount, String announcement, String leader_id, Integer daily_quota) {
        this(err_message, status, phone_number, today_callcount, announcement, leader_id, daily_quota,ByteString.EMPTY);
    }

    public GetPhoneQueryQuotaResponse(String err_message, Integer status, String phone_number, String today_callcount, String announcement, String leader_id, Integer daily_quota,ByteString unknownFields) {
        super(ADAPTER,unknownFields);
        this.err_message = err_message;
        this.status = status;
        this.phone_number = phone_number;
        this.today_callcount = today_callcount;
        this.announcement = announcement;
        this.leader_id = leader_id;
        this.daily_quota = daily_quota;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errMessage = err_message;
        builder.status = status;
        builder.phoneNumber = phone_number;
        builder.todayCallcount = today_callcount;
        builder.announcement = announcement;
        builder.leaderId = leader_id;
        builder.dailyQuota = daily_quota;
        // Unknown bytes are copied as well, so a message rebuilt from this builder encodes them
        // again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPhoneQueryQuotaResponse)) return false;
        GetPhoneQueryQuotaResponse o = (GetPhoneQueryQuotaResponse) other;
        // Only status is compared with a plain equals; every optional field goes through
        // Internal.equals, so a null field matches only another null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_message, o.err_message)
                && status.equals(o.status)
                && Internal.equals(phone_number, o.phone_number)
                && Internal.equals(today_callcount, o.today_callcount)
                && Internal.equals(announcement, o.announcement)
                && Internal.equals(leader_id, o.leader_id)
                && Internal.equals(daily_quota, o.daily_quota);
    }

    @Override
    public int hashCode() {
        // Cached after the first computation in the inherited hashCode field; the seven fields are
        // folded in tag order as result*37 plus their hash, with a null adding 0.
        int result = hashCode;
        if (result == 0) {
            result =unknownFields().hashCode();
            result = result * 37 + (err_message != null ? err_message.hashCode() : 0);
            result = result * 37 + status.hashCode();
            result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
            result = result * 37 + (today_callcount != null ? today_callcount.hashCode() : 0);
            result = result * 37 + (announcement != null ? announcement.hashCode() : 0);
            result = result * 37 + (leader_id != null ? leader_id.hashCode() : 0);
            result = result * 37 + (daily_quota != null ? daily_quota.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null optional fields are left out entirely while status always appears, so status 0 with
        // daily_quota 5 prints as GetPhoneQueryQuotaResponse{status=0, daily_quota=5}.
        if (err_message != null) builder.append(", err_message=").append(err_message);
        builder.append(", status=").append(status);
        if (phone_number != null) builder.append(", phone_number=").append(phone_number);
        if (today_callcount != null) builder.append(", today_callcount=").append(today_callcount);
        if (announcement != null) builder.append(", announcement=").append(announcement);
        if (leader_id != null) builder.append(", leader_id=").append(leader_id);
        if (daily_quota != null) builder.append(", daily_quota=").append(daily_quota);
        return builder.replace(0, 2, "GetPhoneQueryQuotaResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPhoneQueryQuotaResponse, Builder> {
        public String errMessage;

        public Integer status;

        public String phoneNumber;

        public String todayCallcount;

        public String announcement;

        public String leaderId;

        public Integer dailyQuota;

        @Override
        public GetPhoneQueryQuotaResponse build() {
            return buildResponse();
        }

        public Builder setErrMessage(String errMessage) {
            this.errMessage = errMessage;
            return this;
        }

        public Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTodayCallcount(String todayCallcount) {
            this.todayCallcount = todayCallcount;
            return this;
        }

        public Builder setAnnouncement(String announcement) {
            this.announcement = announcement;
            return this;
        }

        public Builder setLeaderId(String leaderId) {
            this.leaderId = leaderId;
            return this;
        }

        public Builder setDailyQuota(Integer dailyQuota) {
            this.dailyQuota = dailyQuota;
            return this;
        }

        /**
         * A status of 0 is accepted; only null fails, through Internal.missingRequiredFields.
         */
        public GetPhoneQueryQuotaResponse buildResponse() {
            if (status == null) {
                throw Internal.missingRequiredFields(this.status,"status");
            }
            return new GetPhoneQueryQuotaResponse(errMessage, status, phoneNumber, todayCallcount, announcement, leaderId, dailyQuota, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetPhoneQueryQuotaResponse extends ProtoAdapter<GetPhoneQueryQuotaResponse> {
        ProtoAdapter_GetPhoneQueryQuotaResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneQueryQuotaResponse.class);
        }

        @Override
        public int encodedSize(GetPhoneQueryQuotaResponse value) {
            // Sums the same fields under the same null checks that encode uses; status 200 alone
            // costs 1 key byte plus 2 varint bytes, or 3, while a negative status takes 10 varint
            // bytes because int32 values are sign-extended.
            return (value.err_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.err_message) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
                    + (value.phone_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.phone_number) : 0)
                    + (value.today_callcount != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.today_callcount) : 0)
                    + (value.announcement != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.announcement) : 0)
                    + (value.leader_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.leader_id) : 0)
                    + (value.daily_quota != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.daily_quota) : 0)
                    +  value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneQueryQuotaResponse value) throws IOException {
            if (value.err_message != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.err_message);
            // status is written even when it is 0, unlike the optional fields around it, which are
            // skipped when null.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
            if (value.phone_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.phone_number);
            if (value.today_callcount != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.today_callcount);
            if (value.announcement != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.announcement);
            if (value.leader_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.leader_id);
            if (value.daily_quota != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.daily_quota);
            // Unknown fields always go last, after tag 7.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneQueryQuotaResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // All seven fields are seeded, so no field is null after decode: a missing string
            // becomes "" and a missing integer becomes 0, and the status check in buildResponse
            // cannot fail on this path.
            builder.setErrMessage("");
            builder.setStatus(0);
            builder.setPhoneNumber("");
            builder.setTodayCallcount("");
            builder.setAnnouncement("");
            builder.setLeaderId("");
            builder.setDailyQuota(0);
            long token = reader.beginMessage();
            int tag;
            // Loops until nextTag signals the end with -1; fields may arrive in any order, and a
            // repeated tag keeps its last value.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.setErrMessage(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setStatus(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.setPhoneNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setTodayCallcount(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setAnnouncement(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.setLeaderId(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.setDailyQuota(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are decoded by their wire type and stored so they pass
                        // through on re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // endMessage closes the scope opened by beginMessage, using the token it returned.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public GetPhoneQueryQuotaResponse redact(GetPhoneQueryQuotaResponse value) {
            // Only unknown fields are dropped; phone_number and every other field stay as they
            // were.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
