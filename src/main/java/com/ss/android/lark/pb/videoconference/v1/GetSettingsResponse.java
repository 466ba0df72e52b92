/*
 * Models a reply holding a string-to-string settings map on tag 1, and converts it to and from the
 * wire through the Wire ADAPTER. On the wire, each map entry is its own tag 1 record, which the
 * map adapter reads and writes. Decode merges every record into the Builder's map, so when a key
 * appears twice the later value wins. The message keeps an unmodifiable copy of the map and the
 * Builder a mutable one, with newBuilder copying between them. Unknown tags are stored raw and
 * written back after the map.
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

public final class GetSettingsResponse extends Message<GetSettingsResponse, GetSettingsResponse.Builder> {
  public static final ProtoAdapter<GetSettingsResponse> ADAPTER = new ProtoAdapter_GetSettingsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> settings;

  public GetSettingsResponse(Map<String, String> settings) {
    this(settings, ByteString.EMPTY);
  }

  public GetSettingsResponse(Map<String, String> settings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is held as an unmodifiable copy, so callers cannot change the message's settings
    // after it is built.
    this.settings = Internal.immutableCopyOf("settings", settings);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable map, so putting entries there does not alter this message.
    builder.settings = Internal.copyOf("settings", settings);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSettingsResponse)) return false;
    GetSettingsResponse o = (GetSettingsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && settings.equals(o.settings);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + settings.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out of the output. With {"k": "v"}, the output is
    // "GetSettingsResponse{settings={k=v}}"; with no entries, it is "GetSettingsResponse{}".
    if (!settings.isEmpty()) builder.append(", settings=").append(settings);
    return builder.replace(0, 2, "GetSettingsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSettingsResponse, Builder> {
    public Map<String, String> settings;

    public Builder() {
      // The map starts empty so that decode can putAll into it, and a reply with no entries builds
      // with an empty map.
      settings = Internal.newMutableMap();
    }

    @Override
    public GetSettingsResponse build() {
      return new GetSettingsResponse(settings, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSettingsResponse extends ProtoAdapter<GetSettingsResponse> {
    /**
     * One adapter for string keys and string values is created per adapter instance and shared by
     * encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> settingsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
        ProtoAdapter.STRING);

    ProtoAdapter_GetSettingsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSettingsResponse.class);
    }

    @Override
    public int encodedSize(GetSettingsResponse value) {
      // Every entry is sized as its own tag 1 record, plus the unknown bytes. This matches byte
      // for byte what encode writes.
      return settingsAdapter.encodedSizeWithTag(1, value.settings)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSettingsResponse value) throws IOException {
      settingsAdapter.encodeWithTag(writer, 1, value.settings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSettingsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // putAll merges the entry from this record into the map, overwriting an earlier value
          // for the same key. For example, records k=a then k=b leave k=b.
          case 1: builder.settings.putAll(settingsAdapter.decode(reader)); break;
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
    public GetSettingsResponse redact(GetSettingsResponse value) {
      Builder builder = value.newBuilder();
      // Settings are kept unchanged; redaction only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
