/*
 * Carries a repeated list of Banner messages under tag 1, encoded and decoded with the Wire
 * runtime. The constructor stores the list through Internal.immutableCopyOf, and newBuilder hands
 * the builder a list from Internal.copyOf for editing. The adapter appends one banner for each
 * tag-1 occurrence, so banners keep their wire order. Any other tag is preserved as an unknown
 * field. Redaction redacts each banner through Banner.ADAPTER and discards the unknown fields.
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

public final class NeoGetBannersResponse extends Message<NeoGetBannersResponse, NeoGetBannersResponse.Builder> {
    public static final ProtoAdapter<NeoGetBannersResponse> ADAPTER = new ProtoAdapter_NeoGetBannersResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Banner#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Banner> banners;

    public NeoGetBannersResponse(List<Banner> banners) {
        this(banners, ByteString.EMPTY);
    }

    public NeoGetBannersResponse(List<Banner> banners, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps the result of immutableCopyOf rather than the list it was passed.
        this.banners = Internal.immutableCopyOf("banners", banners);
    }

    @Override
    public Builder newBuilder() {
        NeoGetBannersResponse.Builder builder = new NeoGetBannersResponse.Builder();
        // The builder receives its own copy of the list, separate from the field this message
        // stores.
        builder.banners = Internal.copyOf("banners", banners);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NeoGetBannersResponse)) {
            return false;
        }
        NeoGetBannersResponse o = (NeoGetBannersResponse) other;
        // Two responses are equal only when both the unknown fields and the banner lists match
        // element by element in order.
        return unknownFields().equals(o.unknownFields())
                && banners.equals(o.banners);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the base class's hashCode field, and 0 means it has not
        // been computed yet. The value is unknownFields().hashCode() * 37 + banners.hashCode().
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + banners.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text. The leading ", " of the first appended part is
        // then overwritten by the replace below, so ", banners=[...]" becomes
        // "NeoGetBannersResponse{banners=[...]}".
        if (!banners.isEmpty()) {
            builder.append(", banners=");
            builder.append(banners);
        }
        return builder.replace(0, 2, "NeoGetBannersResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NeoGetBannersResponse, Builder> {
        public List<Banner> banners;

        public Builder() {
            // Starts with an empty mutable list, so readFrom can add banners without a null check.
            banners = Internal.newMutableList();
        }

        @Override
        public NeoGetBannersResponse build() {
            return buildResponse();
        }

        public NeoGetBannersResponse buildResponse() {
            return new NeoGetBannersResponse(banners, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_NeoGetBannersResponse extends ProtoAdapter<NeoGetBannersResponse> {
        ProtoAdapter_NeoGetBannersResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NeoGetBannersResponse.class);
        }

        @Override
        public NeoGetBannersResponse decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, NeoGetBannersResponse value) throws IOException {
            writeTo(writer, value);
        }

        @Override
        public int encodedSize(NeoGetBannersResponse value) {
            return sizeOf(value);
        }

        @Override
        public NeoGetBannersResponse redact(NeoGetBannersResponse value) {
            return withoutUnknownFields(value);
        }

        public int sizeOf(NeoGetBannersResponse value) {
            // The repeated adapter counts a tag and a length prefix for every banner, and an empty
            // list contributes 0 bytes. The unknown-field bytes are then added on top.
            return Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.banners)
                    + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, NeoGetBannersResponse value) throws IOException {
            // Banners are written first and unknown fields last, which mirrors the order that
            // sizeOf counts.
            Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners);
            writer.writeBytes(value.unknownFields());
        }

        public NeoGetBannersResponse readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 occurrence carries exactly one banner, so three occurrences
                        // add three elements in the order they arrived.
                        builder.banners.add(Banner.ADAPTER.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        public NeoGetBannersResponse withoutUnknownFields(NeoGetBannersResponse value) {
            Builder builder = value.newBuilder();
            // Applies Banner.ADAPTER's redaction to each element of the builder's list in place,
            // before the response is rebuilt.
            Internal.redactElements(builder.banners, Banner.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
