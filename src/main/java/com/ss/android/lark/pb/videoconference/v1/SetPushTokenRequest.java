/*
 * Holds a request carrying a required channel string plus optional VoIP and APNs token strings,
 * and converts it to and from protobuf wire bytes with the Wire library. Values are made through
 * the nested Builder, whose buildRequest checks that channel is set, and newBuilder copies a
 * message back into a Builder for edits. The nested adapter writes the fields in tag order 1, 2,
 * 3, followed by any unknown-field bytes. Its decode reads tags until the message ends and keeps
 * unrecognised tags as unknown fields, so they survive a re-encode. Instances are immutable and
 * cache their hash code.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SetPushTokenRequest extends Message<SetPushTokenRequest, SetPushTokenRequest.Builder> {
    /**
     * Shared adapter that every constructor passes to the superclass; encoding, decoding and
     * redaction all go through it.
     */
    public static final ProtoAdapter<SetPushTokenRequest> ADAPTER = new ProtoAdapter_SetPushTokenRequest();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_APNS_TOKEN = "";
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_VOIP_TOKEN = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String voip_token;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String channel;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String apns_token;

    /**
     * Convenience form with no unknown fields. A null channel is not rejected here, only by
     * Builder.buildRequest.
     */
    public SetPushTokenRequest(String voip_token, String channel, String apns_token) {
        this(voip_token, channel, apns_token, ByteString.EMPTY);
    }

    public SetPushTokenRequest(String voip_token, String channel, String apns_token, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.voip_token = voip_token;
        this.channel = channel;
        this.apns_token = apns_token;
    }

    @Override
    public SetPushTokenRequest.Builder newBuilder() {
        SetPushTokenRequest.Builder builder = new SetPushTokenRequest.Builder();
        builder.voipToken = this.voip_token;
        builder.channel = this.channel;
        builder.apnsToken = this.apns_token;
        // Carries the unknown fields over, so a rebuilt message re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetPushTokenRequest)) {
            return false;
        } else {
            SetPushTokenRequest o = (SetPushTokenRequest)other;
            // Compares unknown fields first, then each field in tag order. The optional tokens go
            // through Internal.equals, which accepts null, while channel is dereferenced directly
            // because buildRequest never lets it be null.
            return !this.unknownFields().equals(o.unknownFields())?false:(!com.squareup.wire.internal.Internal.equals(this.voip_token, o.voip_token)?false:(!this.channel.equals(o.channel)?false:com.squareup.wire.internal.Internal.equals(this.apns_token, o.apns_token)));
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field, using 0 for an absent token;
            // with unknown-field hash h and only channel set, the result is
            // ((h*37+0)*37+channel.hashCode())*37+0.
            result = result * 37 + (this.voip_token != null?this.voip_token.hashCode():0);
            result = result * 37 + this.channel.hashCode();
            result = result * 37 + (this.apns_token != null?this.apns_token.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " so the first one can be swapped for the class name at the
        // end; null tokens are left out.
        if(this.voip_token != null) {
            builder.append(", voip_token=");
            builder.append(this.voip_token);
        }

        builder.append(", channel=");
        builder.append(this.channel);
        if(this.apns_token != null) {
            builder.append(", apns_token=");
            builder.append(this.apns_token);
        }

        // Replaces the leading ", " with the opening text, so channel "a" alone prints as
        // SetPushTokenRequest{channel=a}.
        return builder.replace(0, 2, "SetPushTokenRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_SetPushTokenRequest extends ProtoAdapter<SetPushTokenRequest> {
        ProtoAdapter_SetPushTokenRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetPushTokenRequest.class);
        }

        @Override
        public int encodedSize(SetPushTokenRequest value) {
            // Must count exactly the bytes that encode writes: null tokens add nothing, channel
            // always counts, and the raw unknown-field bytes add their length.
            return (value.voip_token != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.voip_token):0) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel) + (value.apns_token != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.apns_token):0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SetPushTokenRequest value) throws IOException {
            if(value.voip_token != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.voip_token);
            }

            // Channel is written without a null check, since a built message always has one.
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel);
            if(value.apns_token != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.apns_token);
            }

            // Unknown fields go last, as raw bytes that already hold their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetPushTokenRequest decode(ProtoReader reader) throws IOException {
            SetPushTokenRequest.Builder builder = new SetPushTokenRequest.Builder();
            // Presetting all three fields to empty strings means a message missing any tag decodes
            // to "" instead of null, so buildRequest's channel check cannot fail here.
            builder.setVoipToken("");
            builder.setChannel("");
            builder.setApnsToken("");
            long token = reader.beginMessage();

            while(true) {
                // nextTag returns -1 once this message's bytes are used up; endMessage, given the
                // token from beginMessage, then closes the nested read.
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildRequest();
                }

                switch(tag) {
                    case 1:
                        // If a tag appears more than once, the last value read wins.
                        builder.setVoipToken(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setChannel(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setApnsToken(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with their wire encoding and kept, so they
                        // are passed on when this message is re-encoded.
                        FieldEncoding e = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, e, e.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public SetPushTokenRequest redact(SetPushTokenRequest value) {
            // Only unknown fields are removed; the tokens and channel are kept as they are.
            SetPushTokenRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<SetPushTokenRequest, SetPushTokenRequest.Builder> {
        /**
         * Public and mutable; each setter below just assigns and returns the builder, so calls can
         * be chained.
         */
        public String voipToken;
        public String channel;
        public String apnsToken;

        @Override
        public SetPushTokenRequest build() {
            // Delegates to buildRequest, so both names give the same result and the same
            // required-field check.
            return this.buildRequest();
        }

        public SetPushTokenRequest.Builder setVoipToken(String voipToken) {
            this.voipToken = voipToken;
            return this;
        }

        public SetPushTokenRequest.Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public SetPushTokenRequest.Builder setApnsToken(String apnsToken) {
            this.apnsToken = apnsToken;
            return this;
        }

        public SetPushTokenRequest buildRequest() {
            if(this.channel == null) {
                // Throws the exception built by Internal.missingRequiredFields naming channel; the
                // tokens may stay null.
                throw com.squareup.wire.internal.Internal.missingRequiredFields(new Object[]{this.channel, "channel"});
            } else {
                return new SetPushTokenRequest(this.voipToken, this.channel, this.apnsToken, this.buildUnknownFields());
            }
        }
    }
}
