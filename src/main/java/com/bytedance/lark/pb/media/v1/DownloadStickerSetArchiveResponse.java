/*
 * Wire protocol buffer message that defines no fields, so its whole content is the unknown-field
 * bytes inherited from Message. The adapter's decode loop sends every tag through the default
 * branch into a Builder, build yields an immutable message, and encode emits the retained bytes
 * unchanged; encodedSize reports their length so a writer can prefix it. newBuilder seeds a
 * Builder with those bytes, which is also the path redact takes before clearing them.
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

public final class DownloadStickerSetArchiveResponse extends Message<DownloadStickerSetArchiveResponse, DownloadStickerSetArchiveResponse.Builder> {
  public static final ProtoAdapter<DownloadStickerSetArchiveResponse> ADAPTER = new ProtoAdapter_DownloadStickerSetArchiveResponse();

  private static final long serialVersionUID = 0L;

  /**
   * An empty instance: no unknown fields, and it encodes to zero bytes.
   */
  public DownloadStickerSetArchiveResponse() {
    this(ByteString.EMPTY);
  }

  public DownloadStickerSetArchiveResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DownloadStickerSetArchiveResponse)) return false;
    DownloadStickerSetArchiveResponse o = (DownloadStickerSetArchiveResponse) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Only the unknown bytes feed the hash, matching equals; the value is stored in the
      // inherited field so later calls skip the work.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // replace(0, 2, ...) targets the leading ", " that field entries would add; with none, the
    // empty builder just gains the prefix.
    return builder.replace(0, 2, "DownloadStickerSetArchiveResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DownloadStickerSetArchiveResponse, Builder> {
    public Builder() {
    }

    @Override
    public DownloadStickerSetArchiveResponse build() {
      return new DownloadStickerSetArchiveResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DownloadStickerSetArchiveResponse extends ProtoAdapter<DownloadStickerSetArchiveResponse> {
    ProtoAdapter_DownloadStickerSetArchiveResponse() {
      // LENGTH_DELIMITED: when nested in another message this type is written as a length prefix
      // followed by its encoded bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DownloadStickerSetArchiveResponse.class);
    }

    @Override
    public int encodedSize(DownloadStickerSetArchiveResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DownloadStickerSetArchiveResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DownloadStickerSetArchiveResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message begun above and returns the reader to the enclosing context; it must be
      // paired with beginMessage's token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DownloadStickerSetArchiveResponse redact(DownloadStickerSetArchiveResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
