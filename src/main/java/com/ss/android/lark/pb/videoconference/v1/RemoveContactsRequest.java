/*
 * Carries a list of user id strings under protobuf tag 1, serialized with the Wire runtime.
 * Instances are immutable. Builder collects ids in a mutable list, and build() passes that list
 * and the retained unknown fields to the two-argument constructor. ADAPTER writes the ids first
 * and the unknown bytes after them. Decoding fills a Builder tag by tag.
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

/**
 * 删除联系人请求
 */
public final class RemoveContactsRequest extends Message<RemoveContactsRequest, RemoveContactsRequest.Builder> {
  public static final ProtoAdapter<RemoveContactsRequest> ADAPTER = new ProtoAdapter_RemoveContactsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 需要删除的用户id列表
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> user_ids;

  public RemoveContactsRequest(List<String> user_ids) {
    this(user_ids, ByteString.EMPTY);
  }

  public RemoveContactsRequest(List<String> user_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both constructors and Builder.build() go through this assignment, so user_ids always holds
    // what Internal.immutableCopyOf returns, not the argument itself. The first argument names the
    // field in any error it raises.
    this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets the result of Internal.copyOf rather than the message's own field, plus the
    // unknown fields, so building it again produces an equal message.
    builder.userIds = Internal.copyOf("user_ids", user_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RemoveContactsRequest)) return false;
    RemoveContactsRequest o = (RemoveContactsRequest) other;
    return unknownFields().equals(o.unknownFields())
        && user_ids.equals(o.user_ids);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means "not computed yet". If the
    // real hash comes out as 0, it is recomputed on every call. Example: unknown fields hashing to
    // 2 and ids hashing to 5 give 2 * 37 + 5 = 79.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
    // The appended part starts with ", ", and replace(0, 2, ...) swaps that separator for the
    // header. Ids [a, b] give RemoveContactsRequest{user_ids=[a, b]}, and an empty list gives
    // RemoveContactsRequest{}.
    return builder.replace(0, 2, "RemoveContactsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RemoveContactsRequest, Builder> {
    public List<String> userIds;

    public Builder() {
      userIds = Internal.newMutableList();
    }

    /**
     * 需要删除的用户id列表
     */
    public Builder setUserIds(List<String> user_ids) {
      // A null element is rejected here, but the list itself is stored by reference. Any change
      // the caller makes to it before build() still reaches the message.
      Internal.checkElementsNotNull(user_ids);
      this.userIds = user_ids;
      return this;
    }

    @Override
    public RemoveContactsRequest build() {
      return new RemoveContactsRequest(userIds, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RemoveContactsRequest extends ProtoAdapter<RemoveContactsRequest> {
    ProtoAdapter_RemoveContactsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveContactsRequest.class);
    }

    @Override
    public int encodedSize(RemoveContactsRequest value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.user_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveContactsRequest value) throws IOException {
      // Each id is written as its own tag-1 field, in list order. encodedSize must add up these
      // same pieces.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveContactsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            // Each tag-1 occurrence holds one id, so repeated occurrences are appended in wire
            // order. If the tag never appears, the list stays empty.
            builder.userIds.add(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RemoveContactsRequest redact(RemoveContactsRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; user_ids is carried over unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
