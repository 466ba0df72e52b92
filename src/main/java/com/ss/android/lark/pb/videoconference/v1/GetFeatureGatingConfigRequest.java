/*
 * Builds and parses a Wire protobuf message with two optional strings (tags 1 and 2), a repeated
 * string list (tag 3) and an optional boolean (tag 4). A null optional field means the field is
 * absent. encodedSize and encode skip such a field, equals compares it through Internal.equals,
 * hashCode counts it as 0, and toString leaves it out. The Builder setters version, os,
 * featureKeys and flag fill lark_version, os_version, feature_keys and is_from_server in that
 * order, and decode uses these setters before calling build(). Because decode presets the three
 * optional fields, a decoded message holds "", "" and false rather than null for any field the
 * input lacked.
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

public final class GetFeatureGatingConfigRequest extends Message<GetFeatureGatingConfigRequest, GetFeatureGatingConfigRequest.Builder> {
  public static final ProtoAdapter<GetFeatureGatingConfigRequest> ADAPTER = new ProtoAdapter_GetFeatureGatingConfigRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor Builder applies these defaults: a field stays null unless the message
   * came through decode, which presets these same values.
   */
  public static final String DEFAULT_LARK_VERSION = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final Boolean DEFAULT_IS_FROM_SERVER = false;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> feature_keys;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_from_server;

  public GetFeatureGatingConfigRequest(String lark_version, String os_version,
      List<String> feature_keys, Boolean is_from_server) {
    this(lark_version, os_version, feature_keys, is_from_server, ByteString.EMPTY);
  }

  public GetFeatureGatingConfigRequest(String lark_version, String os_version,
      List<String> feature_keys, Boolean is_from_server, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The optional fields are stored as given, null included; only feature_keys passes through
    // Internal.immutableCopyOf.
    this.lark_version = lark_version;
    this.os_version = os_version;
    this.feature_keys = Internal.immutableCopyOf("feature_keys", feature_keys);
    this.is_from_server = is_from_server;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.larkVersion = lark_version;
    builder.osVersion = os_version;
    builder.featureKeys = Internal.copyOf("feature_keys", feature_keys);
    builder.isFromServer = is_from_server;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFeatureGatingConfigRequest)) return false;
    GetFeatureGatingConfigRequest o = (GetFeatureGatingConfigRequest) other;
    // Internal.equals lets the three optional fields be null on either side, while feature_keys is
    // compared with a direct equals call.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lark_version, o.lark_version)
        && Internal.equals(os_version, o.os_version)
        && feature_keys.equals(o.feature_keys)
        && Internal.equals(is_from_server, o.is_from_server);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0 in place of its hash; each step multiplies the running value by
      // 37 before adding, so field order changes the result.
      result = result * 37 + (lark_version != null ? lark_version.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + feature_keys.hashCode();
      result = result * 37 + (is_from_server != null ? is_from_server.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lark_version != null) builder.append(", lark_version=").append(lark_version);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (!feature_keys.isEmpty()) builder.append(", feature_keys=").append(feature_keys);
    if (is_from_server != null) builder.append(", is_from_server=").append(is_from_server);
    // Null fields and an empty list are left out; a message with nothing set prints
    // GetFeatureGatingConfigRequest{}.
    return builder.replace(0, 2, "GetFeatureGatingConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFeatureGatingConfigRequest, Builder> {
    public String larkVersion;

    public String osVersion;

    public List<String> featureKeys;

    public Boolean isFromServer;

    /**
     * featureKeys starts as an empty mutable list so decode can append tag-3 values directly; the
     * other three fields start null.
     */
    public Builder() {
      featureKeys = Internal.newMutableList();
    }

    public Builder version(String larkVersion) {
      this.larkVersion = larkVersion;
      return this;
    }

    public Builder os(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    /**
     * After the null-element check, the builder keeps the caller's list reference itself rather
     * than its own list.
     */
    public Builder featureKeys(List<String> featureKeys) {
      Internal.checkElementsNotNull(featureKeys);
      this.featureKeys = featureKeys;
      return this;
    }

    public Builder flag(Boolean isFromServer) {
      this.isFromServer = isFromServer;
      return this;
    }

    @Override
    public GetFeatureGatingConfigRequest build() {
      return new GetFeatureGatingConfigRequest(larkVersion, osVersion, featureKeys, isFromServer, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFeatureGatingConfigRequest extends ProtoAdapter<GetFeatureGatingConfigRequest> {
    ProtoAdapter_GetFeatureGatingConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeatureGatingConfigRequest.class);
    }

    @Override
    public int encodedSize(GetFeatureGatingConfigRequest value) {
      // Each null optional field adds 0 here, matching encode, which writes nothing for it; tag 3
      // adds one tagged, length-prefixed string per key.
      return (value.lark_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lark_version) : 0)
          + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.os_version) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.feature_keys)
          + (value.is_from_server != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_from_server) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeatureGatingConfigRequest value) throws IOException {
      // Fields are written in tag order 1, 2, 3, 4, followed by the unknown bytes, and only
      // non-null singular fields are written.
      if (value.lark_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lark_version);
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.os_version);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.feature_keys);
      if (value.is_from_server != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_from_server);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeatureGatingConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets run before reading, so an empty payload decodes to lark_version "",
      // os_version "", feature_keys [] and is_from_server false. Because those values are no
      // longer null, re-encoding that message writes tags 1, 2 and 4.
      builder.version("");
      builder.os("");
      builder.flag(false);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated singular tag overwrites the earlier value, while each tag-3 record appends
          // to the list.
          case 1: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.os(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.featureKeys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.flag(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept raw in their own encoding so that re-encoding writes them
            // back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetFeatureGatingConfigRequest redact(GetFeatureGatingConfigRequest value) {
      // No field carries a redaction marker, so the result differs from the input only by having
      // no unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
