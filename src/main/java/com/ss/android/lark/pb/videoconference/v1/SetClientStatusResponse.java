/*
 * Defines a protobuf response with no declared fields, using Wire, so its content is only whatever
 * unknown fields it carries. Builder, adapter and message pass those bytes from one to another:
 * decode collects every tag as unknown, and encode writes them back out unchanged.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetClientStatusResponse extends Message<SetClientStatusResponse, SetClientStatusResponse.Builder> {
  public static final ProtoAdapter<SetClientStatusResponse> ADAPTER = new ProtoAdapter_SetClientStatusResponse();

  private static final long serialVersionUID = 0L;

  public SetClientStatusResponse() {
    this(ByteString.EMPTY);
  }

  public SetClientStatusResponse(ByteString unknownFields) {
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
    // Any two instances compare equal, whatever unknown fields they hold.
    return other instanceof SetClientStatusResponse;
  }

  @Override
  public int hashCode() {
    // The hash comes only from the unknown fields and is not cached.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, and StringBuilder.replace clamps the end index to the length, so the
    // result is always SetClientStatusResponse{}.
    return builder.replace(0, 2, "SetClientStatusResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetClientStatusResponse, Builder> {
    public Builder() {
    }

    @Override
    public SetClientStatusResponse build() {
      return new SetClientStatusResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetClientStatusResponse extends ProtoAdapter<SetClientStatusResponse> {
    ProtoAdapter_SetClientStatusResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetClientStatusResponse.class);
    }

    @Override
    public int encodedSize(SetClientStatusResponse value) {
      // With no declared fields, the size is just the length of the unknown bytes, which is 0 for
      // a freshly constructed instance.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetClientStatusResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetClientStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Every tag lands here, because no case is declared.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetClientStatusResponse redact(SetClientStatusResponse value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields leaves nothing, so the redacted result is an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
