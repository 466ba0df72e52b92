/*
 * Describes one user as an immutable protobuf message: a required ID and status, optional name,
 * avatar key and department strings, and a map of localized names. The nested adapter decodes by
 * presetting defaults on a Builder, applying each tag in stream order, merging every map entry it
 * meets, and then building. Encoding writes the fields in tag order, skipping null strings, and
 * then writes the unknown fields. The map is unmodifiable inside the message and handed out as a
 * mutable copy by newBuilder, so edits happen only on a Builder. A status number that
 * LarkUserStatus does not define is kept as an unknown field instead of failing the read.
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
import java.util.Map;

import okio.ByteString;

public final class LarkUser extends Message<LarkUser, LarkUser.Builder> {
  public static final ProtoAdapter<LarkUser> ADAPTER = new ProtoAdapter_LarkUser();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_USER_ID = "";

  /**
   * decode also presets USER_UNKNOWN, so a missing or unrecognized status tag leaves the user in
   * this state.
   */
  public static final LarkUserStatus DEFAULT_USER_STATUS = LarkUserStatus.USER_UNKNOWN;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_AVATAR_KEY = "";

  public static final String DEFAULT_DEPARTMENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String user_id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.LarkUserStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LarkUserStatus user_status;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Keys and values are both strings. On the wire, each entry travels as its own tag-4 record
   * holding one key and one value.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> i18n_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_key;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String department;

  public LarkUser(String user_id, LarkUserStatus user_status, String name, Map<String, String> i18n_name, String avatar_key, String department) {
    this(user_id, user_status, name, i18n_name, avatar_key, department, ByteString.EMPTY);
  }

  public LarkUser(String user_id, LarkUserStatus user_status, String name, Map<String, String> i18n_name, String avatar_key, String department, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.user_status = user_status;
    this.name = name;
    // The map is stored as an unmodifiable copy, so later changes to the caller's or the builder's
    // map do not show through in this message.
    this.i18n_name = Internal.immutableCopyOf("i18n_name", i18n_name);
    this.avatar_key = avatar_key;
    this.department = department;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.user_status = user_status;
    builder.name = name;
    // The builder gets a fresh mutable copy, so edits on the builder leave this message's map
    // unchanged.
    builder.i18n_name = Internal.copyOf("i18n_name", i18n_name);
    builder.avatar_key = avatar_key;
    builder.department = department;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LarkUser)) return false;
    LarkUser o = (LarkUser) other;
    // Required fields are compared with equals directly, and optional strings with
    // Internal.equals, which accepts nulls. Maps compare entry by entry, so an empty map differs
    // from one with entries.
    return unknownFields().equals(o.unknownFields())
        && user_id.equals(o.user_id)
        && user_status.equals(o.user_status)
        && Internal.equals(name, o.name)
        && i18n_name.equals(o.i18n_name)
        && Internal.equals(avatar_key, o.avatar_key)
        && Internal.equals(department, o.department);
  }

  @Override
  public int hashCode() {
    // The hash is computed once into the inherited hashCode field and reused while it is non-zero.
    // The map's hash is the sum of its entry hashes, so entry order does not change it.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_id.hashCode();
      result = result * 37 + user_status.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + i18n_name.hashCode();
      result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
      result = result * 37 + (department != null ? department.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", user_id=").append(user_id);
    builder.append(", user_status=").append(user_status);
    if (name != null) builder.append(", name=").append(name);
    // An empty map is left out, so a user built with only the required fields prints as
    // LarkUser{user_id=u1, user_status=USER_IDLE}.
    if (!i18n_name.isEmpty()) builder.append(", i18n_name=").append(i18n_name);
    if (avatar_key != null) builder.append(", avatar_key=").append(avatar_key);
    if (department != null) builder.append(", department=").append(department);
    return builder.replace(0, 2, "LarkUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LarkUser, Builder> {
    public String user_id;

    public LarkUserStatus user_status;

    public String name;

    /**
     * The map has no setter; callers put entries into this field directly, and the constructor
     * makes sure it starts empty rather than null.
     */
    public Map<String, String> i18n_name;

    public String avatar_key;

    public String department;

    public Builder() {
      i18n_name = Internal.newMutableMap();
    }

    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder setUserStatus(LarkUserStatus user_status) {
      this.user_status = user_status;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setAvatarKey(String avatar_key) {
      this.avatar_key = avatar_key;
      return this;
    }

    public Builder setDepartment(String department) {
      this.department = department;
      return this;
    }

    @Override
    public LarkUser build() {
      // Both required fields are checked together, so the error can name every missing one at
      // once, such as both user_id and user_status when neither was set.
      if (user_id == null
          || user_status == null) {
        throw Internal.missingRequiredFields(user_id, "user_id",
            user_status, "user_status");
      }
      return new LarkUser(user_id, user_status, name, i18n_name, avatar_key, department, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LarkUser extends ProtoAdapter<LarkUser> {
    private final ProtoAdapter<Map<String, String>> i18nNameAdapter;
    ProtoAdapter_LarkUser() {
      super(FieldEncoding.LENGTH_DELIMITED, LarkUser.class);
      // One map adapter is built per adapter instance and reused. It treats each entry as a nested
      // message with the key at tag 1 and the value at tag 2.
      this.i18nNameAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(LarkUser value) {
      // The map term adds one tagged entry per pair, and an empty map contributes 0. For example,
      // user_id "u1" costs 1 + 1 + 2 = 4 bytes and USER_BUSY costs 1 + 1 = 2, so a user with only
      // those fields is 6 bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
          + LarkUserStatus.ADAPTER.encodedSizeWithTag(2, value.user_status)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + i18nNameAdapter.encodedSizeWithTag(4, value.i18n_name)
          + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar_key) : 0)
          + (value.department != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.department) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LarkUser value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      // Required fields are written unconditionally; the optional strings below are skipped when
      // null.
      LarkUserStatus.ADAPTER.encodeWithTag(writer, 2, value.user_status);
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      }
      i18nNameAdapter.encodeWithTag(writer, 4, value.i18n_name);
      if (value.avatar_key != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar_key);
      }
      if (value.department != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.department);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LarkUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets let a payload missing user_id or user_status still build, with "" and
      // USER_UNKNOWN, and give the optional strings "" instead of null.
      builder.setUserId("");
      builder.setUserStatus(LarkUserStatus.USER_UNKNOWN);
      builder.setName("");
      builder.setAvatarKey("");
      builder.setDepartment("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUserId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.setUserStatus(LarkUserStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.setName(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record decodes to a one-entry map that is merged into the builder's map; if
          // a key is seen twice, the later value is kept.
          case 4: builder.i18n_name.putAll(i18nNameAdapter.decode(reader)); break;
          case 5: builder.setAvatarKey(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setDepartment(ProtoAdapter.STRING.decode(reader)); break;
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
    public LarkUser redact(LarkUser value) {
      // Only unknown fields are dropped; the name, map, avatar key and department are kept as they
      // are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
