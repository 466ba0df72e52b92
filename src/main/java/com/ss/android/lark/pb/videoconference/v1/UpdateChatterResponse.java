/*
 * Defines an immutable Wire protobuf message that holds one optional string at tag 1 named
 * message. It is built through the constructors or Builder, and the nested adapter reads it from
 * the wire into a Builder tag by tag. The static ADAPTER is given to the Message superclass and
 * does the sizing, writing, reading and redacting. Tags the adapter does not know are kept as
 * unknown bytes, written after the known field, and included in equals and hashCode.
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
 * An empty message means success.
 */
public final class UpdateChatterResponse extends Message<UpdateChatterResponse, UpdateChatterResponse.Builder> {
  public static final ProtoAdapter<UpdateChatterResponse> ADAPTER = new ProtoAdapter_UpdateChatterResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This class never applies this value: a wire body with no tag 1 decodes to message null, while
   * "" is written as a 2-byte field and decodes back to "".
   */
  public static final String DEFAULT_MESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  public UpdateChatterResponse(String message) {
    // Uses an empty unknown-field set.
    this(message, ByteString.EMPTY);
  }

  public UpdateChatterResponse(String message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message = message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message = message;
    // Copies both the field and the unknown bytes into the new builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateChatterResponse)) return false;
    UpdateChatterResponse o = (UpdateChatterResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(message, o.message);
  }

  @Override
  public int hashCode() {
    // The cached value sits in the inherited hashCode field; 0 marks "not computed", so a true
    // hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (message != null ? message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Its leading ", " is replaced on the next line, so message "ok" prints
    // UpdateChatterResponse{message=ok}, and a null message prints UpdateChatterResponse{}.
    if (message != null) builder.append(", message=").append(message);
    return builder.replace(0, 2, "UpdateChatterResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateChatterResponse, Builder> {
    public String message;

    public Builder() {
    }

    @Override
    public UpdateChatterResponse build() {
      return new UpdateChatterResponse(message, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateChatterResponse extends ProtoAdapter<UpdateChatterResponse> {
    ProtoAdapter_UpdateChatterResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateChatterResponse.class);
    }

    @Override
    public int encodedSize(UpdateChatterResponse value) {
      // Must equal the bytes encode writes; message "ok" is a key byte, a length byte and two
      // UTF-8 bytes, 4 in all, and null adds nothing.
      return (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateChatterResponse value) throws IOException {
      // Only null is left out, so an empty string is still written and stays distinct from an
      // absent field.
      if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateChatterResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the message end; a repeated tag 1 overwrites the
      // previous value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.message = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Reads an unrecognized tag with the raw adapter for its wire type and keeps it for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Returns the reader to the outer bounds saved by beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateChatterResponse redact(UpdateChatterResponse value) {
      // Drops only the unknown bytes; message itself is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
