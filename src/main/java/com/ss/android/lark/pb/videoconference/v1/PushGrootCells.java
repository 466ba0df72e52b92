/*
 * Carries an optional channel descriptor and an ordered list of cells, and turns them into
 * protobuf bytes and back with the Wire runtime. Instances are immutable. To change one, call
 * newBuilder(), which copies the fields and unknown fields into a Builder, then build() to get a
 * new message. ADAPTER handles encode, decode, size and redact, and it hands the nested
 * ChannelMeta and each GrootCell to their own adapters. Tags it has no case for are kept as
 * unknown fields, so decoding and then re-encoding does not lose them.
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

/**
 * Cells pushed on a groot channel.
 */
public final class PushGrootCells extends Message<PushGrootCells, PushGrootCells.Builder> {
  /**
   * Shared adapter that every constructor passes to the Message super constructor, so all
   * instances encode and decode through it.
   */
  public static final ProtoAdapter<PushGrootCells> ADAPTER = new ProtoAdapter_PushGrootCells();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PushGrootCells$ChannelMeta#ADAPTER"
  )
  public final PushGrootCells.ChannelMeta channel_meta;

  /**
   * On the wire each cell is its own tag-2 entry, and decode appends the cells in the order they
   * are read.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.GrootCell#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GrootCell> cells;

  public PushGrootCells(PushGrootCells.ChannelMeta channel_meta, List<GrootCell> cells) {
    this(channel_meta, cells, ByteString.EMPTY);
  }

  /**
   * Both constructors end here; the two-argument form passes ByteString.EMPTY, meaning no unknown
   * fields.
   */
  public PushGrootCells(PushGrootCells.ChannelMeta channel_meta, List<GrootCell> cells, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel_meta = channel_meta;
    this.cells = Internal.immutableCopyOf("cells", cells);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel_meta = channel_meta;
    builder.cells = Internal.copyOf("cells", cells);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushGrootCells)) return false;
    PushGrootCells o = (PushGrootCells) other;
    // Unknown fields take part in equality: two messages with the same channel_meta and cells but
    // different kept unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel_meta, o.channel_meta)
        && cells.equals(o.cells);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on every call. Fields are folded in as result * 37 +
    // field hash, in the order unknown fields, channel_meta, cells.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (channel_meta != null ? channel_meta.hashCode() : 0);
      result = result * 37 + cells.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (channel_meta != null) builder.append(", channel_meta=").append(channel_meta);
    if (!cells.isEmpty()) builder.append(", cells=").append(cells);
    // Each present field was appended with a leading ", ", and replace swaps those first two
    // characters for the class name. With nothing set, the builder is empty, replace clamps its
    // end to length 0, and the result is "PushGrootCells{}".
    return builder.replace(0, 2, "PushGrootCells{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PushGrootCells, Builder> {
    public PushGrootCells.ChannelMeta channel_meta;

    public List<GrootCell> cells;

    public Builder() {
      // Starts with an empty mutable list so that decode can add() each cell as it arrives.
      cells = Internal.newMutableList();
    }

    @Override
    public PushGrootCells build() {
      return new PushGrootCells(channel_meta, cells, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushGrootCells extends ProtoAdapter<PushGrootCells> {
    ProtoAdapter_PushGrootCells() {
      super(FieldEncoding.LENGTH_DELIMITED, PushGrootCells.class);
    }

    @Override
    public int encodedSize(PushGrootCells value) {
      // Must match encode byte for byte. A null channel_meta adds 0, the cells add one tagged
      // entry per element (0 for an empty list), and kept unknown bytes are counted as they are.
      return (value.channel_meta != null ? PushGrootCells.ChannelMeta.ADAPTER.encodedSizeWithTag(1, value.channel_meta) : 0)
          + GrootCell.ADAPTER.asRepeated().encodedSizeWithTag(2, value.cells)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushGrootCells value) throws IOException {
      if (value.channel_meta != null) PushGrootCells.ChannelMeta.ADAPTER.encodeWithTag(writer, 1, value.channel_meta);
      GrootCell.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cells);
      // Unknown fields are written after the known ones, so re-encoding a decoded message still
      // carries the fields this class has no tag for.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushGrootCells decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message scope opened by beginMessage is used up;
      // endMessage(token) then closes that scope.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each read overwrites the last, so the final
          // channel_meta wins.
          case 1: builder.channel_meta = PushGrootCells.ChannelMeta.ADAPTER.decode(reader); break;
          case 2: builder.cells.add(GrootCell.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored as an
            // unknown field instead of being dropped.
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
    public PushGrootCells redact(PushGrootCells value) {
      Builder builder = value.newBuilder();
      // Redaction reaches one level down: the nested channel_meta and every cell go through their
      // own adapters' redact, and the unknown fields are cleared.
      if (builder.channel_meta != null) builder.channel_meta = PushGrootCells.ChannelMeta.ADAPTER.redact(builder.channel_meta);
      Internal.redactElements(builder.cells, GrootCell.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Names the channel the cells belong to: a GrootChannel enum at tag 1 and a string id at tag 2.
   * Both are optional and null when absent, and encode, size, equals and toString skip a null
   * field.
   */
  public static final class ChannelMeta extends Message<ChannelMeta, ChannelMeta.Builder> {
    public static final ProtoAdapter<ChannelMeta> ADAPTER = new ProtoAdapter_ChannelMeta();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CHANNEL_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.GrootChannel#ADAPTER"
    )
    public final GrootChannel channel;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    public ChannelMeta(GrootChannel channel, String channel_id) {
      this(channel, channel_id, ByteString.EMPTY);
    }

    public ChannelMeta(GrootChannel channel, String channel_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.channel = channel;
      this.channel_id = channel_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.channel = channel;
      builder.channel_id = channel_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ChannelMeta)) return false;
      ChannelMeta o = (ChannelMeta) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(channel, o.channel)
          && Internal.equals(channel_id, o.channel_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (channel != null ? channel.hashCode() : 0);
        result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (channel != null) builder.append(", channel=").append(channel);
      if (channel_id != null) builder.append(", channel_id=").append(channel_id);
      return builder.replace(0, 2, "ChannelMeta{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChannelMeta, Builder> {
      public GrootChannel channel;

      public String channel_id;

      public Builder() {
      }

      @Override
      public ChannelMeta build() {
        return new ChannelMeta(channel, channel_id, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_ChannelMeta extends ProtoAdapter<ChannelMeta> {
      ProtoAdapter_ChannelMeta() {
        super(FieldEncoding.LENGTH_DELIMITED, ChannelMeta.class);
      }

      @Override
      public int encodedSize(ChannelMeta value) {
        return (value.channel != null ? GrootChannel.ADAPTER.encodedSizeWithTag(1, value.channel) : 0)
            + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChannelMeta value) throws IOException {
        if (value.channel != null) GrootChannel.ADAPTER.encodeWithTag(writer, 1, value.channel);
        if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChannelMeta decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              // A number with no GrootChannel constant makes decode throw
              // EnumConstantNotFoundException. The catch keeps that number as a tag-1 varint
              // unknown field, so channel stays null but the number is written again on re-encode.
              try {
                builder.channel = GrootChannel.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.channel_id = ProtoAdapter.STRING.decode(reader); break;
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
      public ChannelMeta redact(ChannelMeta value) {
        // Both declared fields are kept as they are; only the unknown fields are removed.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
