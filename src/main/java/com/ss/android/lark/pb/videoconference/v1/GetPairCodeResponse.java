/*
 * Holds a required pair code and an optional lifetime in seconds, and converts them to and from
 * the protobuf wire format through Wire. Callers fill the Builder, which refuses to build without
 * pair_code. The nested adapter computes the encoded size, writes fields in tag order followed by
 * any unknown bytes, and reads tags back into a Builder. Fields are final, so edits go through
 * newBuilder, which copies the fields and the unknown bytes into a fresh Builder.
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

public final class GetPairCodeResponse extends Message<GetPairCodeResponse, GetPairCodeResponse.Builder> {
    /**
     * A single stateless codec instance that every constructor hands to the Message base class
     * through super(ADAPTER, ...).
     */
    public static final ProtoAdapter<GetPairCodeResponse> ADAPTER = new ProtoAdapter_GetPairCodeResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Matches the 0 that decode seeds expired_seconds with before reading, though decode writes
     * the literal.
     */
    public static final Integer DEFAULT_EXPIRED_SECONDS = 0;

    public static final String DEFAULT_PAIR_CODE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String pair_code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer expired_seconds;

    /**
     * Attaches no unknown fields, and unlike buildResponse it does not check that pair_code is
     * present.
     */
    public GetPairCodeResponse(String pair_code, Integer expired_seconds) {
        this(pair_code, expired_seconds,ByteString.EMPTY);
    }

    public GetPairCodeResponse(String pair_code, Integer expired_seconds,ByteString unknownFields) {
        super(ADAPTER,unknownFields);
        this.pair_code = pair_code;
        this.expired_seconds = expired_seconds;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pairCode = pair_code;
        builder.expiredSeconds = expired_seconds;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPairCodeResponse)) return false;
        GetPairCodeResponse o = (GetPairCodeResponse) other;
        // pair_code is compared with a plain equals because the Builder only builds when it is
        // non-null; the optional expired_seconds goes through Internal.equals, which accepts null
        // on either side.
        return unknownFields().equals(o.unknownFields())
                && pair_code.equals(o.pair_code)
                && Internal.equals(expired_seconds, o.expired_seconds);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a result that happens to be 0 is recomputed on every call; each field folds in as
        // result*37 plus its hash, and a null adds 0.
        int result = hashCode;
        if (result == 0) {
            result =unknownFields().hashCode();
            result = result * 37 + pair_code.hashCode();
            result = result * 37 + (expired_seconds != null ? expired_seconds.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " so the replace below can turn the first separator into the
        // class prefix; pair_code "ab" with expired_seconds 30 prints as
        // GetPairCodeResponse{pair_code=ab, expired_seconds=30}.
        builder.append(", pair_code=").append(pair_code);
        if (expired_seconds != null) builder.append(", expired_seconds=").append(expired_seconds);
        return builder.replace(0, 2, "GetPairCodeResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPairCodeResponse, Builder> {
        public String pairCode;

        public Integer expiredSeconds;

        @Override
        public GetPairCodeResponse build() {
            return buildResponse();
        }

        public Builder setPairCode(String pairCode) {
            this.pairCode = pairCode;
            return this;
        }

        public Builder setExpiredSeconds(Integer expiredSeconds) {
            this.expiredSeconds = expiredSeconds;
            return this;
        }

        /**
         * Only pair_code is required; a null expired_seconds is kept as null and is then left out
         * when encoding.
         */
        public GetPairCodeResponse buildResponse() {
            if (pairCode == null) {
                throw Internal.missingRequiredFields(this.pairCode,"pair_code");
            }
            return new GetPairCodeResponse(pairCode, expiredSeconds, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetPairCodeResponse extends ProtoAdapter<GetPairCodeResponse> {
        ProtoAdapter_GetPairCodeResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPairCodeResponse.class);
        }

        @Override
        public int encodedSize(GetPairCodeResponse value) {
            // Must agree byte for byte with encode: pair_code "ab" costs 1 key byte, 1 length byte
            // and 2 data bytes, and expired_seconds 30 adds 1 key byte and 1 varint byte, giving 6
            // plus the size of the unknown fields.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pair_code)
                    + (value.expired_seconds != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.expired_seconds) : 0)
                    +  value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPairCodeResponse value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pair_code);
            if (value.expired_seconds != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.expired_seconds);
            // Unknown fields captured during decode are written back unchanged after the known
            // ones, so tags this class does not define survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPairCodeResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Because of these seeds, input that lacks tag 1 still builds with pair_code ""
            // instead of throwing the missing-field exception, and a missing tag 2 yields 0 rather
            // than null.
            builder.setPairCode("");
            builder.setExpiredSeconds(0);
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message; if a tag repeats, the later value
            // overwrites the earlier one because the setters simply assign.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.setPairCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setExpiredSeconds(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // kept in the builder rather than dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public GetPairCodeResponse redact(GetPairCodeResponse value) {
            // Redaction here only strips unknown fields; pair_code and expired_seconds are carried
            // over unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
