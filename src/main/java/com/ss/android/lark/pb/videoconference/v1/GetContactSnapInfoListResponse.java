/*
 * Defines the immutable protobuf reply holding a list of Contact entries at repeated tag 1 and an
 * optional 64-bit new_time at tag 2. The constructor copies the list into an unmodifiable one, and
 * newBuilder copies it back into a mutable list, so instances stay fixed while builders can be
 * changed. The adapter encodes each contact as its own tag-1 record, writes new_time only when it
 * is non-null and appends unknown fields; decode appends each tag-1 record in order to the
 * Builder's list. Redaction runs Contact's adapter over every element and drops unknown fields.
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

public final class GetContactSnapInfoListResponse extends Message<GetContactSnapInfoListResponse, GetContactSnapInfoListResponse.Builder> {
  public static final ProtoAdapter<GetContactSnapInfoListResponse> ADAPTER = new ProtoAdapter_GetContactSnapInfoListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default for new_time; neither build() nor decode applies it.
   */
  public static final Long DEFAULT_NEW_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Contact> contact_users;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long new_time;

  public GetContactSnapInfoListResponse(List<Contact> contact_users, Long new_time) {
    this(contact_users, new_time, ByteString.EMPTY);
  }

  public GetContactSnapInfoListResponse(List<Contact> contact_users, Long new_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an immutable list means later changes to the caller's or a builder's list do
    // not reach this message.
    this.contact_users = Internal.immutableCopyOf("contact_users", contact_users);
    this.new_time = new_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets callers add or remove contacts on the builder without affecting this
    // instance.
    builder.contactUsers = Internal.copyOf("contact_users", contact_users);
    builder.newTime = new_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetContactSnapInfoListResponse)) return false;
    GetContactSnapInfoListResponse o = (GetContactSnapInfoListResponse) other;
    // Lists compare element by element in order, so the same contacts in a different order make
    // unequal replies; new_time goes through a null-tolerant comparison.
    return unknownFields().equals(o.unknownFields())
        && contact_users.equals(o.contact_users)
        && Internal.equals(new_time, o.new_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + contact_users.hashCode();
      result = result * 37 + (new_time != null ? new_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list and a null new_time are left out, so a reply with contacts but no time prints
    // only contact_users.
    if (!contact_users.isEmpty()) builder.append(", contact_users=").append(contact_users);
    if (new_time != null) builder.append(", new_time=").append(new_time);
    return builder.replace(0, 2, "GetContactSnapInfoListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetContactSnapInfoListResponse, Builder> {
    /**
     * The Builder has no setter for this list, so callers add contacts to it directly, as decode
     * does.
     */
    public List<Contact> contactUsers;

    public Long newTime;

    public Builder() {
      // Starts with an empty mutable list so adding contacts never meets null.
      contactUsers = Internal.newMutableList();
    }

    public Builder setNewTime(Long newTime) {
      this.newTime = newTime;
      return this;
    }

    @Override
    public GetContactSnapInfoListResponse build() {
      return new GetContactSnapInfoListResponse(contactUsers, newTime, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetContactSnapInfoListResponse extends ProtoAdapter<GetContactSnapInfoListResponse> {
    ProtoAdapter_GetContactSnapInfoListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetContactSnapInfoListResponse.class);
    }

    @Override
    public int encodedSize(GetContactSnapInfoListResponse value) {
      // The repeated adapter sums each contact's tagged, length-prefixed size; an empty list adds
      // 0 bytes.
      return Contact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contact_users)
          + (value.new_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.new_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetContactSnapInfoListResponse value) throws IOException {
      // Each contact is written as a separate tag-1 entry in list order; an empty list writes
      // nothing.
      Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contact_users);
      if (value.new_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.new_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetContactSnapInfoListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset to null, so a decoded reply without field 2 has new_time null, and encode()
      // will not write it.
      builder.setNewTime(null);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record is appended, so the list keeps the order found in the input.
          case 1: builder.contactUsers.add(Contact.ADAPTER.decode(reader)); break;
          case 2: builder.setNewTime(ProtoAdapter.INT64.decode(reader)); break;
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
    public GetContactSnapInfoListResponse redact(GetContactSnapInfoListResponse value) {
      Builder builder = value.newBuilder();
      // Each element is replaced in place by its redacted form through Contact.ADAPTER; new_time
      // is kept.
      Internal.redactElements(builder.contactUsers, Contact.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
