/*
 * Carries a response holding a list of user id strings under protobuf tag 1, serialized with the
 * Wire runtime. The Builder has no setter, so callers add to or replace its public userIds list
 * before build(). ADAPTER's decode loop fills a Builder, and any field other than tag 1 is kept as
 * unknown bytes and written back after the ids.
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
 * 删除联系人响应
 */
public final class RemoveContactsResponse extends Message<RemoveContactsResponse, RemoveContactsResponse.Builder> {
  public static final ProtoAdapter<RemoveContactsResponse> ADAPTER = new ProtoAdapter_RemoveContactsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The field is declared repeated, so on the wire it appears once per id rather than as a single
   * list value.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> user_ids;

  public RemoveContactsResponse(List<String> user_ids) {
    this(user_ids, ByteString.EMPTY);
  }

  public RemoveContactsResponse(List<String> user_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Every construction path, including build(), stores the value returned by
    // Internal.immutableCopyOf here.
    this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userIds = Internal.copyOf("user_ids", user_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RemoveContactsResponse)) return false;
    RemoveContactsResponse o = (RemoveContactsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && user_ids.equals(o.user_ids);
  }

  @Override
  public int hashCode() {
    // The hash is cached per instance, and 0 stands for "not computed". For unknown fields hashing
    // to 1 and ids hashing to 10, the result is 1 * 37 + 10 = 47.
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
    // The leading ", " of the ids part is replaced by the header. With no ids the buffer is empty
    // and the output is RemoveContactsResponse{}.
    return builder.replace(0, 2, "RemoveContactsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RemoveContactsResponse, Builder> {
    public List<String> userIds;

    public Builder() {
      // The builder starts from an empty mutable list, so decode can append ids one at a time.
      // Calling build() without adding any ids gives an empty list.
      userIds = Internal.newMutableList();
    }

    @Override
    public RemoveContactsResponse build() {
      return new RemoveContactsResponse(userIds, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RemoveContactsResponse extends ProtoAdapter<RemoveContactsResponse> {
    ProtoAdapter_RemoveContactsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveContactsResponse.class);
    }

    @Override
    public int encodedSize(RemoveContactsResponse value) {
      // This must count the same bytes that encode writes: each id with its tag and length prefix,
      // plus the unknown bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.user_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveContactsResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveContactsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            // Each tag-1 occurrence adds one id, appended in the order read.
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
    public RemoveContactsResponse redact(RemoveContactsResponse value) {
      Builder builder = value.newBuilder();
      // The unknown fields are dropped and the ids are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
