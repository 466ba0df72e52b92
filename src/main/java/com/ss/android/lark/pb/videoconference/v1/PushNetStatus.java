/*
 * Defines an immutable protobuf message that carries one network-quality level, together with its
 * enum, its Builder and its Wire adapter. To change an instance, call newBuilder, which copies the
 * field and the retained unknown fields into a mutable Builder; Builder.build then refuses to
 * create a message without net_status. The adapter's encode writes tag 1 and then the
 * unknown-field bytes. Its decode fills a Builder tag by tag and finishes with build. If the wire
 * carries an enum number with no matching constant, decoding does not fail; the number is kept as
 * an unknown field.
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
 * equals and hashCode both include the unknown fields. Two instances with the same net_status but
 * different retained unknown tags are therefore not equal.
 */
public final class PushNetStatus extends Message<PushNetStatus, PushNetStatus.Builder> {
  public static final ProtoAdapter<PushNetStatus> ADAPTER = new ProtoAdapter_PushNetStatus();

  private static final long serialVersionUID = 0L;

  /**
   * decode presets the same value, but it writes the literal directly. Changing this constant
   * alone does not change how a message without tag 1 decodes.
   */
  public static final NetStatus DEFAULT_NET_STATUS = NetStatus.EXCELLENT;

  /**
   * The field is REQUIRED. Builder.build throws when it is null, so instances made through the
   * Builder or the adapter always have a value here.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PushNetStatus$NetStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final NetStatus net_status;

  public PushNetStatus(NetStatus net_status) {
    this(net_status, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the encoded bytes of tags that this class does not model. encode appends
   * them after tag 1, so they survive a decode and re-encode round trip.
   */
  public PushNetStatus(NetStatus net_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.net_status = net_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.net_status = net_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushNetStatus)) return false;
    PushNetStatus o = (PushNetStatus) other;
    return unknownFields().equals(o.unknownFields())
        && net_status.equals(o.net_status);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning "not computed yet". A
    // hash that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + net_status.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", net_status=").append(net_status);
    // The leading ", " is replaced by the class prefix. For WEAK this gives
    // "PushNetStatus{net_status=WEAK}".
    return builder.replace(0, 2, "PushNetStatus{").append('}').toString();
  }

  public enum NetStatus implements WireEnum {
    /**
     * 网络非常好
     */
    EXCELLENT(1),

    /**
     * 网络在质量检测中
     */
    EVALUATING(2),

    /**
     * 网络不好
     */
    WEAK(3),

    /**
     * 网络不可用
     */
    NET_UNAVAILABLE(4),

    /**
     * 会议服务不可用
     */
    SERVICE_UNAVAILABLE(5),

    /**
     * 离线
     */
    OFFLINE(6);

    /**
     * The adapter converts wire ints to constants. When decode meets an int with no constant, it
     * throws EnumConstantNotFoundException, which the message adapter catches.
     */
    public static final ProtoAdapter<NetStatus> ADAPTER = ProtoAdapter.newEnumAdapter(NetStatus.class);

    private final int value;

    private NetStatus(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static NetStatus fromValue(int value) {
      // Only 1 through 6 map to constants. Any other int, including 0, returns null.
      switch (value) {
        case 1: return EXCELLENT;
        case 2: return EVALUATING;
        case 3: return WEAK;
        case 4: return NET_UNAVAILABLE;
        case 5: return SERVICE_UNAVAILABLE;
        case 6: return OFFLINE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * The fields are public and mutable, and the Builder does no validation until build is called.
   */
  public static final class Builder extends Message.Builder<PushNetStatus, Builder> {
    public NetStatus net_status;

    public Builder() {
    }

    public Builder setNetStatus(NetStatus net_status) {
      this.net_status = net_status;
      return this;
    }

    @Override
    public PushNetStatus build() {
      // Internal.missingRequiredFields throws an exception that names the missing field, so a null
      // here never becomes a message.
      if (net_status == null) {
        throw Internal.missingRequiredFields(net_status, "net_status");
      }
      return new PushNetStatus(net_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushNetStatus extends ProtoAdapter<PushNetStatus> {
    ProtoAdapter_PushNetStatus() {
      // LENGTH_DELIMITED means that when this message is nested inside another one, it is written
      // as a length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, PushNetStatus.class);
    }

    @Override
    public int encodedSize(PushNetStatus value) {
      // Example: WEAK needs one byte for the tag-1 key and one varint byte for the value 3, so the
      // size is 2 plus the unknown-field byte count.
      return NetStatus.ADAPTER.encodedSizeWithTag(1, value.net_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushNetStatus value) throws IOException {
      NetStatus.ADAPTER.encodeWithTag(writer, 1, value.net_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushNetStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting EXCELLENT lets a payload without tag 1 still pass the required check in build.
      builder.setNetStatus(NetStatus.EXCELLENT);
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. The token from beginMessage must be
      // handed back to endMessage afterwards.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.setNetStatus(NetStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: the wire value 9 has no constant, so (1, VARINT, 9) is stored as an
              // unknown field and net_status keeps its previous value, such as the preset
              // EXCELLENT.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // An unrecognised tag is read raw in its own wire encoding and kept, so encode can
            // write it out again.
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
    public PushNetStatus redact(PushNetStatus value) {
      Builder builder = value.newBuilder();
      // Redaction only drops the unknown fields. net_status is kept as is, and because it is
      // already set, build cannot fail here.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
