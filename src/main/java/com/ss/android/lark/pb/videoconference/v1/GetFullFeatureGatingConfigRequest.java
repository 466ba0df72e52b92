/*
 * Holds a protobuf request with two strings, lark_version under tag 1 and os_version under tag 2,
 * and converts it to and from bytes through Wire. The constructors store the fields as given, so a
 * request built by hand may carry null, and encode, encodedSize, toString and hashCode each skip a
 * null field or count it as zero. Decoding presets both builder fields before reading, so a
 * decoded request never holds null. The version and os setters carry values into the Builder, and
 * newBuilder copies them back out.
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

public final class GetFullFeatureGatingConfigRequest extends Message<GetFullFeatureGatingConfigRequest, GetFullFeatureGatingConfigRequest.Builder> {
  public static final ProtoAdapter<GetFullFeatureGatingConfigRequest> ADAPTER = new ProtoAdapter_GetFullFeatureGatingConfigRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LARK_VERSION = "";

  public static final String DEFAULT_OS_VERSION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lark_version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  public GetFullFeatureGatingConfigRequest(String lark_version, String os_version) {
    this(lark_version, os_version, ByteString.EMPTY);
  }

  /**
   * Nothing is checked here, so either string may be null. unknownFields is kept so that a later
   * encode writes back tags this class does not recognise.
   */
  public GetFullFeatureGatingConfigRequest(String lark_version, String os_version,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lark_version = lark_version;
    this.os_version = os_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.larkVersion = lark_version;
    builder.osVersion = os_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFullFeatureGatingConfigRequest)) return false;
    GetFullFeatureGatingConfigRequest o = (GetFullFeatureGatingConfigRequest) other;
    // Internal.equals compares strings that may be null, and the unknown bytes are compared first.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lark_version, o.lark_version)
        && Internal.equals(os_version, o.os_version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks an uncomputed hash in the inherited hashCode field, and a null string adds 0, so
    // with both fields null the result is the unknown bytes' hash multiplied by 37 twice.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lark_version != null ? lark_version.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null fields are left out, and replace(0, 2, ...) turns the leading ", " into the class name,
    // so lark_version "a" alone gives GetFullFeatureGatingConfigRequest{lark_version=a}.
    StringBuilder builder = new StringBuilder();
    if (lark_version != null) builder.append(", lark_version=").append(lark_version);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    return builder.replace(0, 2, "GetFullFeatureGatingConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFullFeatureGatingConfigRequest, Builder> {
    public String larkVersion;

    public String osVersion;

    public Builder() {
    }

    /**
     * Sets larkVersion and returns this builder so calls can be chained. decode also uses it both
     * for the preset and for each tag-1 value.
     */
    public Builder version(String larkVersion) {
      this.larkVersion = larkVersion;
      return this;
    }

    public Builder os(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    @Override
    public GetFullFeatureGatingConfigRequest build() {
      return buildRequest();
    }

    public GetFullFeatureGatingConfigRequest buildRequest() {
      return new GetFullFeatureGatingConfigRequest(larkVersion, osVersion, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFullFeatureGatingConfigRequest extends ProtoAdapter<GetFullFeatureGatingConfigRequest> {
    ProtoAdapter_GetFullFeatureGatingConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFullFeatureGatingConfigRequest.class);
    }

    /**
     * A null field adds no bytes, just as encode writes nothing for it, and the two must agree for
     * the length prefix to be right.
     */
    @Override
    public int encodedSize(GetFullFeatureGatingConfigRequest value) {
      return (value.lark_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lark_version) : 0)
          + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.os_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFullFeatureGatingConfigRequest value) throws IOException {
      if (value.lark_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lark_version);
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.os_version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFullFeatureGatingConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Both fields are preset before reading, so a field absent from the bytes does not come out
      // null. A later tag overwrites the preset, and if a tag repeats, the last value read wins.
      builder.version("");
      builder.os("");
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.os(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are stored with their wire encoding so that encode writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    /**
     * Returns a copy with only the unknown fields removed, keeping both strings.
     */
    @Override
    public GetFullFeatureGatingConfigRequest redact(GetFullFeatureGatingConfigRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }
}
