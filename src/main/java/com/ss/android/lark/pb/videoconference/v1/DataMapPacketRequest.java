/*
 * Wraps a repeated list of Cell messages under field tag 1 as a Wire protobuf message, with a
 * Builder for assembly and a nested adapter that sizes, writes, reads and redacts it. Decoding
 * fills a fresh Builder with one Cell per tag-1 entry and keeps any other tag as unknown fields.
 * It then finishes through buildRequest, which passes the list and the collected unknown fields to
 * the two-argument constructor. The message holds its list through Internal.immutableCopyOf, while
 * newBuilder gives a Builder a list from Internal.copyOf, so edits go through a Builder and a
 * rebuild.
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

public final class DataMapPacketRequest extends Message<DataMapPacketRequest, DataMapPacketRequest.Builder> {
  public static final ProtoAdapter<DataMapPacketRequest> ADAPTER = new ProtoAdapter_DataMapPacketRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Cell#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Cell> cells;

  public DataMapPacketRequest(List<Cell> cells) {
    this(cells, ByteString.EMPTY);
  }

  public DataMapPacketRequest(List<Cell> cells, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cells = Internal.immutableCopyOf("cells", cells);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cells = Internal.copyOf("cells", cells);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DataMapPacketRequest)) return false;
    DataMapPacketRequest o = (DataMapPacketRequest) other;
    return unknownFields().equals(o.unknownFields())
        && cells.equals(o.cells);
  }

  @Override
  public int hashCode() {
    // The hashCode field lives in the Message base class, and 0 means not yet computed. With
    // unknown-field hash u and list hash c, the cached value is u * 37 + c; a result that happens
    // to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cells.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!cells.isEmpty()) builder.append(", cells=").append(cells);
    // Each present field starts with ", ", so replacing the first two characters gives, for
    // example, DataMapPacketRequest{cells=[...]}. With an empty list the builder is empty and the
    // result is DataMapPacketRequest{}.
    return builder.replace(0, 2, "DataMapPacketRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_DataMapPacketRequest extends ProtoAdapter<DataMapPacketRequest> {
    ProtoAdapter_DataMapPacketRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DataMapPacketRequest.class);
    }

    @Override
    public int encodedSize(DataMapPacketRequest value) {
      // Must count exactly the bytes that encode writes: the tagged Cell entries plus the raw
      // unknown-field bytes. An empty list with no unknown fields gives 0.
      return Cell.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cells)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DataMapPacketRequest value) throws IOException {
      Cell.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cells);
      // Unknown fields are written after the known ones, so tags that decode did not recognise
      // survive a decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DataMapPacketRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
      // which closes this message's bounds in the stream.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Repeated field: each tag-1 occurrence appends one decoded Cell, in stream order.
          case 1: builder.cells.add(Cell.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read using its own peeked wire encoding and stored rather than
            // dropped.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public DataMapPacketRequest redact(DataMapPacketRequest value) {
      Builder builder = value.newBuilder();
      // Each Cell is redacted through its own adapter, and the unknown fields are cleared as well.
      Internal.redactElements(builder.cells, Cell.ADAPTER);
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }

  public static final class Builder extends Message.Builder<DataMapPacketRequest, Builder> {
    public List<Cell> cells;

    public Builder() {
      // Starts with an empty mutable list so that decode and callers can add cells directly.
      cells = Internal.newMutableList();
    }

    @Override
    public DataMapPacketRequest build() {
      return buildRequest();
    }

    public DataMapPacketRequest buildRequest() {
      return new DataMapPacketRequest(cells, super.buildUnknownFields());
    }
  }
}
