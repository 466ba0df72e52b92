/*
 * Holds the state of one live broadcast as an immutable Wire message: two flags and three strings,
 * each optional, plus any unknown fields. Builder and newBuilder move values between the immutable
 * form and a mutable copy. ADAPTER converts the message to protobuf bytes by writing each non-null
 * field under tags 1 to 5 and then the retained unknown bytes. Decoding reverses this, keeping the
 * last value seen for each tag and storing tags it does not model so that they are written back.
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

import okio.ByteString;

/**
 * Live stream of a meeting.
 */
public final class LiveInfo extends Message<LiveInfo, LiveInfo.Builder> {
  public static final ProtoAdapter<LiveInfo> ADAPTER = new ProtoAdapter_LiveInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, builder and adapter do not apply the DEFAULT_ constants, so an unset field
   * stays null. Null is not the same as false or a non-null string, because null is omitted from
   * the encoding while false and strings are written.
   */
  public static final Boolean DEFAULT_IS_LIVING = false;

  public static final String DEFAULT_LIVE_ID = "";

  public static final String DEFAULT_LIVE_NAME = "";

  public static final String DEFAULT_LIVE_URL = "";

  public static final Boolean DEFAULT_ALLOW_EXTERNAL = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_living;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean allow_external;

  public LiveInfo(Boolean is_living, String live_id, String live_name, String live_url, Boolean allow_external) {
    this(is_living, live_id, live_name, live_url, allow_external, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here, including Builder.build and decode.
   */
  public LiveInfo(Boolean is_living, String live_id, String live_name, String live_url, Boolean allow_external, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_living = is_living;
    this.live_id = live_id;
    this.live_name = live_name;
    this.live_url = live_url;
    this.allow_external = allow_external;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_living = is_living;
    builder.live_id = live_id;
    builder.live_name = live_name;
    builder.live_url = live_url;
    builder.allow_external = allow_external;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveInfo)) return false;
    LiveInfo o = (LiveInfo) other;
    // Boolean fields are compared as objects, so a null flag and a false flag are not equal here.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_living, o.is_living)
        && Internal.equals(live_id, o.live_id)
        && Internal.equals(live_name, o.live_name)
        && Internal.equals(live_url, o.live_url)
        && Internal.equals(allow_external, o.allow_external);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result*37 plus its hash, with null counting as 0.
      // Boolean.hashCode gives 1231 for true and 1237 for false, so an is_living of false and one
      // left null hash differently.
      result = result * 37 + (is_living != null ? is_living.hashCode() : 0);
      result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
      result = result * 37 + (live_name != null ? live_name.hashCode() : 0);
      result = result * 37 + (live_url != null ? live_url.hashCode() : 0);
      result = result * 37 + (allow_external != null ? allow_external.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_living != null) builder.append(", is_living=").append(is_living);
    if (live_id != null) builder.append(", live_id=").append(live_id);
    if (live_name != null) builder.append(", live_name=").append(live_name);
    if (live_url != null) builder.append(", live_url=").append(live_url);
    if (allow_external != null) builder.append(", allow_external=").append(allow_external);
    // replace(0, 2, ...) overwrites the leading comma and space of the first present field. With
    // every field null the output is LiveInfo{}.
    return builder.replace(0, 2, "LiveInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveInfo, Builder> {
    public Boolean is_living;

    public String live_id;

    public String live_name;

    public String live_url;

    public Boolean allow_external;

    public Builder() {
    }

    @Override
    public LiveInfo build() {
      return new LiveInfo(is_living, live_id, live_name, live_url, allow_external, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveInfo extends ProtoAdapter<LiveInfo> {
    ProtoAdapter_LiveInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveInfo.class);
    }

    @Override
    public int encodedSize(LiveInfo value) {
      // For example, is_living set to false costs 2 bytes, a key byte for tag 1 and one varint
      // byte, while null costs nothing. A live_url of ten ASCII characters costs 12 bytes.
      return (value.is_living != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_living) : 0)
          + (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.live_id) : 0)
          + (value.live_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.live_name) : 0)
          + (value.live_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.live_url) : 0)
          + (value.allow_external != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.allow_external) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveInfo value) throws IOException {
      // Fields are written in tag order, 1 to 5, followed by the unknown bytes, which must match
      // encodedSize exactly.
      if (value.is_living != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_living);
      if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.live_id);
      if (value.live_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.live_name);
      if (value.live_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.live_url);
      if (value.allow_external != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.allow_external);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so that the reader stops at the end of this
      // message's length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last value read wins for every
          // known field.
          case 1: builder.is_living = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.live_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.live_name = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.live_url = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.allow_external = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags this class does not model are read by wire type and stored, so encode writes
            // them back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveInfo redact(LiveInfo value) {
      // No field is flagged redacted, so redaction keeps all five fields and drops only the
      // unknown data.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
