/*
 * Wire protocol buffer message mapping string keys to int32 values on tag 1, plus unrecognised
 * wire fields. On the wire each map entry is its own tag-1 record, handled by the nested
 * statesAdapter; decode merges entries into the Builder's mutable map one at a time, and build
 * copies the result into the message's immutable map. newBuilder hands back a mutable copy, so
 * edits never reach a built message. encodedSize and encode both cover the map first and the
 * unknown bytes after, and must agree on the byte count.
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
 * Download state by sticker set key.
 */
public final class GetStickerSetArchiveDownloadStateResponse extends Message<GetStickerSetArchiveDownloadStateResponse, GetStickerSetArchiveDownloadStateResponse.Builder> {
  public static final ProtoAdapter<GetStickerSetArchiveDownloadStateResponse> ADAPTER = new ProtoAdapter_GetStickerSetArchiveDownloadStateResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<String, Integer> states;

  public GetStickerSetArchiveDownloadStateResponse(Map<String, Integer> states) {
    this(states, ByteString.EMPTY);
  }

  public GetStickerSetArchiveDownloadStateResponse(Map<String, Integer> states, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy: later changes to the given map, such as a Builder's, do not show through.
    this.states = Internal.immutableCopyOf("states", states);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.states = Internal.copyOf("states", states);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStickerSetArchiveDownloadStateResponse)) return false;
    GetStickerSetArchiveDownloadStateResponse o = (GetStickerSetArchiveDownloadStateResponse) other;
    return unknownFields().equals(o.unknownFields())
        && states.equals(o.states);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Map hashing sums per-entry hashes, so the result ignores entry order, consistent with
      // Map.equals above.
      result = result * 37 + states.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An entry "s" -> 2 prints as GetStickerSetArchiveDownloadStateResponse{states={s=2}}; an
    // empty map prints with no field.
    if (!states.isEmpty()) builder.append(", states=").append(states);
    return builder.replace(0, 2, "GetStickerSetArchiveDownloadStateResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStickerSetArchiveDownloadStateResponse, Builder> {
    public Map<String, Integer> states;

    public Builder() {
      // Empty rather than null, so decode can putAll into it directly.
      states = Internal.newMutableMap();
    }

    @Override
    public GetStickerSetArchiveDownloadStateResponse build() {
      return new GetStickerSetArchiveDownloadStateResponse(states, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetStickerSetArchiveDownloadStateResponse extends ProtoAdapter<GetStickerSetArchiveDownloadStateResponse> {
    /**
     * Created once per adapter and reused; each entry is a nested record with the key on tag 1 and
     * the value on tag 2.
     */
    private final ProtoAdapter<Map<String, Integer>> statesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32);

    ProtoAdapter_GetStickerSetArchiveDownloadStateResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStickerSetArchiveDownloadStateResponse.class);
    }

    @Override
    public int encodedSize(GetStickerSetArchiveDownloadStateResponse value) {
      // Example: {"k": 3} has a 3-byte key (tag, length, 'k') and a 2-byte value (tag, varint 3),
      // making a 5-byte entry wrapped in 1 tag byte and 1 length byte, 7 in all.
      return statesAdapter.encodedSizeWithTag(1, value.states)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStickerSetArchiveDownloadStateResponse value) throws IOException {
      statesAdapter.encodeWithTag(writer, 1, value.states);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStickerSetArchiveDownloadStateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each call reads one entry; putAll merges it, so a key that repeats on the wire ends up
          // with its last value.
          case 1: builder.states.putAll(statesAdapter.decode(reader)); break;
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
    public GetStickerSetArchiveDownloadStateResponse redact(GetStickerSetArchiveDownloadStateResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
