/*
 * Models a reply that carries one required Privacy value, and converts it to and from the protobuf
 * wire format through the Wire runtime. The static ADAPTER does the encoding, decoding and
 * redaction. Its decode fills a Builder tag by tag and ends in build, which is where a missing
 * privacy is rejected. Fields with tags other than 1 are kept as raw unknown fields, so they pass
 * through a decode followed by an encode. Instances cannot be changed; to get a changed copy, call
 * newBuilder, edit the builder, then call build.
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

public final class GetSelfDetailResponse extends Message<GetSelfDetailResponse, GetSelfDetailResponse.Builder> {
  /**
   * A single adapter is shared by all instances and handed to the Message superclass, so every
   * instance serializes through it.
   */
  public static final ProtoAdapter<GetSelfDetailResponse> ADAPTER = new ProtoAdapter_GetSelfDetailResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Privacy#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Privacy privacy;

  public GetSelfDetailResponse(Privacy privacy) {
    this(privacy, ByteString.EMPTY);
  }

  public GetSelfDetailResponse(Privacy privacy, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.privacy = privacy;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Builder edits only reassign the builder's own fields, so this message keeps its values after
    // newBuilder.
    builder.privacy = privacy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSelfDetailResponse)) return false;
    GetSelfDetailResponse o = (GetSelfDetailResponse) other;
    return unknownFields().equals(o.unknownFields())
        && privacy.equals(o.privacy);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means "not computed yet". A
    // message whose real hash is 0 therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + privacy.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", privacy=").append(privacy);
    // Each field is appended with a leading ", ". The replace call swaps those first two
    // characters for the type name and a brace, giving "GetSelfDetailResponse{privacy=...}".
    return builder.replace(0, 2, "GetSelfDetailResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSelfDetailResponse, Builder> {
    public Privacy privacy;

    public Builder() {
    }

    public Builder setPrivacy(Privacy privacy) {
      this.privacy = privacy;
      return this;
    }

    @Override
    public GetSelfDetailResponse build() {
      // privacy is required, so building without it throws instead of returning a message. Decode
      // also finishes here, so input that lacks tag 1 fails to decode.
      if(privacy == null){
        throw Internal.missingRequiredFields(privacy,"privacy");
      }
      return new GetSelfDetailResponse(privacy, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSelfDetailResponse extends ProtoAdapter<GetSelfDetailResponse> {
    ProtoAdapter_GetSelfDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSelfDetailResponse.class);
    }

    @Override
    public int encodedSize(GetSelfDetailResponse value) {
      // The size is the tagged privacy field plus the raw unknown bytes, which is exactly what
      // encode writes.
      return Privacy.ADAPTER.encodedSizeWithTag(1, value.privacy)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSelfDetailResponse value) throws IOException {
      Privacy.ADAPTER.encodeWithTag(writer, 1, value.privacy);
      // Unknown fields are written last, as the raw bytes that were kept when decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSelfDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage to close this message's
      // bounds. Inside those bounds, nextTag returns -1 once no fields are left.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setPrivacy(Privacy.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored on the
            // builder, so a later encode writes it out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetSelfDetailResponse redact(GetSelfDetailResponse value) {
      Builder builder = value.newBuilder();
      // Redaction of the privacy value is handed to Privacy's own adapter. Unknown fields are
      // dropped, because their content cannot be inspected.
      builder.privacy = Privacy.ADAPTER.redact(builder.privacy);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
