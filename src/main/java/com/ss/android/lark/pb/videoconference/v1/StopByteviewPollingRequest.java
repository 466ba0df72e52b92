/*
 * Defines an immutable Wire protobuf message with one optional Boolean flag at tag 1, named
 * is_caller. It is created through the constructors, through Builder, or by the nested adapter's
 * decode, which reads tags into a Builder and builds it once the message bounds end. The static
 * ADAPTER is given to the Message superclass and handles size, encode, decode and redact.
 * Unrecognized tags are kept as unknown-field bytes, written after the flag on encode, and
 * included in equality and hashing.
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

public final class StopByteviewPollingRequest extends Message<StopByteviewPollingRequest, StopByteviewPollingRequest.Builder> {
  public static final ProtoAdapter<StopByteviewPollingRequest> ADAPTER = new ProtoAdapter_StopByteviewPollingRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This value is never applied automatically: null, false and true are three separate states,
   * null is omitted from the wire and from toString, and equals treats null and false as
   * different.
   */
  public static final Boolean DEFAULT_IS_CALLER = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_caller;

  public StopByteviewPollingRequest(Boolean is_caller) {
    // Starts with no unknown fields.
    this(is_caller, ByteString.EMPTY);
  }

  public StopByteviewPollingRequest(Boolean is_caller, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_caller = is_caller;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the flag and the unknown bytes, so the builder starts as an exact copy of this
    // message.
    builder.is_caller = is_caller;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopByteviewPollingRequest)) return false;
    StopByteviewPollingRequest o = (StopByteviewPollingRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_caller, o.is_caller);
  }

  @Override
  public int hashCode() {
    // Lazily computed and stored in the inherited hashCode field; a real hash of 0 is
    // indistinguishable from "not computed" and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_caller != null ? is_caller.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is overwritten by the replace on the next line, so is_caller false prints
    // StopByteviewPollingRequest{is_caller=false}, and a null flag prints
    // StopByteviewPollingRequest{}.
    if (is_caller != null) builder.append(", is_caller=").append(is_caller);
    return builder.replace(0, 2, "StopByteviewPollingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopByteviewPollingRequest, Builder> {
    public Boolean is_caller;

    public Builder() {
    }

    @Override
    public StopByteviewPollingRequest build() {
      return new StopByteviewPollingRequest(is_caller, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StopByteviewPollingRequest extends ProtoAdapter<StopByteviewPollingRequest> {
    ProtoAdapter_StopByteviewPollingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, StopByteviewPollingRequest.class);
    }

    @Override
    public int encodedSize(StopByteviewPollingRequest value) {
      // A set flag always costs 2 bytes, a key byte for tag 1 with varint type and one value byte
      // of 0 or 1, so an explicit false is still counted; this sum must equal what encode writes.
      return (value.is_caller != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_caller) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopByteviewPollingRequest value) throws IOException {
      // Only null is skipped, so false is written explicitly and decodes back as false, not as
      // null.
      if (value.is_caller != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_caller);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopByteviewPollingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 replaces any earlier one.
          case 1: builder.is_caller = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Keeps an unrecognized field under its own tag and wire type so that encode writes it
            // back unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage's token to leave the reader positioned for the enclosing
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StopByteviewPollingRequest redact(StopByteviewPollingRequest value) {
      // Returns a copy without unknown fields; is_caller is not changed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
