/*
 * Carries an optional nested VideoChatInfo as an immutable protobuf reply, keeping any unknown
 * fields. The adapter writes tag 1 only when info is present, delegating its bytes to
 * VideoChatInfo.ADAPTER, and then appends the unknown fields. Decode fills a Builder from tag 1
 * and stores every other tag as unknown. buildValue checks nothing, so a message with null info is
 * valid and encodes to just its unknown bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WiredScreenShareResponse extends Message<WiredScreenShareResponse, WiredScreenShareResponse.Builder> {
  public static final ProtoAdapter<WiredScreenShareResponse> ADAPTER = new ProtoAdapter_WiredScreenShareResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Optional: an absent tag 1 leaves this null. equals, hashCode, toString and the adapter all
   * allow for null.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo#ADAPTER"
  )
  @Nullable
  public final VideoChatInfo info;

  public WiredScreenShareResponse(@Nullable VideoChatInfo info) {
    this(info, ByteString.EMPTY);
  }

  public WiredScreenShareResponse(@Nullable VideoChatInfo info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.info = info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WiredScreenShareResponse)) return false;
    WiredScreenShareResponse o = (WiredScreenShareResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null info contributes 0, which keeps hashing consistent with Internal.equals, where two
      // nulls compare equal.
      result = result * 37 + (info != null ? info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When info is null nothing is appended, and replacing within the empty buffer yields
    // WiredScreenShareResponse{}.
    if (info != null) builder.append(", info=").append(info);
    return builder.replace(0, 2, "WiredScreenShareResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WiredScreenShareResponse, Builder> {
    @Nullable
    public VideoChatInfo info;

    public WiredScreenShareResponse.Builder setInfo(@Nullable VideoChatInfo info) {
      this.info = info;
      return this;
    }

    public WiredScreenShareResponse buildValue() {
      return new WiredScreenShareResponse(info, super.buildUnknownFields());
    }

    @Override
    public WiredScreenShareResponse build() {
      return buildValue();
    }
  }

  public static final class ProtoAdapter_WiredScreenShareResponse extends ProtoAdapter<WiredScreenShareResponse> {
    ProtoAdapter_WiredScreenShareResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, WiredScreenShareResponse.class);
    }

    @Override
    public int encodedSize(WiredScreenShareResponse value) {
      // A null info adds 0 bytes. Otherwise the nested adapter counts the tag key, the length
      // prefix and VideoChatInfo's own encoding.
      return (value.info != null ? VideoChatInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WiredScreenShareResponse value) throws IOException {
      if (value.info != null) VideoChatInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WiredScreenShareResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // The nested message is read as one length-delimited field. A repeated tag 1 replaces
          // the earlier value rather than merging with it.
          case 1: builder.setInfo(VideoChatInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildValue();
    }

    @Override
    public WiredScreenShareResponse redact(WiredScreenShareResponse value) {
      Builder builder = value.newBuilder();
      // The nested info is redacted through its own adapter before unknown fields are dropped, so
      // VideoChatInfo's redaction rules also apply here.
      if (builder.info != null) builder.info = VideoChatInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
