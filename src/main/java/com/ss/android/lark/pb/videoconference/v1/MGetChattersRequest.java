/*
 * Builds a request for chatters made of a list of ID strings and a boolean is_from_server flag,
 * and converts it to and from protobuf through ADAPTER. A Builder gathers the list and the flag,
 * either from setters or from decode, which appends one ID per tag-1 entry. build() passes both to
 * the constructor, which stores the list through Internal.immutableCopyOf. encode writes each ID
 * under tag 1, then the flag under tag 2 when it is non-null, then any unknown bytes.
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
import java.util.List;

import okio.ByteString;

public final class MGetChattersRequest extends Message<MGetChattersRequest, MGetChattersRequest.Builder> {
  public static final ProtoAdapter<MGetChattersRequest> ADAPTER = new ProtoAdapter_MGetChattersRequest();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_IS_FROM_SERVER = false;

    /**
     * Repeated string field in which each ID is its own tag-1 entry, in list order. equals,
     * hashCode and toString call methods on it with no null check, so it must never be null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> chatter_ids;

    /**
     * 是否从服务器获取
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_from_server;

  public MGetChattersRequest(List<String> chatter_ids, Boolean is_from_server) {
    this(chatter_ids, is_from_server, ByteString.EMPTY);
  }

  public MGetChattersRequest(List<String> chatter_ids, Boolean is_from_server, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatter_ids = Internal.immutableCopyOf("chatter_ids", chatter_ids);
    this.is_from_server = is_from_server;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatterIds = Internal.copyOf("chatter_ids", chatter_ids);
    builder.isFromServer = is_from_server;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetChattersRequest)) return false;
      MGetChattersRequest o = (MGetChattersRequest) other;
    return unknownFields().equals(o.unknownFields())
        && chatter_ids.equals(o.chatter_ids)
        && Internal.equals(is_from_server, o.is_from_server);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + chatter_ids.hashCode();
        result = result * 37 + (is_from_server != null ? is_from_server.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
      // An empty ID list is left out of the text, just as a null flag is.
      if (!chatter_ids.isEmpty()) builder.append(", chatter_ids=").append(chatter_ids);
      if (is_from_server != null) builder.append(", is_from_server=").append(is_from_server);
    return builder.replace(0, 2, "MGetChattersRequest{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<MGetChattersRequest, Builder> {
        public List<String> chatterIds;
        public Boolean isFromServer;

    /**
     * Starting with an empty mutable list lets decode append to it directly. setChatterIds
     * replaces it with the caller's own list object, so changes the caller makes to that list
     * before build() still reach the message.
     */
    public Builder() {
        chatterIds = Internal.newMutableList();
    }

        public Builder setChatterIds(List<String> chatter_ids) {
      Internal.checkElementsNotNull(chatter_ids);
      this.chatterIds = chatter_ids;
      return this;
    }

    /**
     * 是否从服务器获取
     */
        public Builder setIsFromServer(Boolean is_from_server) {
            this.isFromServer = is_from_server;
      return this;
    }

    @Override
    public MGetChattersRequest build() {
      return new MGetChattersRequest(chatterIds, isFromServer, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MGetChattersRequest extends ProtoAdapter<MGetChattersRequest> {
    ProtoAdapter_MGetChattersRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetChattersRequest.class);
    }

    @Override
    public int encodedSize(MGetChattersRequest value) {
        // The repeated adapter sizes every ID with its own tag, so ["ab", "c"] costs 4 + 3 = 7
        // bytes and an empty list costs nothing.
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.chatter_ids)
              + (value.is_from_server != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_from_server) : 0)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetChattersRequest value) throws IOException {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.chatter_ids);
        if (value.is_from_server != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_from_server);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetChattersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
        // Presetting the flag to false means a decoded request always has a non-null
        // is_from_server. Re-encoding it therefore adds 2 bytes for tag 2 even when the input
        // lacked the field.
        builder.setIsFromServer(false);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
                    // Each tag-1 entry appends one ID, so entries split by other tags still join
                    // in wire order: "a", flag true, "b" decodes to [a, b] with the flag true.
                    case 1: builder.chatterIds.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setIsFromServer(ProtoAdapter.BOOL.decode(reader)); break;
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
    public MGetChattersRequest redact(MGetChattersRequest value) {
      // Only the unknown fields are dropped; the IDs and the flag carry over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
