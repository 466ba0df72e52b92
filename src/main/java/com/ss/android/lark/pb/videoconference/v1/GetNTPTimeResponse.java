/*
 * Holds one required 64-bit value, ntp_time, as a protobuf message and converts it to and from the
 * wire format through the shared ADAPTER. Decoding fills a Builder and then calls build(), which
 * rejects a null value, so every instance made that way carries a non-null ntp_time. Tags other
 * than 1 are kept as unknown fields and written back after field 1 when encoding. redact() drops
 * them and keeps the value.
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

public final class GetNTPTimeResponse extends Message<GetNTPTimeResponse, GetNTPTimeResponse.Builder> {
  /**
   * One adapter instance is handed to the Message superclass by both constructors, and size
   * computation, encoding and decoding of this message all go through it.
   */
  public static final ProtoAdapter<GetNTPTimeResponse> ADAPTER = new ProtoAdapter_GetNTPTimeResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This matches the 0 that decode() presets, so a decoded payload that omits tag 1 reports 0
   * rather than failing.
   */
  public static final Long DEFAULT_NTP_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ntp_time;

  public GetNTPTimeResponse(Long ntp_time) {
    this(ntp_time, ByteString.EMPTY);
  }

  public GetNTPTimeResponse(Long ntp_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ntp_time = ntp_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ntpTime = ntp_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetNTPTimeResponse)) return false;
    GetNTPTimeResponse o = (GetNTPTimeResponse) other;
    return unknownFields().equals(o.unknownFields())
        && ntp_time.equals(o.ntp_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ntp_time.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // This first builds ", ntp_time=5" and then swaps the leading two characters for the prefix,
    // giving "GetNTPTimeResponse{ntp_time=5}".
    builder.append(", ntp_time=").append(ntp_time);
    return builder.replace(0, 2, "GetNTPTimeResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetNTPTimeResponse, Builder> {
    public Long ntpTime;

    public Builder() {
    }

    public Builder setNtpTime(Long ntpTime) {
      this.ntpTime = ntpTime;
      return this;
    }

    @Override
    public GetNTPTimeResponse build() {
      // ntp_time is required, and equals() and hashCode() call methods on it directly, so building
      // without it throws instead of returning a message.
      if (ntpTime == null) {
        throw Internal.missingRequiredFields(ntpTime, "ntp_time");
      }
      return new GetNTPTimeResponse(ntpTime, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetNTPTimeResponse extends ProtoAdapter<GetNTPTimeResponse> {
    ProtoAdapter_GetNTPTimeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNTPTimeResponse.class);
    }

    @Override
    public int encodedSize(GetNTPTimeResponse value) {
      // This must agree with encode(): the tagged varint for field 1 plus the raw unknown-field
      // bytes, for example 1 + 1 = 2 bytes for ntp_time 5 with no unknown fields.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.ntp_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNTPTimeResponse value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ntp_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNTPTimeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The preset lets input that lacks tag 1 pass the required check in build(). A later tag 1
      // overwrites it, and if tag 1 repeats, the last value wins.
      builder.ntpTime = 0L;
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.ntpTime = ProtoAdapter.INT64.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with the raw adapter for its wire type and stored, so it
            // survives a decode-then-encode round trip.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetNTPTimeResponse redact(GetNTPTimeResponse value) {
      // Only the unknown fields are removed, and ntp_time is carried over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
