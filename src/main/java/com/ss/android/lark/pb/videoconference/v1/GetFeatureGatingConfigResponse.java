/*
 * Holds a protobuf message of two string-keyed maps, booleans under tag 1 and strings under tag 2,
 * and converts it to and from bytes through Wire. The nested adapter writes both maps in tag
 * order, followed by any unknown bytes kept from an earlier decode. Decoding fills a Builder entry
 * by entry and builds the message once the reader reaches the end. newBuilder turns an existing
 * message back into a Builder for edits.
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

public final class GetFeatureGatingConfigResponse extends Message<GetFeatureGatingConfigResponse, GetFeatureGatingConfigResponse.Builder> {
  public static final ProtoAdapter<GetFeatureGatingConfigResponse> ADAPTER = new ProtoAdapter_GetFeatureGatingConfigResponse();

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

  public GetFeatureGatingConfigResponse(Map<String, Boolean> features,
      Map<String, String> values) {
    this(features, values, ByteString.EMPTY);
  }

  /**
   * Both maps pass through Internal.immutableCopyOf, labelled with the field name. unknownFields
   * is kept so that re-encoding reproduces tags this class does not recognise.
   */
  public GetFeatureGatingConfigResponse(Map<String, Boolean> features, Map<String, String> values,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.features = Internal.immutableCopyOf("features", features);
    this.values = Internal.immutableCopyOf("values", values);
  }

  /**
   * The builder receives maps from Internal.copyOf instead of this message's own fields, along
   * with this message's unknown bytes.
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
    if (!(other instanceof GetFeatureGatingConfigResponse)) return false;
    GetFeatureGatingConfigResponse o = (GetFeatureGatingConfigResponse) other;
    return unknownFields().equals(o.unknownFields())
        && features.equals(o.features)
        && values.equals(o.values);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, where zero means not yet computed, so
    // a message whose hash really is zero recomputes it on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + features.hashCode();
      result = result * 37 + values.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Empty maps are omitted, and each part starts with ", ". replace(0, 2, ...) swaps the first
   * separator for the class name, so features {a=true} with no values prints
   * GetFeatureGatingConfigResponse{features={a=true}}, and two empty maps print
   * GetFeatureGatingConfigResponse{}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!features.isEmpty()) builder.append(", features=").append(features);
    if (!values.isEmpty()) builder.append(", values=").append(values);
    return builder.replace(0, 2, "GetFeatureGatingConfigResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFeatureGatingConfigResponse, Builder> {
    public Map<String, Boolean> features;

    public Map<String, String> values;

    public Builder() {
      features = Internal.newMutableMap();
      values = Internal.newMutableMap();
    }

    @Override
    public GetFeatureGatingConfigResponse build() {
      return buildResponse();
    }

    public GetFeatureGatingConfigResponse buildResponse() {
      return new GetFeatureGatingConfigResponse(features, values, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFeatureGatingConfigResponse extends ProtoAdapter<GetFeatureGatingConfigResponse> {
    private final ProtoAdapter<Map<String, Boolean>> featuresAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BOOL);

    private final ProtoAdapter<Map<String, String>> valuesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetFeatureGatingConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeatureGatingConfigResponse.class);
    }

    /**
     * Must match encode field for field, because the adapter is LENGTH_DELIMITED and this size
     * becomes the message's length prefix when it is nested.
     */
    @Override
    public int encodedSize(GetFeatureGatingConfigResponse value) {
      return featuresAdapter.encodedSizeWithTag(1, value.features)
          + valuesAdapter.encodedSizeWithTag(2, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeatureGatingConfigResponse value) throws IOException {
      featuresAdapter.encodeWithTag(writer, 1, value.features);
      valuesAdapter.encodeWithTag(writer, 2, value.values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeatureGatingConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each decode of a map adapter reads one map entry, so putAll adds it to the entries
          // gathered so far, and a key seen again replaces its earlier value.
          case 1: builder.features.putAll(featuresAdapter.decode(reader)); break;
          case 2: builder.values.putAll(valuesAdapter.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are read with the raw adapter for their wire encoding and
            // kept on the builder, so they survive into the built message and its re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    /**
     * Only the unknown fields are dropped, and both maps carry over unchanged.
     */
    @Override
    public GetFeatureGatingConfigResponse redact(GetFeatureGatingConfigResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }
}
