/*
 * Response message holding a repeated list of Contact entries, encoded and decoded through its
 * nested adapter, with Contact's own adapter handling each element. The Builder starts with an
 * empty list, and decoding appends to it once per tag-1 entry in wire order, so a response with no
 * contacts decodes to an empty list, not null. Other tags are kept as unknown fields and written
 * back after the contacts. Equality and hashing use the list directly, and toString leaves it out
 * when it is empty.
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
 * Recommended contacts.
 */
public final class PromoteContactResponse extends Message<PromoteContactResponse, PromoteContactResponse.Builder> {
  public static final ProtoAdapter<PromoteContactResponse> ADAPTER = new ProtoAdapter_PromoteContactResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Contact> users;

  public PromoteContactResponse(List<Contact> users) {
    this(users, ByteString.EMPTY);
  }

  public PromoteContactResponse(List<Contact> users, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.users = Internal.immutableCopyOf("users", users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.users = Internal.copyOf("users", users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PromoteContactResponse)) return false;
    PromoteContactResponse o = (PromoteContactResponse) other;
    return unknownFields().equals(o.unknownFields())
        && users.equals(o.users);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A list hash depends on element order, so the same contacts in a different order hash
      // differently and also compare unequal.
      result = result * 37 + users.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as "PromoteContactResponse{}".
    if (!users.isEmpty()) builder.append(", users=").append(users);
    return builder.replace(0, 2, "PromoteContactResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PromoteContactResponse, Builder> {
    public List<Contact> users;

    public Builder() {
      // Starting with an empty list lets decode add to it directly, and a message with no tag-1
      // entries builds with an empty list.
      users = Internal.newMutableList();
    }

    @Override
    public PromoteContactResponse build() {
      return new PromoteContactResponse(users, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PromoteContactResponse extends ProtoAdapter<PromoteContactResponse> {
    ProtoAdapter_PromoteContactResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PromoteContactResponse.class);
    }

    @Override
    public int encodedSize(PromoteContactResponse value) {
      // The repeated adapter writes each Contact as its own tag-1 length-delimited entry. The size
      // therefore sums a key byte, a length prefix and the encoded Contact for each element, and
      // an empty list adds 0.
      return Contact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PromoteContactResponse value) throws IOException {
      Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PromoteContactResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one Contact and appends it, so the order on the wire
          // becomes the order in the list.
          case 1: builder.users.add(Contact.ADAPTER.decode(reader)); break;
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
    public PromoteContactResponse redact(PromoteContactResponse value) {
      Builder builder = value.newBuilder();
      // Each contact is replaced by its redacted form through Contact.ADAPTER before this
      // message's own unknown fields are cleared.
      Internal.redactElements(builder.users, Contact.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
