/*
 * Defines a Wire protobuf message with two optional strings, key and path, that serves as the
 * value type of MGetResourcesResponse's map. Instances are immutable: the Builder collects the
 * fields, build() passes them with any unknown fields to the constructor, and newBuilder() copies
 * them back when a change is needed. ProtoAdapter_Resource writes each non-null string under its
 * tag, reads the strings back, and keeps any unknown tags.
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

import okio.ByteString;

/**
 * A resource stored on the device: its key and local path.
 */
public final class Resource extends Message<Resource, Resource.Builder> {
  public static final ProtoAdapter<Resource> ADAPTER = new ProtoAdapter_Resource();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not apply these defaults. A null string is left out of the encoding,
   * while an empty one is written.
   */
  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_PATH = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String path;

  public Resource(String key, String path) {
    this(key, path, ByteString.EMPTY);
  }

  /**
   * Used by build() and decode(). unknownFields keeps the bytes of unrecognised tags so that
   * encoding can write them back.
   */
  public Resource(String key, String path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.path = path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.path = path;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Resource)) return false;
    Resource o = (Resource) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(path, o.path);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (path != null ? path.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (key != null) builder.append(", key=").append(key);
    if (path != null) builder.append(", path=").append(path);
    // Fields print in tag order, and with both null the result is Resource{}.
    return builder.replace(0, 2, "Resource{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Resource, Builder> {
    public String key;

    public String path;

    public Builder() {
    }

    @Override
    public Resource build() {
      return new Resource(key, path, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Resource extends ProtoAdapter<Resource> {
    ProtoAdapter_Resource() {
      super(FieldEncoding.LENGTH_DELIMITED, Resource.class);
    }

    @Override
    public int encodedSize(Resource value) {
      // Example: key "k1" with a null path gives 1 tag byte, 1 length byte and 2 UTF-8 bytes, so
      // 4, plus any unknown bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.path) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Resource value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Resource decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one, so the last key or
          // path in the bytes wins.
          case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.path = ProtoAdapter.STRING.decode(reader); break;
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
    public Resource redact(Resource value) {
      // Neither string is redacted; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
