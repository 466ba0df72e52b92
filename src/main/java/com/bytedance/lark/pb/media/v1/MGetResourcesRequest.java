/*
 * Defines a Wire protobuf request message that carries a repeated list of nested Set entries and
 * two optional booleans, along with the adapter that turns it into bytes and back. Callers fill a
 * Builder, whose build() hands the fields to the constructor that freezes the list, and
 * newBuilder() goes the other way when a copy needs editing. ProtoAdapter_MGetResourcesRequest
 * sizes, writes and reads the three tags, calling Set.ADAPTER once per list element, and keeps
 * unrecognised tags as unknown fields so they survive a decode and re-encode. Each Set works the
 * same way at its own level, with its own Builder and adapter.
 */
package com.bytedance.lark.pb.media.v1;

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
 * Fetches several resources at once.
 */
public final class MGetResourcesRequest extends Message<MGetResourcesRequest, MGetResourcesRequest.Builder> {
  /**
   * One shared adapter. Every constructor passes it to the Message superclass, and the WireField
   * annotations of other messages refer to it by name.
   */
  public static final ProtoAdapter<MGetResourcesRequest> ADAPTER = new ProtoAdapter_MGetResourcesRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are for callers only: the constructors never substitute them. An unset field
   * therefore stays null and is left out of the encoding, while an explicit false is still
   * written.
   */
  public static final Boolean DEFAULT_FROM_LOCAL = false;

  public static final Boolean DEFAULT_IS_REACTION = false;

  /**
   * Repeated field: each element is written as its own tag-1 record, and an empty list writes
   * nothing at all.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.lark.pb.media.v1.MGetResourcesRequest$Set#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MGetResourcesRequest.Set> sets;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean from_local;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_reaction;

  public MGetResourcesRequest(List<MGetResourcesRequest.Set> sets, Boolean from_local, Boolean is_reaction) {
    this(sets, from_local, is_reaction, ByteString.EMPTY);
  }

  /**
   * Used by build() and by decoding. unknownFields holds the bytes of tags this class does not
   * recognise, so encoding writes them back unchanged.
   */
  public MGetResourcesRequest(List<MGetResourcesRequest.Set> sets, Boolean from_local, Boolean is_reaction, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's list do not reach this message
    // and the list cannot be changed through sets.
    this.sets = Internal.immutableCopyOf("sets", sets);
    this.from_local = from_local;
    this.is_reaction = is_reaction;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits through the builder leave this message untouched.
    builder.sets = Internal.copyOf("sets", sets);
    builder.from_local = from_local;
    builder.is_reaction = is_reaction;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetResourcesRequest)) return false;
    MGetResourcesRequest o = (MGetResourcesRequest) other;
    return unknownFields().equals(o.unknownFields())
        && sets.equals(o.sets)
        && Internal.equals(from_local, o.from_local)
        && Internal.equals(is_reaction, o.is_reaction);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 is simply recomputed on each call and gets the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + sets.hashCode();
      result = result * 37 + (from_local != null ? from_local.hashCode() : 0);
      result = result * 37 + (is_reaction != null ? is_reaction.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!sets.isEmpty()) builder.append(", sets=").append(sets);
    if (from_local != null) builder.append(", from_local=").append(from_local);
    if (is_reaction != null) builder.append(", is_reaction=").append(is_reaction);
    // Each present field adds a leading comma and space, and replace(0, 2, ...) swaps the first
    // pair for the class name. With no fields the builder is empty, replace clamps its end to
    // length 0, and the result is MGetResourcesRequest{}.
    return builder.replace(0, 2, "MGetResourcesRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MGetResourcesRequest, Builder> {
    public List<MGetResourcesRequest.Set> sets;

    public Boolean from_local;

    public Boolean is_reaction;

    public Builder() {
      sets = Internal.newMutableList();
    }

    /**
     * Replaces the whole list rather than appending to it, and rejects any null element before
     * storing it.
     */
    public Builder sets(List<MGetResourcesRequest.Set> sets) {
      Internal.checkElementsNotNull(sets);
      this.sets = sets;
      return this;
    }

    public Builder from_local(Boolean from_local) {
      this.from_local = from_local;
      return this;
    }

    public Builder is_reaction(Boolean is_reaction) {
      this.is_reaction = is_reaction;
      return this;
    }

    @Override
    public MGetResourcesRequest build() {
      return new MGetResourcesRequest(sets, from_local, is_reaction, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MGetResourcesRequest extends ProtoAdapter<MGetResourcesRequest> {
    ProtoAdapter_MGetResourcesRequest() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MGetResourcesRequest.class);
    }

    @Override
    public int encodedSize(MGetResourcesRequest value) {
      // Must agree byte for byte with encode. Example: with an empty sets list, from_local true
      // and is_reaction null, the total is 1 byte for the tag-2 key plus 1 byte for the varint
      // value, so 2, plus any unknown bytes.
      return MGetResourcesRequest.Set.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sets)
          + (value.from_local != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.from_local) : 0)
          + (value.is_reaction != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_reaction) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetResourcesRequest value) throws IOException {
      MGetResourcesRequest.Set.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sets);
      if (value.from_local != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.from_local);
      if (value.is_reaction != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_reaction);
      // Unknown fields go after the known tags, so bytes decoded from unrecognised tags are passed
      // on unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetResourcesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bytes bounded by beginMessage are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one Set, so the entries accumulate in the order they appear
          // on the wire.
          case 1: builder.sets.add(MGetResourcesRequest.Set.ADAPTER.decode(reader)); break;
          // If the same scalar tag appears twice, the later value overwrites the earlier one.
          case 2: builder.from_local = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.is_reaction = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored, so it
            // reappears when the message is encoded again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Needs the token from beginMessage to finish this message and leave the reader positioned
      // after it.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MGetResourcesRequest redact(MGetResourcesRequest value) {
      Builder builder = value.newBuilder();
      // Redacts each Set in place through its own adapter. The two booleans are kept, and the
      // unknown fields are then removed from the copy.
      Internal.redactElements(builder.sets, MGetResourcesRequest.Set.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One entry of the request's list: two optional strings and two optional nested parameter
   * messages. Like the outer message, it is built through its Builder and encoded by
   * ProtoAdapter_Set.
   */
  public static final class Set extends Message<Set, Set.Builder> {
    public static final ProtoAdapter<Set> ADAPTER = new ProtoAdapter_Set();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply these defaults either. A null key or path is omitted from the
     * encoding, while an empty string is written.
     */
    public static final String DEFAULT_KEY = "";

    public static final String DEFAULT_PATH = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String key;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String path;

    @WireField(
        tag = 3,
        adapter = "com.bytedance.lark.pb.media.v1.AvatarResourceParams#ADAPTER"
    )
    public final AvatarResourceParams avatar_params;

    @WireField(
        tag = 4,
        adapter = "com.bytedance.lark.pb.media.v1.AvatarFsUnitParams#ADAPTER"
    )
    public final AvatarFsUnitParams avatar_fs_unit_params;

    public Set(String key, String path, AvatarResourceParams avatar_params, AvatarFsUnitParams avatar_fs_unit_params) {
      this(key, path, avatar_params, avatar_fs_unit_params, ByteString.EMPTY);
    }

    /**
     * Stores each value exactly as given; build() and decode() also reach the object through this
     * constructor.
     */
    public Set(String key, String path, AvatarResourceParams avatar_params, AvatarFsUnitParams avatar_fs_unit_params, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.key = key;
      this.path = path;
      this.avatar_params = avatar_params;
      this.avatar_fs_unit_params = avatar_fs_unit_params;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.key = key;
      builder.path = path;
      builder.avatar_params = avatar_params;
      builder.avatar_fs_unit_params = avatar_fs_unit_params;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Set)) return false;
      Set o = (Set) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(key, o.key)
          && Internal.equals(path, o.path)
          && Internal.equals(avatar_params, o.avatar_params)
          && Internal.equals(avatar_fs_unit_params, o.avatar_fs_unit_params);
    }

    @Override
    public int hashCode() {
      // Cached in the same way as the outer message's hash, with 0 meaning not yet computed.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (key != null ? key.hashCode() : 0);
        result = result * 37 + (path != null ? path.hashCode() : 0);
        result = result * 37 + (avatar_params != null ? avatar_params.hashCode() : 0);
        result = result * 37 + (avatar_fs_unit_params != null ? avatar_fs_unit_params.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (key != null) builder.append(", key=").append(key);
      if (path != null) builder.append(", path=").append(path);
      if (avatar_params != null) builder.append(", avatar_params=").append(avatar_params);
      if (avatar_fs_unit_params != null) builder.append(", avatar_fs_unit_params=").append(avatar_fs_unit_params);
      // Returns Set{} when all four fields are null, by the same clamped replace as the outer
      // toString.
      return builder.replace(0, 2, "Set{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Set, Builder> {
      public String key;

      public String path;

      public AvatarResourceParams avatar_params;

      public AvatarFsUnitParams avatar_fs_unit_params;

      public Builder() {
      }

      public Builder key(String key) {
        this.key = key;
        return this;
      }

      public Builder path(String path) {
        this.path = path;
        return this;
      }

      public Builder avatarParams(AvatarResourceParams avatar_params) {
        this.avatar_params = avatar_params;
        return this;
      }

      public Builder avatar_fs_unit_params(AvatarFsUnitParams avatar_fs_unit_params) {
        this.avatar_fs_unit_params = avatar_fs_unit_params;
        return this;
      }

      @Override
      public Set build() {
        return new Set(key, path, avatar_params, avatar_fs_unit_params, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_Set extends ProtoAdapter<Set> {
      ProtoAdapter_Set() {
        super(FieldEncoding.LENGTH_DELIMITED, Set.class);
      }

      @Override
      public int encodedSize(Set value) {
        // Each present field adds its tagged size, and a nested message adds its key, a length
        // prefix and its own encoded size. Example: key "ab" alone gives 1 key byte, 1 length byte
        // and 2 data bytes, so 4.
        return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
            + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.path) : 0)
            + (value.avatar_params != null ? AvatarResourceParams.ADAPTER.encodedSizeWithTag(3, value.avatar_params) : 0)
            + (value.avatar_fs_unit_params != null ? AvatarFsUnitParams.ADAPTER.encodedSizeWithTag(4, value.avatar_fs_unit_params) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Set value) throws IOException {
        if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
        if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path);
        if (value.avatar_params != null) AvatarResourceParams.ADAPTER.encodeWithTag(writer, 3, value.avatar_params);
        if (value.avatar_fs_unit_params != null) AvatarFsUnitParams.ADAPTER.encodeWithTag(writer, 4, value.avatar_fs_unit_params);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Set decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.path = ProtoAdapter.STRING.decode(reader); break;
            // A nested message read here replaces any earlier one under the same tag; the two are
            // not merged.
            case 3: builder.avatar_params = AvatarResourceParams.ADAPTER.decode(reader); break;
            case 4: builder.avatar_fs_unit_params = AvatarFsUnitParams.ADAPTER.decode(reader); break;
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
      public Set redact(Set value) {
        Builder builder = value.newBuilder();
        // Nested parameters are redacted through their own adapters, while key and path are kept
        // as they are.
        if (builder.avatar_params != null) builder.avatar_params = AvatarResourceParams.ADAPTER.redact(builder.avatar_params);
        if (builder.avatar_fs_unit_params != null) builder.avatar_fs_unit_params = AvatarFsUnitParams.ADAPTER.redact(builder.avatar_fs_unit_params);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
