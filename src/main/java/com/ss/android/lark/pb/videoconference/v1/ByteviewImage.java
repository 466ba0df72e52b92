/*
 * Immutable protobuf message, built on the Wire runtime, that describes an image by keys,
 * dimensions, size, an optional ByteviewCrypto value, a string map and two deprecated URL lists.
 * Instances come either from the Builder, whose build passes its collections to the constructor to
 * be copied into unmodifiable ones, or from ProtoAdapter_ByteviewImage.decode, which fills a
 * Builder tag by tag. The shared ADAPTER writes fields in tag order and then appends any unknown
 * fields kept from decoding, so tags this class does not know survive a decode and re-encode.
 * newBuilder turns an instance back into a mutable Builder for edits.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class ByteviewImage extends Message<ByteviewImage, ByteviewImage.Builder> {
  /**
   * Single adapter handed to every instance through the constructor's super call; encoding, size
   * calculation, decoding and redaction all go through it.
   */
  public static final ProtoAdapter<ByteviewImage> ADAPTER = new ProtoAdapter_ByteviewImage();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match the values decode presets on its builder before reading tags: 0 for the
   * integers and an empty string for the strings.
   */
  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final Integer DEFAULT_SECURE_WIDTH = 0;

  public static final Integer DEFAULT_SECURE_HEIGHT = 0;

  public static final Integer DEFAULT_SIZE = 0;

  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_SECURE_KEY = "";

  public static final String DEFAULT_FS_UNIT = "";

  /**
   * Image key
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  /**
   * Repeated field: each tag-2 entry read by decode appends one element, and an empty list writes
   * nothing.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  @Deprecated
  public final List<String> urls;

  /**
   * Image width
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer width;

  /**
   * Image height
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer height;

  /**
   * secure image key
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String secure_key;

  /**
   * secure image url
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  @Deprecated
  public final List<String> secure_urls;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer secure_width;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer secure_height;

  @WireField(
      tag = 9,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewCrypto#ADAPTER"
  )
  @Nullable
  public final ByteviewCrypto crypto;

  /**
   * Image size
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer size;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fs_unit;

  /**
   * Carried on the wire as repeated tag-12 entries; never null in a built instance, because the
   * constructor copies it.
   */
  @WireField(
      tag = 12,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  /**
   * Convenience constructor for a message with no unknown fields.
   */
  public ByteviewImage(String key, List<String> urls, Integer width, Integer height,
      String secure_key, List<String> secure_urls, Integer secure_width, Integer secure_height,
      @Nullable ByteviewCrypto crypto, Integer size, String fs_unit, Map<String, String> params) {
    this(key, urls, width, height, secure_key, secure_urls, secure_width, secure_height, crypto, size, fs_unit, params, ByteString.EMPTY);
  }

  /**
   * Internal.immutableCopyOf throws NullPointerException naming the field when a list or map is
   * null, and otherwise stores an unmodifiable copy, so later changes to the caller's collections
   * never reach this message. Scalar fields and crypto are stored as given and may be null.
   */
  public ByteviewImage(String key, List<String> urls, Integer width, Integer height,
      String secure_key, List<String> secure_urls, Integer secure_width, Integer secure_height,
      @Nullable ByteviewCrypto crypto, Integer size, String fs_unit, Map<String, String> params,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.urls = Internal.immutableCopyOf("urls", urls);
    this.width = width;
    this.height = height;
    this.secure_key = secure_key;
    this.secure_urls = Internal.immutableCopyOf("secure_urls", secure_urls);
    this.secure_width = secure_width;
    this.secure_height = secure_height;
    this.crypto = crypto;
    this.size = size;
    this.fs_unit = fs_unit;
    this.params = Internal.immutableCopyOf("params", params);
  }

  /**
   * The lists and map are copied into mutable ones so the builder can edit them without touching
   * this immutable instance. Unknown fields are carried over so they survive a rebuild.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.urls = Internal.copyOf("urls", urls);
    builder.width = width;
    builder.height = height;
    builder.secureKey = secure_key;
    builder.secureUrls = Internal.copyOf("secure_urls", secure_urls);
    builder.secureWidth = secure_width;
    builder.secureHeight = secure_height;
    builder.crypto = crypto;
    builder.size = size;
    builder.fsUnit = fs_unit;
    builder.params = Internal.copyOf("params", params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ByteviewImage)) return false;
    ByteviewImage other = (ByteviewImage) o;
    // Nullable fields are compared with Internal.equals, which treats two nulls as equal; the
    // lists and map are compared directly because the constructor guarantees they are non-null.
    return unknownFields().equals(other.unknownFields())
        && Internal.equals(key, other.key)
        && urls.equals(other.urls)
        && Internal.equals(width, other.width)
        && Internal.equals(height, other.height)
        && Internal.equals(secure_key, other.secure_key)
        && secure_urls.equals(other.secure_urls)
        && Internal.equals(secure_width, other.secure_width)
        && Internal.equals(secure_height, other.secure_height)
        && Internal.equals(crypto, other.crypto)
        && Internal.equals(size, other.size)
        && Internal.equals(fs_unit, other.fs_unit)
        && params.equals(other.params);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, and a null field adds 0, so the
      // order of the fields affects the hash.
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + urls.hashCode();
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (secure_key != null ? secure_key.hashCode() : 0);
      result = result * 37 + secure_urls.hashCode();
      result = result * 37 + (secure_width != null ? secure_width.hashCode() : 0);
      result = result * 37 + (secure_height != null ? secure_height.hashCode() : 0);
      result = result * 37 + (crypto != null ? crypto.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (fs_unit != null ? fs_unit.hashCode() : 0);
      result = result * 37 + params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", and empty collections are skipped.
    if (key != null) builder.append(", key=").append(key);
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (secure_key != null) builder.append(", secure_key=").append(secure_key);
    if (!secure_urls.isEmpty()) builder.append(", secure_urls=").append(secure_urls);
    if (secure_width != null) builder.append(", secure_width=").append(secure_width);
    if (secure_height != null) builder.append(", secure_height=").append(secure_height);
    if (crypto != null) builder.append(", crypto=").append(crypto);
    if (size != null) builder.append(", size=").append(size);
    if (fs_unit != null) builder.append(", fs_unit=").append(fs_unit);
    if (!params.isEmpty()) builder.append(", params=").append(params);
    // The leading separator is replaced by the class name: key "a" and width 3 give ", key=a,
    // width=3", which becomes "ByteviewImage{key=a, width=3}". With nothing set, the result is
    // "ByteviewImage{}".
    return builder.replace(0, 2, "ByteviewImage{").append('}').toString();
  }

  /**
   * Mutable builder whose public fields use camelCase names, while the message fields use
   * snake_case.
   */
  public static final class Builder extends Message.Builder<ByteviewImage, Builder> {
    public String key;

    public List<String> urls;

    public Integer width;

    public Integer height;

    public String secureKey;

    public List<String> secureUrls;

    public Integer secureWidth;

    public Integer secureHeight;

    public ByteviewCrypto crypto;

    public Integer size;

    public String fsUnit;

    public Map<String, String> params;

    /**
     * Collections start as empty mutable containers so decode can add to them directly; there are
     * no setters for urls, secureUrls or params.
     */
    public Builder() {
      urls = Internal.newMutableList();
      secureUrls = Internal.newMutableList();
      params = Internal.newMutableMap();
    }

    /**
     * Image key
     */
    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    /**
     * Image width
     */
    public Builder setWidth(Integer width) {
      this.width = width;
      return this;
    }

    /**
     * Image height
     */
    public Builder setHeight(Integer height) {
      this.height = height;
      return this;
    }

    /**
     * secure image key
     */
    public Builder setSecureKey(String secure_key) {
      this.secureKey = secure_key;
      return this;
    }

    public Builder setSecureWidth(Integer secure_width) {
      this.secureWidth = secure_width;
      return this;
    }

    public Builder setSecureHeight(Integer secure_height) {
      this.secureHeight = secure_height;
      return this;
    }

    public Builder setCrypto(ByteviewCrypto crypto) {
      this.crypto = crypto;
      return this;
    }

    /**
     * Image size
     */
    public Builder setSize(Integer size) {
      this.size = size;
      return this;
    }

    public Builder setFsUnit(String fs_unit) {
      this.fsUnit = fs_unit;
      return this;
    }

    @Override
    public ByteviewImage build() {
      return buildImage();
    }

    /**
     * Runs no validation: null scalars and a null crypto pass through. The constructor copies the
     * builder's collections, so the builder can be changed or reused after building.
     */
    public ByteviewImage buildImage() {
      return new ByteviewImage(key, urls, width, height, secureKey, secureUrls, secureWidth, secureHeight, crypto, size, fsUnit, params, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ByteviewImage extends ProtoAdapter<ByteviewImage> {
    /**
     * Map adapter reused for tag 12; each entry is written under its own tag and decoded one entry
     * at a time.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ByteviewImage() {
      // LENGTH_DELIMITED because the message is embedded in a parent as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ByteviewImage.class);
    }

    @Override
    public int encodedSize(ByteviewImage value) {
      // Must add up to exactly the bytes that encode writes. Null scalars add 0 and are also
      // skipped in encode, empty lists and maps add 0, and the raw unknown-field bytes are counted
      // last.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.urls)
          + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.height) : 0)
          + (value.secure_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.secure_key) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.secure_urls)
          + (value.secure_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.secure_width) : 0)
          + (value.secure_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.secure_height) : 0)
          + (value.crypto != null ? ByteviewCrypto.ADAPTER.encodedSizeWithTag(9, value.crypto) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.size) : 0)
          + (value.fs_unit != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.fs_unit) : 0)
          + params.encodedSizeWithTag(12, value.params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ByteviewImage value) throws IOException {
      // Fields are written in tag order and null ones are omitted. A decoded instance has its
      // scalars preset, so a width of 0 read back is written out again explicitly as 0.
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.urls);
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
      if (value.secure_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.secure_key);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.secure_urls);
      if (value.secure_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.secure_width);
      if (value.secure_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.secure_height);
      if (value.crypto != null) ByteviewCrypto.ADAPTER.encodeWithTag(writer, 9, value.crypto);
      if (value.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.size);
      if (value.fs_unit != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.fs_unit);
      params.encodeWithTag(writer, 12, value.params);
      // Unknown fields kept from decoding are appended unchanged after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ByteviewImage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of these presets, a decoded message has non-null key, sizes, secure fields and
      // fs_unit even when those tags are absent; crypto stays null when tag 9 is missing.
      builder.setKey("");
      builder.setWidth(0);
      builder.setHeight(0);
      builder.setSecureKey("");
      builder.setSecureWidth(0);
      builder.setSecureHeight(0);
      builder.setSize(0);
      builder.setFsUnit("");
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A scalar tag that appears twice
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.setKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setHeight(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setSecureKey(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.secureUrls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setSecureWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.setSecureHeight(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.setCrypto(ByteviewCrypto.ADAPTER.decode(reader)); break;
          case 10: builder.setSize(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.setFsUnit(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-12 occurrence holds one entry; putAll merges it in, so a later duplicate key
          // replaces the earlier value.
          case 12: builder.params.putAll(params.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw according to their wire encoding and kept so encode
            // can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token that call returned.
      reader.endMessage(token);
      return builder.buildImage();
    }

    @Override
    public ByteviewImage redact(ByteviewImage value) {
      Builder builder = value.newBuilder();
      // Only the nested crypto message is redacted; no field of this type is removed itself, but
      // unknown fields are dropped.
      if (builder.crypto != null) builder.crypto = ByteviewCrypto.ADAPTER.redact(builder.crypto);
      builder.clearUnknownFields();
      return builder.buildImage();
    }
  }
}
