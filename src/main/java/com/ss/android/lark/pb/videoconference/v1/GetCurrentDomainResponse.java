/*
 * Holds two required strings, view_domain and long_domain, as an immutable Wire protobuf message
 * and converts it to and from wire bytes. The nested adapter writes tag 1, then tag 2, then any
 * unknown bytes it kept. To read, it fills a Builder whose build() checks that both strings are
 * present. newBuilder copies a message's state back into a Builder, and redact uses that path to
 * return an equal message without unknown fields. The inherited hashCode field can cache the hash
 * because every field here is final.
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

public final class GetCurrentDomainResponse extends Message<GetCurrentDomainResponse, GetCurrentDomainResponse.Builder> {
  /**
   * One shared adapter instance; the constructor hands it to the Message superclass, so encoding
   * any instance goes through it.
   */
  public static final ProtoAdapter<GetCurrentDomainResponse> ADAPTER = new ProtoAdapter_GetCurrentDomainResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VIEW_DOMAIN = "";

  public static final String DEFAULT_LONG_DOMAIN = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String view_domain;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String long_domain;

  public GetCurrentDomainResponse(String view_domain, String long_domain) {
    this(view_domain, long_domain, ByteString.EMPTY);
  }

  /**
   * Unknown fields are bytes for tags this class does not recognise; keeping them lets a decoded
   * message be re-encoded without losing data.
   */
  public GetCurrentDomainResponse(String view_domain, String long_domain, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.view_domain = view_domain;
    this.long_domain = long_domain;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.viewDomain = view_domain;
    builder.longDomain = long_domain;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCurrentDomainResponse)) return false;
    GetCurrentDomainResponse o = (GetCurrentDomainResponse) other;
    // Calls equals directly on both strings, so it expects them to be non-null, which build()
    // enforces for Builder-made instances.
    return unknownFields().equals(o.unknownFields())
        && view_domain.equals(o.view_domain)
        && long_domain.equals(o.long_domain);
  }

  @Override
  public int hashCode() {
    // A value of 0 means "not computed yet"; a message whose real hash is 0 simply recomputes it
    // on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + view_domain.hashCode();
      result = result * 37 + long_domain.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is written with a leading ", "; the replace below swaps the first two characters
    // for the class name, so "a" and "b" give GetCurrentDomainResponse{view_domain=a,
    // long_domain=b}.
    builder.append(", view_domain=").append(view_domain);
    builder.append(", long_domain=").append(long_domain);
    return builder.replace(0, 2, "GetCurrentDomainResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCurrentDomainResponse, Builder> {
    public String viewDomain;

    public String longDomain;

    public Builder() {
    }

    public Builder setViewDomain(String viewDomain) {
      this.viewDomain = viewDomain;
      return this;
    }

    public Builder setLongDomain(String longDomain) {
      this.longDomain = longDomain;
      return this;
    }

    @Override
    public GetCurrentDomainResponse build() {
      // Both tags are REQUIRED; Internal.missingRequiredFields builds the exception that names
      // whichever of the two is null.
      if (viewDomain == null
          || longDomain == null) {
        throw Internal.missingRequiredFields(
            viewDomain, "view_domain",
            longDomain, "long_domain");
      }
      return new GetCurrentDomainResponse(viewDomain, longDomain, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCurrentDomainResponse extends ProtoAdapter<GetCurrentDomainResponse> {
    ProtoAdapter_GetCurrentDomainResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCurrentDomainResponse.class);
    }

    @Override
    public int encodedSize(GetCurrentDomainResponse value) {
      // Must count exactly the bytes encode writes: each string's tag, length prefix and UTF-8
      // bytes, plus the raw unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.view_domain)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.long_domain)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCurrentDomainResponse value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.view_domain);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.long_domain);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCurrentDomainResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting empty strings means a payload without tag 1 or tag 2 decodes to "" for that
      // field instead of failing the required check in build().
      builder.setViewDomain("");
      builder.setLongDomain("");
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag appears twice, the later
      // value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setViewDomain(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setLongDomain(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read in its own wire encoding and stored, so encode can write
            // it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the nested read opened by beginMessage; the token pairs the two calls.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetCurrentDomainResponse redact(GetCurrentDomainResponse value) {
      // No field here is marked for redaction, so the only thing removed is the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
