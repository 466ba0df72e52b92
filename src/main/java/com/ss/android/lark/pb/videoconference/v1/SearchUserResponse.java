/*
 * Carries the result list of a user search as a Wire protobuf message. Each entry pairs a contact
 * record with a flag saying whether that person is already a contact. Messages are immutable:
 * newBuilder() copies the fields into a mutable Builder, and build() or buildResponse() makes a
 * new message from it. The nested adapters turn messages into bytes and back. Each repeated tag 1
 * decodes to one FoundUser, appended in wire order. Unrecognised tags are kept as unknown fields
 * and written back out on re-encode.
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

/** 搜索用户返回结果*/
public final class SearchUserResponse extends Message<SearchUserResponse, SearchUserResponse.Builder> {
  /**
   * One shared adapter is used for encode, decode and redact, and the constructor hands it to the
   * Message base class.
   */
  public static final ProtoAdapter<SearchUserResponse> ADAPTER = new ProtoAdapter_SearchUserResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SearchUserResponse$FoundUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FoundUser> found_users;

  public SearchUserResponse(List<FoundUser> found_users) {
    this(found_users, ByteString.EMPTY);
  }

  public SearchUserResponse(List<FoundUser> found_users, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later edits to the caller's list or a builder's list do not
    // change this message.
    this.found_users = Internal.immutableCopyOf("found_users", found_users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so adding to builder.foundUsers leaves this message
    // untouched.
    builder.foundUsers = Internal.copyOf("found_users", found_users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchUserResponse)) return false;
    SearchUserResponse o = (SearchUserResponse) other;
    // Two responses are equal only when the user lists match element by element in order and the
    // retained unknown bytes match too.
    return unknownFields().equals(o.unknownFields())
        && found_users.equals(o.found_users);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A result
    // that happens to be 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + found_users.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", ", and replace(0, 2, ...) then swaps that
    // first separator for the class name. With an empty list the buffer is empty and the result is
    // "SearchUserResponse{}".
    if (!found_users.isEmpty()) builder.append(", found_users=").append(found_users);
    return builder.replace(0, 2, "SearchUserResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_SearchUserResponse extends ProtoAdapter<SearchUserResponse> {
    ProtoAdapter_SearchUserResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchUserResponse.class);
    }

    @Override
    public int encodedSize(SearchUserResponse value) {
      // Must agree byte for byte with encode. The repeated adapter sizes every element with tag 1,
      // giving zero for an empty list, and the raw length of the unknown fields is added.
      return FoundUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.found_users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchUserResponse value) throws IOException {
      FoundUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.found_users);
      // Unknown fields kept from decoding are written after the known ones, so fields this class
      // does not declare survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchUserResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of the bounds opened by beginMessage, so a nested message is
      // read without running into its parent.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Tag 1 may appear any number of times, and each occurrence decodes one FoundUser and
          // appends it. Two entries on the wire yield a list of two in the same order.
          case 1: builder.foundUsers.add(FoundUser.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field rather than dropped.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public SearchUserResponse redact(SearchUserResponse value) {
      Builder builder = value.newBuilder();
      // Each nested FoundUser is redacted through its own adapter, and unknown fields are cleared
      // because their contents cannot be inspected.
      Internal.redactElements(builder.foundUsers, FoundUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }

  /** Found User*/
  public static final class FoundUser extends Message<FoundUser, FoundUser.Builder> {
    public static final ProtoAdapter<FoundUser> ADAPTER = new ProtoAdapter_FoundUser();

    private static final long serialVersionUID = 0L;

    /**
     * Default for is_contact. Decode applies the same false before reading, so a missing tag 1
     * means not a contact.
     */
    public static final Boolean DEFAULT_IS_CONTACT = false;

    /** 是否是联系人*/
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED
    )
    public final Boolean is_contact;

    /** 用户信息*/
    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.Contact#ADAPTER",
        label = WireField.Label.REQUIRED
    )
    public final Contact user;

    public FoundUser(Boolean is_contact, Contact user) {
      this(is_contact, user, ByteString.EMPTY);
    }

    public FoundUser(Boolean is_contact, Contact user, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_contact = is_contact;
      this.user = user;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.isContact = is_contact;
      builder.user = user;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof FoundUser)) return false;
      FoundUser o = (FoundUser) other;
      // equals and hashCode call methods on is_contact and user directly, so both must be
      // non-null. buildFoundUser enforces this for instances made through the Builder.
      return unknownFields().equals(o.unknownFields())
          && is_contact.equals(o.is_contact)
          && user.equals(o.user);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + is_contact.hashCode();
        result = result * 37 + user.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", is_contact=").append(is_contact);
      builder.append(", user=").append(user);
      return builder.replace(0, 2, "FoundUser{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FoundUser, Builder> {
      public Boolean isContact;

      public Contact user;

      @Override
      public FoundUser build() {
        return buildFoundUser();
      }

      /** 是否是联系人*/
      public Builder setIsContact(Boolean isContact) {
        this.isContact = isContact;
        return this;
      }

      /** 用户信息*/
      public Builder setUser(Contact user) {
        this.user = user;
        return this;
      }

      public FoundUser buildFoundUser() {
        // Both fields are required, and missingRequiredFields throws naming each null one. For
        // example, a builder with only setIsContact(true) fails naming "user".
        if (isContact == null
            || user == null) {
          throw Internal.missingRequiredFields(
              isContact, "is_contact",
              user, "user"
          );
        }
        return new FoundUser(isContact, user, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_FoundUser extends ProtoAdapter<FoundUser> {
      ProtoAdapter_FoundUser() {
        super(FieldEncoding.LENGTH_DELIMITED, FoundUser.class);
      }

      @Override
      public int encodedSize(FoundUser value) {
        // Both required fields are always sized, with no null checks, matching encode, which
        // always writes tags 1 and 2.
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_contact)
            + Contact.ADAPTER.encodedSizeWithTag(2, value.user)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FoundUser value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_contact);
        Contact.ADAPTER.encodeWithTag(writer, 2, value.user);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FoundUser decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Presets is_contact to false so a message lacking tag 1 still passes the required check.
        // A missing tag 2 has no such default and makes buildFoundUser throw.
        builder.setIsContact(false);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setIsContact(ProtoAdapter.BOOL.decode(reader)); break;
            // If tag 2 repeats, the later Contact replaces the earlier one.
            case 2: builder.setUser(Contact.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.buildFoundUser();
      }

      @Override
      public FoundUser redact(FoundUser value) {
        Builder builder = value.newBuilder();
        // Only the nested Contact is redacted; the is_contact flag is kept as is.
        builder.user = Contact.ADAPTER.redact(builder.user);
        builder.clearUnknownFields();
        return builder.buildFoundUser();
      }
    }
  }

  public static final class Builder extends Message.Builder<SearchUserResponse, Builder> {
    public List<FoundUser> foundUsers;

    public Builder() {
      // Starts with an empty mutable list, so decode can append to it directly.
      foundUsers = Internal.newMutableList();
    }

    @Override
    public SearchUserResponse build() {
      return buildResponse();
    }

    public SearchUserResponse buildResponse() {
      // There are no required fields, so an empty builder yields a response with an empty user
      // list.
      return new SearchUserResponse(foundUsers, super.buildUnknownFields());
    }
  }
}
