/*
 * Holds one immutable protobuf message of four optional strings on tags 1 to 4, plus unknown
 * fields carried over from the wire. The Builder gathers the strings, and build() never fails,
 * because no field is required. The nested adapter computes the encoded size, writes the message,
 * reads it back through the Builder and redacts it. Null fields are left out when encoding, but
 * decode preloads empty strings, so a decoded message holds "" instead of null for any tag that is
 * absent.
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

public final class RegisterColdSourceRequest extends Message<RegisterColdSourceRequest, RegisterColdSourceRequest.Builder> {
  public static final ProtoAdapter<RegisterColdSourceRequest> ADAPTER = new ProtoAdapter_RegisterColdSourceRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These empty-string defaults are read only by decode, which sets them on the builder before
   * reading any tags.
   */
  public static final String DEFAULT_MEDIA_SOURCE = "";

  public static final String DEFAULT_CAMPAIGN = "";

  public static final String DEFAULT_UTM_SOURCE = "";

  public static final String DEFAULT_RAW_AF = "";

  /**
   * All four fields are optional strings: a null value is skipped by encodedSize, encode and
   * toString, and Internal.equals treats two nulls as equal.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String media_source;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String campaign;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String utm_source;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String raw_af;

  public RegisterColdSourceRequest(String media_source, String campaign, String utm_source, String raw_af) {
    this(media_source, campaign, utm_source, raw_af, ByteString.EMPTY);
  }

  public RegisterColdSourceRequest(String media_source, String campaign, String utm_source, String raw_af, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.media_source = media_source;
    this.campaign = campaign;
    this.utm_source = utm_source;
    this.raw_af = raw_af;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder uses camel-case names (mediaSource, utmSource, rawAf), so each message field is
    // copied to its matching builder field.
    builder.mediaSource = media_source;
    builder.campaign = campaign;
    builder.utmSource = utm_source;
    builder.rawAf = raw_af;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RegisterColdSourceRequest)) return false;
    RegisterColdSourceRequest o = (RegisterColdSourceRequest) other;
    // Every field may be null here, so all four go through Internal.equals, and the unknown fields
    // must also match byte for byte.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(media_source, o.media_source)
        && Internal.equals(campaign, o.campaign)
        && Internal.equals(utm_source, o.utm_source)
        && Internal.equals(raw_af, o.raw_af);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not computed; each null
    // string adds 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (media_source != null ? media_source.hashCode() : 0);
      result = result * 37 + (campaign != null ? campaign.hashCode() : 0);
      result = result * 37 + (utm_source != null ? utm_source.hashCode() : 0);
      result = result * 37 + (raw_af != null ? raw_af.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (media_source != null) builder.append(", media_source=").append(media_source);
    if (campaign != null) builder.append(", campaign=").append(campaign);
    if (utm_source != null) builder.append(", utm_source=").append(utm_source);
    if (raw_af != null) builder.append(", raw_af=").append(raw_af);
    // With every field null the builder is empty, and replace(0, 2, ...) clamps its end to the
    // length, giving "RegisterColdSourceRequest{}"; otherwise it swaps the leading ", " for the
    // prefix.
    return builder.replace(0, 2, "RegisterColdSourceRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RegisterColdSourceRequest, Builder> {
    public String mediaSource;

    public String campaign;

    public String utmSource;

    public String rawAf;

    public Builder setMediaSource(String mediaSource) {
      this.mediaSource = mediaSource;
      return this;
    }

    public Builder setCampaign(String campaign) {
      this.campaign = campaign;
      return this;
    }

    public Builder setUtmSource(String utmSource) {
      this.utmSource = utmSource;
      return this;
    }

    public Builder setRawAf(String rawAf) {
      this.rawAf = rawAf;
      return this;
    }

    /**
     * No field is checked, so a builder with nothing set still yields a message whose four strings
     * are null.
     */
    @Override
    public RegisterColdSourceRequest build() {
      return new RegisterColdSourceRequest(mediaSource, campaign, utmSource, rawAf, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RegisterColdSourceRequest extends ProtoAdapter<RegisterColdSourceRequest> {
    ProtoAdapter_RegisterColdSourceRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RegisterColdSourceRequest.class);
    }

    @Override
    public int encodedSize(RegisterColdSourceRequest value) {
      // For example, media_source "abc" takes 5 bytes: 1 tag byte, 1 length byte and 3 UTF-8
      // bytes; an empty string still takes 2 bytes because only null is skipped.
      return (value.media_source != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.media_source) : 0)
          + (value.campaign != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.campaign) : 0)
          + (value.utm_source != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.utm_source) : 0)
          + (value.raw_af != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.raw_af) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RegisterColdSourceRequest value) throws IOException {
      // An empty string is not null, so it is written; a decoded message therefore re-encodes all
      // four tags even when the input held none of them.
      if (value.media_source != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.media_source);
      }
      if (value.campaign != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.campaign);
      }
      if (value.utm_source != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.utm_source);
      }
      if (value.raw_af != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.raw_af);
      }
      // Unknown fields are appended after the four known tags as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RegisterColdSourceRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The defaults are set first so that absent tags end up as empty strings rather than null; a
      // tag that appears more than once keeps its last value.
      builder.setMediaSource(DEFAULT_MEDIA_SOURCE);
      builder.setCampaign(DEFAULT_CAMPAIGN);
      builder.setUtmSource(DEFAULT_UTM_SOURCE);
      builder.setRawAf(DEFAULT_RAW_AF);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setMediaSource(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setCampaign(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setUtmSource(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setRawAf(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored on
            // the builder, keeping its bytes for later encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RegisterColdSourceRequest redact(RegisterColdSourceRequest value) {
      // Redaction keeps all four strings and removes only the unknown fields, since no field is
      // marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
