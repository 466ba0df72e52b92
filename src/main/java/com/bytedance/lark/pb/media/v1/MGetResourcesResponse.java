/*
 * Defines a Wire protobuf response that holds a map from string keys to Resource messages,
 * together with its builder and adapter. Decoding fills the builder's mutable map one entry at a
 * time, and build() hands it to the constructor, which freezes it. Encoding walks the map through
 * a map adapter built from the string adapter and Resource.ADAPTER. Unrecognised tags are kept as
 * unknown fields and written back unchanged.
 */
package com.bytedance.lark.pb.media.v1;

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

/**
 * Resources by key.
 */
public final class MGetResourcesResponse extends Message<MGetResourcesResponse, MGetResourcesResponse.Builder> {
  public static final ProtoAdapter<MGetResourcesResponse> ADAPTER = new ProtoAdapter_MGetResourcesResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Map field: each entry is written as its own tag-1 record holding the key and the Resource, and
   * an empty map writes nothing.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.bytedance.lark.pb.media.v1.Resource#ADAPTER"
  )
  public final Map<String, Resource> resources;

  public MGetResourcesResponse(Map<String, Resource> resources) {
    this(resources, ByteString.EMPTY);
  }

  public MGetResourcesResponse(Map<String, Resource> resources, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an immutable copy, so later changes to the caller's map do not reach this message.
    this.resources = Internal.immutableCopyOf("resources", resources);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resources = Internal.copyOf("resources", resources);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetResourcesResponse)) return false;
    MGetResourcesResponse o = (MGetResourcesResponse) other;
    return unknownFields().equals(o.unknownFields())
        && resources.equals(o.resources);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resources.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!resources.isEmpty()) builder.append(", resources=").append(resources);
    return builder.replace(0, 2, "MGetResourcesResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MGetResourcesResponse, Builder> {
    /**
     * The builder has no setter for this map, so callers fill the public mutable map directly
     * before calling build().
     */
    public Map<String, Resource> resources;

    public Builder() {
      resources = Internal.newMutableMap();
    }

    @Override
    public MGetResourcesResponse build() {
      return new MGetResourcesResponse(resources, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MGetResourcesResponse extends ProtoAdapter<MGetResourcesResponse> {
    /**
     * Built once per adapter and reused for sizing, encoding and decoding, so all three treat the
     * entries the same way.
     */
    private final ProtoAdapter<Map<String, Resource>> resourcesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Resource.ADAPTER);

    ProtoAdapter_MGetResourcesResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetResourcesResponse.class);
    }

    @Override
    public int encodedSize(MGetResourcesResponse value) {
      return resourcesAdapter.encodedSizeWithTag(1, value.resources)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetResourcesResponse value) throws IOException {
      resourcesAdapter.encodeWithTag(writer, 1, value.resources);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetResourcesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map, and putAll merges it in. A key that
          // appears again replaces the earlier Resource.
          case 1: builder.resources.putAll(resourcesAdapter.decode(reader)); break;
          default: {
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
    public MGetResourcesResponse redact(MGetResourcesResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each Resource value in place and leaves the keys as they are.
      Internal.redactElements(builder.resources, Resource.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
