/*
 * Wire protobuf message that holds a single required string, status, plus any unknown fields. The
 * Builder refuses to build without status. ProtoAdapter_CameraDeviceIdErrorVal always writes
 * status as tag 1 and decodes it with an empty-string preset, so a payload lacking tag 1 still
 * builds.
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

public final class CameraDeviceIdErrorVal extends Message<CameraDeviceIdErrorVal, CameraDeviceIdErrorVal.Builder> {
  public static final ProtoAdapter<CameraDeviceIdErrorVal> ADAPTER = new ProtoAdapter_CameraDeviceIdErrorVal();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_STATUS = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String status;

  /**
   * Convenience constructor for a message with no unknown fields.
   */
  public CameraDeviceIdErrorVal(String status) {
    this(status, ByteString.EMPTY);
  }

  public CameraDeviceIdErrorVal(String status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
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
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CameraDeviceIdErrorVal)) return false;
    CameraDeviceIdErrorVal other = (CameraDeviceIdErrorVal) o;
    // Two messages are equal only when both status and the raw unknown-field bytes match.
    return unknownFields().equals(other.unknownFields())
        && status.equals(other.status);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + status.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // status is always printed because it is required, and replace swaps the leading ", " for the
    // class name, so status "ok" gives CameraDeviceIdErrorVal{status=ok}.
    builder.append(", status=").append(status);
    return builder.replace(0, 2, "CameraDeviceIdErrorVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CameraDeviceIdErrorVal, Builder> {
    public String status;

    public Builder() {
    }

    public Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    @Override
    public CameraDeviceIdErrorVal build() {
      return buildVal();
    }

    /**
     * Throws through Internal.missingRequiredFields when status is null, so a builder never given
     * a status cannot build; an empty string is accepted.
     */
    public CameraDeviceIdErrorVal buildVal() {
      if (status == null) {
        throw Internal.missingRequiredFields(status, "status");
      }
      return new CameraDeviceIdErrorVal(status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CameraDeviceIdErrorVal extends ProtoAdapter<CameraDeviceIdErrorVal> {
    ProtoAdapter_CameraDeviceIdErrorVal() {
      super(FieldEncoding.LENGTH_DELIMITED, CameraDeviceIdErrorVal.class);
    }

    @Override
    public int encodedSize(CameraDeviceIdErrorVal value) {
      // Tag 1 is always counted and written, with no null check, because status is required.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CameraDeviceIdErrorVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CameraDeviceIdErrorVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The empty-string preset lets a payload with no tag 1 decode to status "" instead of
      // failing the required-field check in buildVal. If tag 1 appears more than once, the last
      // value wins.
      builder.setStatus("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.setStatus(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read raw and kept so that re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildVal();
    }

    @Override
    public CameraDeviceIdErrorVal redact(CameraDeviceIdErrorVal value) {
      // status is kept as it is; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildVal();
    }
  }
}
