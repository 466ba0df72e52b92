/*
 * Carries a proxy mode and optional proxy details as a protobuf message, converting both through
 * ADAPTER. Both fields may be null. encode() skips a null field and encodedSize() counts only what
 * encode() writes, so the two must be changed together. Decoding starts mode at ProxyMode.No,
 * reads tag 1 through ProxyMode's adapter and tag 2 through ProxyInfo's adapter, and keeps any
 * other tag as an unknown field. redact() redacts proxy_info with its own adapter and clears
 * unknown fields.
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

public final class GetNetworkProxyResponse extends Message<GetNetworkProxyResponse, GetNetworkProxyResponse.Builder> {
  public static final ProtoAdapter<GetNetworkProxyResponse> ADAPTER = new ProtoAdapter_GetNetworkProxyResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This is the same value decode() presets, so a decoded response without tag 1 reports No rather
   * than null.
   */
  public static final ProxyMode DEFAULT_MODE = ProxyMode.No;

  /**
   * proxy 的模式
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ProxyMode#ADAPTER"
  )
  public final ProxyMode mode;

  /**
   * This is null when tag 2 was absent, and equals, hashCode, toString and the adapter all check
   * for null before using it.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ProxyInfo#ADAPTER"
  )
  @Nullable
  public final ProxyInfo proxy_info;

  public GetNetworkProxyResponse(ProxyMode mode, @Nullable ProxyInfo proxy_info) {
    this(mode, proxy_info, ByteString.EMPTY);
  }

  public GetNetworkProxyResponse(ProxyMode mode, @Nullable ProxyInfo proxy_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mode = mode;
    this.proxy_info = proxy_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mode = mode;
    builder.proxyInfo = proxy_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetNetworkProxyResponse)) return false;
    GetNetworkProxyResponse o = (GetNetworkProxyResponse) other;
    // Internal.equals is used because either field may be null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mode, o.mode)
        && Internal.equals(proxy_info, o.proxy_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Null fields add 0, so with both fields null the hash is unknownFields().hashCode() * 37 *
      // 37.
      result = unknownFields().hashCode();
      result = result * 37 + (mode != null ? mode.hashCode() : 0);
      result = result * 37 + (proxy_info != null ? proxy_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, so with both null the result is
    // "GetNetworkProxyResponse{}".
    if (mode != null) builder.append(", mode=").append(mode);
    if (proxy_info != null) builder.append(", proxy_info=").append(proxy_info);
    return builder.replace(0, 2, "GetNetworkProxyResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetNetworkProxyResponse, Builder> {
    public ProxyMode mode;

    public ProxyInfo proxyInfo;

    public Builder() {
    }

    public Builder setMode(ProxyMode mode) {
      this.mode = mode;
      return this;
    }

    public Builder setProxyInfo(ProxyInfo proxyInfo) {
      this.proxyInfo = proxyInfo;
      return this;
    }

    @Override
    public GetNetworkProxyResponse build() {
      // Nothing is required here, so build() does not throw, and any field left unset stays null.
      return new GetNetworkProxyResponse(mode, proxyInfo, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetNetworkProxyResponse extends ProtoAdapter<GetNetworkProxyResponse> {
    ProtoAdapter_GetNetworkProxyResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNetworkProxyResponse.class);
    }

    @Override
    public int encodedSize(GetNetworkProxyResponse value) {
      // A null field adds 0 bytes, mirroring the null checks in encode().
      return (value.mode != null ? ProxyMode.ADAPTER.encodedSizeWithTag(1, value.mode) : 0)
          + (value.proxy_info != null ? ProxyInfo.ADAPTER.encodedSizeWithTag(2, value.proxy_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNetworkProxyResponse value) throws IOException {
      if (value.mode != null) {
        ProxyMode.ADAPTER.encodeWithTag(writer, 1, value.mode);
      }
      if (value.proxy_info != null) {
        ProxyInfo.ADAPTER.encodeWithTag(writer, 2, value.proxy_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNetworkProxyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The preset gives a decoded message whose input lacks tag 1 the mode No instead of null.
      builder.mode = ProxyMode.No;
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.mode = ProxyMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that ProxyMode does not define is saved as a varint unknown field,
              // so re-encoding writes it back. mode keeps its previous value, which is No unless
              // an earlier tag 1 set it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If tag 2 appears more than once, the last ProxyInfo decoded is kept.
          case 2: builder.proxyInfo = ProxyInfo.ADAPTER.decode(reader); break;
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
    public GetNetworkProxyResponse redact(GetNetworkProxyResponse value) {
      Builder builder = value.newBuilder();
      // The nested details are redacted by ProxyInfo's own adapter before unknown fields are
      // cleared, and mode is kept as is.
      if (builder.proxyInfo != null) builder.proxyInfo = ProxyInfo.ADAPTER.redact(builder.proxyInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
