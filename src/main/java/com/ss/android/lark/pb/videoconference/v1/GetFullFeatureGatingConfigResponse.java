/*
 * Carries a protobuf message made of two maps keyed by string, one to booleans at tag 1 and one to
 * strings at tag 2, which Wire encodes and decodes. Construction runs both maps through
 * Internal.immutableCopyOf. The Builder starts from empty mutable maps that decode or a caller
 * fills before buildResponse creates the message. encode and encodedSize both cover tag 1, then
 * tag 2, then the unknown bytes, and redact reuses newBuilder to drop only the unknown part.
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
import java.util.Map;

import okio.ByteString;

public final class GetFullFeatureGatingConfigResponse extends Message<GetFullFeatureGatingConfigResponse, GetFullFeatureGatingConfigResponse.Builder> {
  public static final ProtoAdapter<GetFullFeatureGatingConfigResponse> ADAPTER = new ProtoAdapter_GetFullFeatureGatingConfigResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, Boolean> features;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> values;

  public GetFullFeatureGatingConfigResponse(Map<String, Boolean> features,
      Map<String, String> values) {
    this(features, values, ByteString.EMPTY);
  }

  /**
   * unknownFields holds tags that were read but not recognised, kept so they are written back on
   * encode. The two-argument constructor passes ByteString.EMPTY.
   */
  public GetFullFeatureGatingConfigResponse(Map<String, Boolean> features,
      Map<String, String> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.features = Internal.immutableCopyOf("features", features);
    this.values = Internal.immutableCopyOf("values", values);
  }

  /**
   * Used by redact and open to callers. The builder's maps come from Internal.copyOf rather than
   * being this message's own fields.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.features = Internal.copyOf("features", features);
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFullFeatureGatingConfigResponse)) return false;
    GetFullFeatureGatingConfigResponse o = (GetFullFeatureGatingConfigResponse) other;
    // Entry order inside each map does not matter to Map.equals, while differing unknown bytes
    // alone make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && features.equals(o.features)
        && values.equals(o.values);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and stored in the hashCode field inherited from Message. A genuine result of 0
    // looks the same as not computed, so it is redone on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + features.hashCode();
      result = result * 37 + values.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Collects a ", key=value" part for each non-empty map and replaces the first two characters
    // with the class name, so values {k=v} alone yields
    // GetFullFeatureGatingConfigResponse{values={k=v}}.
    StringBuilder builder = new StringBuilder();
    if (!features.isEmpty()) builder.append(", features=").append(features);
    if (!values.isEmpty()) builder.append(", values=").append(values);
    return builder.replace(0, 2, "GetFullFeatureGatingConfigResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFullFeatureGatingConfigResponse, Builder> {
    public Map<String, Boolean> features;

    public Map<String, String> values;

    /**
     * Starting with empty mutable maps lets decode call putAll without a null check.
     */
    public Builder() {
      features = Internal.newMutableMap();
      values = Internal.newMutableMap();
    }

    @Override
    public GetFullFeatureGatingConfigResponse build() {
      return buildResponse();
    }

    public GetFullFeatureGatingConfigResponse buildResponse() {
      return new GetFullFeatureGatingConfigResponse(features, values, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFullFeatureGatingConfigResponse extends ProtoAdapter<GetFullFeatureGatingConfigResponse> {
    private final ProtoAdapter<Map<String, Boolean>> featuresAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BOOL);

    private final ProtoAdapter<Map<String, String>> valuesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetFullFeatureGatingConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFullFeatureGatingConfigResponse.class);
    }

    /**
     * Matches encode term for term: both tagged map sizes plus the raw unknown bytes.
     */
    @Override
    public int encodedSize(GetFullFeatureGatingConfigResponse value) {
      return featuresAdapter.encodedSizeWithTag(1, value.features)
          + valuesAdapter.encodedSizeWithTag(2, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFullFeatureGatingConfigResponse value) throws IOException {
      featuresAdapter.encodeWithTag(writer, 1, value.features);
      valuesAdapter.encodeWithTag(writer, 2, value.values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFullFeatureGatingConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Map entries arrive one per tagged record, so each decoded single-entry map is merged
          // in, and a repeated key keeps its last value.
          case 1: builder.features.putAll(featuresAdapter.decode(reader)); break;
          case 2: builder.values.putAll(valuesAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is decoded raw by its wire encoding and stored on the builder instead
            // of being dropped.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the message opened by beginMessage, using the same token, before building.
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public GetFullFeatureGatingConfigResponse redact(GetFullFeatureGatingConfigResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }
}
