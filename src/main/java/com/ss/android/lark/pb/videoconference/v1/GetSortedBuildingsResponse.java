/*
 * Models a reply carrying an ordered list of Building messages on repeated tag 1, and converts it
 * through the Wire ADAPTER. Decode appends one Building per tag 1 record in input order, so
 * callers see the buildings in the order they appear on the wire. The message keeps an
 * unmodifiable copy of the list and the Builder a mutable one; newBuilder copies from message to
 * builder, and build copies back. Redaction runs Building's own redaction on every element and
 * drops unknown fields.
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

public final class GetSortedBuildingsResponse extends Message<GetSortedBuildingsResponse, GetSortedBuildingsResponse.Builder> {
  public static final ProtoAdapter<GetSortedBuildingsResponse> ADAPTER = new ProtoAdapter_GetSortedBuildingsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Building#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Building> buildings;

  public GetSortedBuildingsResponse(List<Building> buildings) {
    this(buildings, ByteString.EMPTY);
  }

  public GetSortedBuildingsResponse(List<Building> buildings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an unmodifiable copy, so the caller's list and the builder's list can
    // change afterwards without affecting this message.
    this.buildings = Internal.immutableCopyOf("buildings", buildings);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a separate mutable list. This lets the redact path replace elements on the
    // builder without touching this message.
    builder.buildings = Internal.copyOf("buildings", buildings);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSortedBuildingsResponse)) return false;
    GetSortedBuildingsResponse o = (GetSortedBuildingsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && buildings.equals(o.buildings);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The result is the unknown-fields hash times 37 plus the list hash, which in turn depends
      // on each Building's hash. It is stored so later calls skip the work.
      result = result * 37 + buildings.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints nothing, leaving "GetSortedBuildingsResponse{}".
    if (!buildings.isEmpty()) builder.append(", buildings=").append(buildings);
    return builder.replace(0, 2, "GetSortedBuildingsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSortedBuildingsResponse, Builder> {
    public List<Building> buildings;

    public Builder() {
      // The list starts empty so that decode can append into it and build never receives null.
      buildings = Internal.newMutableList();
    }

    @Override
    public GetSortedBuildingsResponse build() {
      return new GetSortedBuildingsResponse(buildings, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSortedBuildingsResponse extends ProtoAdapter<GetSortedBuildingsResponse> {
    ProtoAdapter_GetSortedBuildingsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSortedBuildingsResponse.class);
    }

    @Override
    public int encodedSize(GetSortedBuildingsResponse value) {
      // Each Building is a separate length-delimited tag 1 record. For two buildings, the size is
      // two tagged records plus the unknown bytes.
      return Building.ADAPTER.asRepeated().encodedSizeWithTag(1, value.buildings)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSortedBuildingsResponse value) throws IOException {
      Building.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.buildings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSortedBuildingsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Building.ADAPTER reads one nested message, bounded by its own length prefix, and
          // appends it after the buildings already read.
          case 1: builder.buildings.add(Building.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing with the same token ends this message's bounds, so any bytes that follow are left
      // for the enclosing reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetSortedBuildingsResponse redact(GetSortedBuildingsResponse value) {
      Builder builder = value.newBuilder();
      // Each element of the builder's mutable list is replaced by its redacted form. This works
      // because newBuilder supplied a copy rather than the message's unmodifiable list.
      Internal.redactElements(builder.buildings, Building.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
