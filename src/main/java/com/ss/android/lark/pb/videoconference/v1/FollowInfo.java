/*
 * Holds a follow record with four optional strings, a nested Options message of two flags and a
 * repeated list of Characteristic enum values, and converts it to and from protobuf bytes.
 * ProtoAdapter_FollowInfo hands tag 5 to Options.ADAPTER and tag 6 to Characteristic.ADAPTER, so
 * one decode call fills the whole tree through Builders. The characteristics list is mutable in
 * the Builder. It is turned into an immutable list when a message is built, and newBuilder gives a
 * fresh mutable list back. Unknown tags, and enum numbers with no constant, are kept as unknown
 * fields and written after the known fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Document being followed in a meeting.
 */
public final class FollowInfo extends Message<FollowInfo, FollowInfo.Builder> {
  /**
   * Shared codec handed to the Message superclass by the full constructor and used for all
   * encoding and decoding of this type.
   */
  public static final ProtoAdapter<FollowInfo> ADAPTER = new ProtoAdapter_FollowInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_SHARE_ID = "";

  /**
   * Tag 1; like the other string fields, null means absent and is skipped by encode, encodedSize,
   * hashCode and toString.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_id;

  /**
   * Tag 5, a nested message; null is absent, while a present Options with both flags null still
   * encodes as key (5 << 3) | 2 = 42 plus a zero length, 2 bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.ss.android.lark.pb.videoconference.v1.FollowInfo$Options#ADAPTER"
  )
  public final FollowInfo.Options options;

  /**
   * Tag 6, repeated but not packed, so each element is written as its own tag-6 varint; equals,
   * hashCode and toString call methods on this list directly, so it must not be null.
   */
  @WireField(
      tag = 6,
      adapter = "com.ss.android.lark.pb.videoconference.v1.FollowInfo$Characteristic#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FollowInfo.Characteristic> characteristics;

  public FollowInfo(String device_id, String user_id, String url, String share_id, FollowInfo.Options options, List<FollowInfo.Characteristic> characteristics) {
    this(device_id, user_id, url, share_id, options, characteristics, ByteString.EMPTY);
  }

  public FollowInfo(String device_id, String user_id, String url, String share_id, FollowInfo.Options options, List<FollowInfo.Characteristic> characteristics, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
    this.user_id = user_id;
    this.url = url;
    this.share_id = share_id;
    this.options = options;
    // Stored as an immutable copy, so the message keeps its contents even if the caller later
    // changes the list it passed in.
    this.characteristics = Internal.immutableCopyOf("characteristics", characteristics);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.user_id = user_id;
    builder.url = url;
    builder.share_id = share_id;
    builder.options = options;
    // Gives the builder its own mutable copy, so adding to builder.characteristics does not alter
    // this message.
    builder.characteristics = Internal.copyOf("characteristics", characteristics);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowInfo)) return false;
    FollowInfo o = (FollowInfo) other;
    // The list is compared with List.equals, so order matters: [FOLLOW_SPEAKER, UNKNOWN] differs
    // from [UNKNOWN, FOLLOW_SPEAKER]; options compare through Options.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(url, o.url)
        && Internal.equals(share_id, o.share_id)
        && Internal.equals(options, o.options)
        && characteristics.equals(o.characteristics);
  }

  @Override
  public int hashCode() {
    // A hash of 0 means not yet cached; the fields are folded in with a factor of 37 in
    // declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (share_id != null ? share_id.hashCode() : 0);
      result = result * 37 + (options != null ? options.hashCode() : 0);
      // The list hash is added with no null check, because the list is expected to be non-null.
      result = result * 37 + characteristics.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (url != null) builder.append(", url=").append(url);
    if (share_id != null) builder.append(", share_id=").append(share_id);
    if (options != null) builder.append(", options=").append(options);
    // An empty list is left out of the text, the same way null singular fields are.
    if (!characteristics.isEmpty()) builder.append(", characteristics=").append(characteristics);
    return builder.replace(0, 2, "FollowInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FollowInfo, Builder> {
    public String device_id;

    public String user_id;

    public String url;

    public String share_id;

    public FollowInfo.Options options;

    public List<FollowInfo.Characteristic> characteristics;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements without a null check.
      characteristics = Internal.newMutableList();
    }

    @Override
    public FollowInfo build() {
      return new FollowInfo(device_id, user_id, url, share_id, options, characteristics, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_FollowInfo extends ProtoAdapter<FollowInfo> {
    ProtoAdapter_FollowInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowInfo.class);
    }

    @Override
    public int encodedSize(FollowInfo value) {
      // Worked size for the repeated part: characteristics [FOLLOW_SPEAKER] adds one key byte, (6
      // << 3) | 0 = 48, and one value byte, 2, for 2 bytes; an empty list adds 0.
      return (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.share_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.share_id) : 0)
          + (value.options != null ? FollowInfo.Options.ADAPTER.encodedSizeWithTag(5, value.options) : 0)
          + FollowInfo.Characteristic.ADAPTER.asRepeated().encodedSizeWithTag(6, value.characteristics)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowInfo value) throws IOException {
      if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      if (value.share_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.share_id);
      if (value.options != null) FollowInfo.Options.ADAPTER.encodeWithTag(writer, 5, value.options);
      // Writes one tag-6 entry per element in list order and nothing for an empty list, matching
      // the repeated term in encodedSize.
      FollowInfo.Characteristic.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.characteristics);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 to 5 overwrites the earlier value, while each tag 6 appends to the list.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.device_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.share_id = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.options = FollowInfo.Options.ADAPTER.decode(reader); break;
          // A number with no Characteristic constant, such as 9, is not added to the list. It is
          // stored as an unknown varint under tag 6, so encode writes it after every known field,
          // and its place among the listed values is lost.
          case 6: {
            try {
              builder.characteristics.add(FollowInfo.Characteristic.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // The wire type is peeked so the raw adapter reads exactly one field and the next
            // nextTag starts at a field boundary.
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
    public FollowInfo redact(FollowInfo value) {
      Builder builder = value.newBuilder();
      // Options are redacted recursively; the characteristics are enum values and are kept as they
      // are, and unknown fields are dropped.
      if (builder.options != null) builder.options = FollowInfo.Options.ADAPTER.redact(builder.options);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Two optional flags: null means absent, while false is an explicit value that is still written,
   * so null and false stay distinct after a round trip.
   */
  public static final class Options extends Message<Options, Options.Builder> {
    public static final ProtoAdapter<Options> ADAPTER = new ProtoAdapter_Options();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_DEFAULT_FOLLOW = false;

    public static final Boolean DEFAULT_FORCE_FOLLOW = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean default_follow;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean force_follow;

    public Options(Boolean default_follow, Boolean force_follow) {
      this(default_follow, force_follow, ByteString.EMPTY);
    }

    public Options(Boolean default_follow, Boolean force_follow, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.default_follow = default_follow;
      this.force_follow = force_follow;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.default_follow = default_follow;
      builder.force_follow = force_follow;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Options)) return false;
      Options o = (Options) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(default_follow, o.default_follow)
          && Internal.equals(force_follow, o.force_follow);
    }

    @Override
    public int hashCode() {
      // Hash is cached like the outer message, with 0 meaning not yet computed.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (default_follow != null ? default_follow.hashCode() : 0);
        result = result * 37 + (force_follow != null ? force_follow.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (default_follow != null) builder.append(", default_follow=").append(default_follow);
      if (force_follow != null) builder.append(", force_follow=").append(force_follow);
      // With both flags null, replace inserts the prefix into the empty builder and gives
      // "Options{}".
      return builder.replace(0, 2, "Options{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Options, Builder> {
      public Boolean default_follow;

      public Boolean force_follow;

      public Builder() {
      }

      @Override
      public Options build() {
        return new Options(default_follow, force_follow, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_Options extends ProtoAdapter<Options> {
      ProtoAdapter_Options() {
        super(FieldEncoding.LENGTH_DELIMITED, Options.class);
      }

      @Override
      public int encodedSize(Options value) {
        // Worked size: default_follow = true and force_follow = false give key 8 with value 1,
        // then key 16 with value 0, 4 bytes; with both null only the unknown fields count.
        return (value.default_follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.default_follow) : 0)
            + (value.force_follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.force_follow) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Options value) throws IOException {
        if (value.default_follow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.default_follow);
        if (value.force_follow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.force_follow);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Options decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Reads until nextTag returns -1 at the end of the bytes opened by beginMessage; a
        // repeated flag tag keeps the later value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.default_follow = ProtoAdapter.BOOL.decode(reader); break;
            case 2: builder.force_follow = ProtoAdapter.BOOL.decode(reader); break;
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
      public Options redact(Options value) {
        // Nothing is removed but unknown fields; both flags are kept.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Each constant carries the number used on the wire; when decoding meets a number without a
   * constant it raises EnumConstantNotFoundException, which FollowInfo's decode catches.
   */
  public enum Characteristic implements WireEnum {
    UNKNOWN(0),
    STOP_WHEN_NOT_AVAILABLE(1),
    FOLLOW_SPEAKER(2);

    public static final ProtoAdapter<Characteristic> ADAPTER = ProtoAdapter.newEnumAdapter(Characteristic.class);

    private final int value;

    Characteristic(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Characteristic fromValue(int value) {
      // Maps a wire number back to its constant; for example 2 gives FOLLOW_SPEAKER.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return STOP_WHEN_NOT_AVAILABLE;
        case 2: return FOLLOW_SPEAKER;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The number written for this constant; for example STOP_WHEN_NOT_AVAILABLE is written as 1.
      return value;
    }
  }
}
