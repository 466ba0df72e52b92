/*
 * Defines a Wire message with no fields of its own, which serves as a container for a binding-type
 * enum and a nested account message holding a binding id, a nick name and a binding type. The
 * outer message keeps only unknown fields. Its adapter stores every decoded tag as raw data and
 * writes the same bytes back, so its equality, hashing and size depend on those bytes alone. The
 * nested LiveAccountData follows the usual pattern: constructors or its Builder create immutable
 * instances, newBuilder copies them back, and its adapter writes non-null fields by tag before the
 * unknown bytes. An unrecognised binding-type number read from the wire survives as an unknown
 * field instead of being lost.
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

import okio.ByteString;

/**
 * Types of a live stream account binding.
 */
public final class LiveBindingData extends Message<LiveBindingData, LiveBindingData.Builder> {
  /**
   * The constructor passes this to Message, and callers use it to read and write the outer
   * message, whose only content is unknown data.
   */
  public static final ProtoAdapter<LiveBindingData> ADAPTER = new ProtoAdapter_LiveBindingData();

  private static final long serialVersionUID = 0L;

  public LiveBindingData() {
    this(ByteString.EMPTY);
  }

  /**
   * The only state is the unknown-field bytes, so two instances are equal exactly when those bytes
   * are equal.
   */
  public LiveBindingData(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveBindingData)) return false;
    LiveBindingData o = (LiveBindingData) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is cached in the field inherited from Message and is derived only from the unknown
    // bytes. A computed value of 0 is not cached and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // No field is ever appended, so the builder is empty and replace(0, 2, ...) only inserts the
    // prefix. The result is LiveBindingData{} whatever unknown data the instance holds.
    return builder.replace(0, 2, "LiveBindingData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveBindingData, Builder> {
    public Builder() {
    }

    @Override
    public LiveBindingData build() {
      return new LiveBindingData(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveBindingData extends ProtoAdapter<LiveBindingData> {
    ProtoAdapter_LiveBindingData() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveBindingData.class);
    }

    @Override
    public int encodedSize(LiveBindingData value) {
      // The size equals the retained unknown bytes, which matches encode because it writes nothing
      // else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveBindingData value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveBindingData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no known fields, every tag lands here. Each one is read by its wire type and
          // stored, so decoding and then encoding gives the fields back in the order they were
          // read.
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
    public LiveBindingData redact(LiveBindingData value) {
      Builder builder = value.newBuilder();
      // Redaction drops all unknown data, so the result equals a freshly built empty instance.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum BINDING_TYPE implements WireEnum {
    UNKNOWN(0),
    TIKTOK_APP(1);

    /**
     * This adapter throws EnumConstantNotFoundException for numbers other than 0 and 1, and the
     * LiveAccountData decoder catches it.
     */
    public static final ProtoAdapter<BINDING_TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(BINDING_TYPE.class);

    private final int value;

    BINDING_TYPE(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static BINDING_TYPE fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return TIKTOK_APP;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // Returns the number given to the constant: UNKNOWN writes 0 and the other constant writes
      // 1.
      return value;
    }
  }

  /**
   * A separate message with its own ADAPTER. The outer class has no field of this type, so nesting
   * it here does not put it into the outer message's encoding.
   */
  public static final class LiveAccountData extends Message<LiveAccountData, LiveAccountData.Builder> {
    public static final ProtoAdapter<LiveAccountData> ADAPTER = new ProtoAdapter_LiveAccountData();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors, the builder nor the adapter substitute these defaults. A null
     * binding_id or nick_name stays null and is left out when encoding.
     */
    public static final String DEFAULT_BINDING_ID = "";

    public static final String DEFAULT_NICK_NAME = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String binding_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nick_name;

    @WireField(
        tag = 3,
        adapter = "com.ss.android.lark.pb.videoconference.v1.LiveBindingData$BINDING_TYPE#ADAPTER"
    )
    public final LiveBindingData.BINDING_TYPE binding_type;

    public LiveAccountData(String binding_id, String nick_name, LiveBindingData.BINDING_TYPE binding_type) {
      this(binding_id, nick_name, binding_type, ByteString.EMPTY);
    }

    /**
     * Every construction path ends here. unknownFields keeps the bytes of tags other than 1 to 3
     * and of unrecognised binding-type numbers.
     */
    public LiveAccountData(String binding_id, String nick_name, LiveBindingData.BINDING_TYPE binding_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.binding_id = binding_id;
      this.nick_name = nick_name;
      this.binding_type = binding_type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.binding_id = binding_id;
      builder.nick_name = nick_name;
      builder.binding_type = binding_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LiveAccountData)) return false;
      LiveAccountData o = (LiveAccountData) other;
      // Unknown bytes take part in equality, so two accounts with identical fields can still be
      // unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(binding_id, o.binding_id)
          && Internal.equals(nick_name, o.nick_name)
          && Internal.equals(binding_type, o.binding_type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Each field is folded in as result*37 plus its hash, with null counting as 0. With all
        // three fields null, the value is the unknown-field hash times 37 cubed, and a computed 0
        // is not cached.
        result = result * 37 + (binding_id != null ? binding_id.hashCode() : 0);
        result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
        result = result * 37 + (binding_type != null ? binding_type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (binding_id != null) builder.append(", binding_id=").append(binding_id);
      if (nick_name != null) builder.append(", nick_name=").append(nick_name);
      if (binding_type != null) builder.append(", binding_type=").append(binding_type);
      // Fields are appended only when non-null, so with none set, replace turns the empty builder
      // into LiveAccountData{}.
      return builder.replace(0, 2, "LiveAccountData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveAccountData, Builder> {
      public String binding_id;

      public String nick_name;

      public LiveBindingData.BINDING_TYPE binding_type;

      public Builder() {
      }

      @Override
      public LiveAccountData build() {
        return new LiveAccountData(binding_id, nick_name, binding_type, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_LiveAccountData extends ProtoAdapter<LiveAccountData> {
      ProtoAdapter_LiveAccountData() {
        super(FieldEncoding.LENGTH_DELIMITED, LiveAccountData.class);
      }

      @Override
      public int encodedSize(LiveAccountData value) {
        // For example, a binding_id of three ASCII characters costs 5 bytes: one key byte, one
        // length byte and three UTF-8 bytes. A binding_type with value 1 costs 2 bytes.
        return (value.binding_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.binding_id) : 0)
            + (value.nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick_name) : 0)
            + (value.binding_type != null ? LiveBindingData.BINDING_TYPE.ADAPTER.encodedSizeWithTag(3, value.binding_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LiveAccountData value) throws IOException {
        // Tags are written in ascending order and the unknown bytes last. The total written must
        // equal encodedSize.
        if (value.binding_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.binding_id);
        if (value.nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick_name);
        if (value.binding_type != null) LiveBindingData.BINDING_TYPE.ADAPTER.encodeWithTag(writer, 3, value.binding_type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LiveAccountData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token pairs with endMessage so that reading stops at the end of this nested
        // message's length.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated tag overwrites the earlier string, so the last value read wins.
            case 1: builder.binding_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.nick_name = ProtoAdapter.STRING.decode(reader); break;
            case 3: {
              try {
                builder.binding_type = LiveBindingData.BINDING_TYPE.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // Keeps an unrecognised binding-type number as an unknown varint under tag 3 so
                // that re-encoding does not lose it. binding_type keeps its previous value, which
                // is null unless an earlier tag 3 was decoded.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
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
      public LiveAccountData redact(LiveAccountData value) {
        // No field carries a redacted flag, so the copy keeps all three fields and loses only its
        // unknown data.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
