/*
 * Wraps one optional status enum for a channel and turns it into protobuf bytes and back through
 * ADAPTER. The Status enum has only UNKNOWN, so any other number received ends up in the unknown
 * fields rather than in status. Messages are immutable: newBuilder() followed by Builder.build()
 * gives a changed copy.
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
 * State of a groot channel.
 */
public final class PushGrootChannelStatus extends Message<PushGrootChannelStatus, PushGrootChannelStatus.Builder> {
  public static final ProtoAdapter<PushGrootChannelStatus> ADAPTER = new ProtoAdapter_PushGrootChannelStatus();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PushGrootChannelStatus$Status#ADAPTER"
  )
  public final PushGrootChannelStatus.Status status;

  public PushGrootChannelStatus(PushGrootChannelStatus.Status status) {
    this(status, ByteString.EMPTY);
  }

  public PushGrootChannelStatus(PushGrootChannelStatus.Status status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // status may be null, which means the field is absent. Encode, encodedSize, equals, hashCode
    // and toString all skip it then.
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushGrootChannelStatus)) return false;
    PushGrootChannelStatus o = (PushGrootChannelStatus) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Same caching rule as the other messages: 0 means not yet computed, and the result is the
      // unknown-field hash times 37 plus the status hash.
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "PushGrootChannelStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PushGrootChannelStatus, Builder> {
    public PushGrootChannelStatus.Status status;

    public Builder() {
    }

    @Override
    public PushGrootChannelStatus build() {
      return new PushGrootChannelStatus(status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushGrootChannelStatus extends ProtoAdapter<PushGrootChannelStatus> {
    ProtoAdapter_PushGrootChannelStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, PushGrootChannelStatus.class);
    }

    @Override
    public int encodedSize(PushGrootChannelStatus value) {
      // Only null is skipped, so UNKNOWN (0) is still written. The key byte 0x08 plus the value
      // byte 0x00 give an encodedSize of 2 when there are no unknown fields.
      return (value.status != null ? PushGrootChannelStatus.Status.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushGrootChannelStatus value) throws IOException {
      if (value.status != null) PushGrootChannelStatus.Status.ADAPTER.encodeWithTag(writer, 1, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushGrootChannelStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // Any number other than 0 throws EnumConstantNotFoundException, and the catch stores
              // it as a tag-1 varint unknown field. For example, number 5 leaves status null, yet
              // re-encoding still writes tag 1 with value 5.
              builder.status = PushGrootChannelStatus.Status.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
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
    public PushGrootChannelStatus redact(PushGrootChannelStatus value) {
      // Status holds nothing to redact. The copy only loses its unknown fields, and those can
      // include a status number that had no constant.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Maps status constants to the numbers used on the wire: getValue() gives the number written,
   * and fromValue maps it back.
   */
  public enum Status implements WireEnum {
    UNKNOWN(0);

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Status fromValue(int value) {
      // Only 0 has a constant here.
      switch (value) {
        case 0: return UNKNOWN;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
