/*
 * Immutable Wire protobuf message holding a repeated list of sid strings (tag 1) and an optional
 * should_handle_packet flag (tag 2). A Builder gathers values and build() turns them into the
 * message, while newBuilder() goes back to a Builder for edits. The nested adapter sizes, writes
 * and reads the wire form. encodedSize and encode test the same fields, and decode keeps
 * unrecognized tags so that encode can write them back.
 */
package com.bytedance.lark.pb.basic.v1;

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

public final class GetPacketsBySidsRequest extends Message<GetPacketsBySidsRequest, GetPacketsBySidsRequest.Builder> {
  /**
   * Shared adapter given to Message by the constructor; every encode and decode of this type goes
   * through it.
   */
  public static final ProtoAdapter<GetPacketsBySidsRequest> ADAPTER = new ProtoAdapter_GetPacketsBySidsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Value to read when should_handle_packet is null; neither the constructor nor decode fills it
   * in.
   */
  public static final Boolean DEFAULT_SHOULD_HANDLE_PACKET = false;

  /**
   * Each sid is its own tag-1 entry on the wire, so ["a", "b"] is written as two fields. equals,
   * hashCode and toString call this list without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> sids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean should_handle_packet;

  public GetPacketsBySidsRequest(List<String> sids, Boolean should_handle_packet) {
    this(sids, should_handle_packet, ByteString.EMPTY);
  }

  public GetPacketsBySidsRequest(List<String> sids, Boolean should_handle_packet, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sids = Internal.immutableCopyOf("sids", sids);
    this.should_handle_packet = should_handle_packet;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sids = Internal.copyOf("sids", sids);
    builder.should_handle_packet = should_handle_packet;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPacketsBySidsRequest)) return false;
    GetPacketsBySidsRequest o = (GetPacketsBySidsRequest) other;
    return unknownFields().equals(o.unknownFields())
        && sids.equals(o.sids)
        && Internal.equals(should_handle_packet, o.should_handle_packet);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, with 0 meaning not yet computed; a message whose hash really
    // is 0 just recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + sids.hashCode();
      result = result * 37 + (should_handle_packet != null ? should_handle_packet.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!sids.isEmpty()) builder.append(", sids=").append(sids);
    if (should_handle_packet != null) builder.append(", should_handle_packet=").append(should_handle_packet);
    // Every present field adds ", name=value", and replace(0, 2, ...) turns the first ", " into
    // the class prefix. So sids [a] gives "GetPacketsBySidsRequest{sids=[a]}", and an empty
    // message gives "GetPacketsBySidsRequest{}".
    return builder.replace(0, 2, "GetPacketsBySidsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetPacketsBySidsRequest, Builder> {
    public List<String> sids;

    public Boolean should_handle_packet;

    public Builder() {
      // Starts as an empty mutable list so decode can append one sid per tag-1 entry.
      sids = Internal.newMutableList();
    }

    public Builder sids(List<String> sids) {
      Internal.checkElementsNotNull(sids);
      // The caller's list object itself is kept, so changes made to it before build() reach the
      // built message.
      this.sids = sids;
      return this;
    }

    public Builder should_handle_packet(Boolean should_handle_packet) {
      this.should_handle_packet = should_handle_packet;
      return this;
    }

    @Override
    public GetPacketsBySidsRequest build() {
      return new GetPacketsBySidsRequest(sids, should_handle_packet, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetPacketsBySidsRequest extends ProtoAdapter<GetPacketsBySidsRequest> {
    ProtoAdapter_GetPacketsBySidsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPacketsBySidsRequest.class);
    }

    @Override
    public int encodedSize(GetPacketsBySidsRequest value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.sids)
          + (value.should_handle_packet != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.should_handle_packet) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPacketsBySidsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.sids);
      if (value.should_handle_packet != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.should_handle_packet);
      // Unknown fields go out last, after the known tags, whatever their place in the original
      // bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPacketsBySidsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.should_handle_packet = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw using its peeked encoding and kept on the builder, so it
            // survives a decode and re-encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetPacketsBySidsRequest redact(GetPacketsBySidsRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; sids and should_handle_packet keep their values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
