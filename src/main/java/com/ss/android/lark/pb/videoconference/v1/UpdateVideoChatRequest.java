/*
 * Defines an immutable Wire protobuf message that pairs an optional string id at tag 1 with an
 * optional Action enum at tag 2. Messages are built through the constructors or Builder, and the
 * nested adapter decodes from the wire into a Builder. Action gives each constant a fixed wire
 * number; its own ADAPTER writes that number as a varint, and the message adapter calls that
 * ADAPTER for tag 2. When an incoming action number matches no constant, decode leaves action null
 * and keeps the raw number as an unknown field, so re-encoding still sends it.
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

public final class UpdateVideoChatRequest extends Message<UpdateVideoChatRequest, UpdateVideoChatRequest.Builder> {
  public static final ProtoAdapter<UpdateVideoChatRequest> ADAPTER = new ProtoAdapter_UpdateVideoChatRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This class never applies it; an absent id stays null and is neither encoded nor printed.
   */
  public static final String DEFAULT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatRequest$Action#ADAPTER"
  )
  public final Action action;

  public UpdateVideoChatRequest(String id, Action action) {
    // Starts with no unknown fields.
    this(id, action, ByteString.EMPTY);
  }

  public UpdateVideoChatRequest(String id, Action action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // Copies both fields and the unknown bytes, including any action number that was kept as
    // unknown during decode.
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateVideoChatRequest)) return false;
    UpdateVideoChatRequest o = (UpdateVideoChatRequest) other;
    // Compares the unknown bytes too, so two messages that both have a null action but kept
    // different unrecognized action numbers are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      // Enum.hashCode is an identity hash, so this value changes from one JVM run to the next and
      // must not be stored or sent; it is cached in the inherited hashCode field, where 0 means
      // "not computed".
      result = result * 37 + (action != null ? action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (action != null) builder.append(", action=").append(action);
    // Replaces the leading ", " with the class name; id "v1" and LEAVE give
    // UpdateVideoChatRequest{id=v1, action=LEAVE}.
    return builder.replace(0, 2, "UpdateVideoChatRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateVideoChatRequest, Builder> {
    public String id;

    public Action action;

    public Builder() {
    }

    @Override
    public UpdateVideoChatRequest build() {
      return new UpdateVideoChatRequest(id, action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateVideoChatRequest extends ProtoAdapter<UpdateVideoChatRequest> {
    ProtoAdapter_UpdateVideoChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateVideoChatRequest.class);
    }

    @Override
    public int encodedSize(UpdateVideoChatRequest value) {
      // Sum of the present fields plus unknown bytes, which must match encode; id "v1" with LEAVE
      // is 1+1+2 for tag 1 and 1+1 for tag 2, 6 bytes; UNKNOWN is non-null, so it still costs 2
      // bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateVideoChatRequest value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // Only null is skipped, so UNKNOWN is written explicitly as the number 0.
      if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateVideoChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            // An unrecognized number, say 9, raises EnumConstantNotFoundException; the catch
            // records 9 as a varint unknown field under tag 2, action stays null, and encode later
            // writes it after the known fields.
            try {
              builder.action = Action.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader's outer bounds are restored.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateVideoChatRequest redact(UpdateVideoChatRequest value) {
      // Drops the unknown fields, including any unrecognized action number kept there; id and
      // action stay as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire numbers are fixed per constant; a new constant needs a number here and a matching case in
   * fromValue.
   */
  public enum Action implements WireEnum {
    /**
     * Number 0, which is sent like any other value when set explicitly.
     */
    UNKNOWN(0),
    ACCEPT(1),
    REFUSE(2),
    CANCEL(3),
    LEAVE(4),
    END(5);

    /**
     * Enum adapter for tag 2, which writes getValue as a varint.
     */
    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Action fromValue(int value) {
      // Maps each wire number to its constant, so it must list every constant above.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return ACCEPT;
        case 2: return REFUSE;
        case 3: return CANCEL;
        case 4: return LEAVE;
        case 5: return END;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The number written on the wire for this constant, taken from the constructor argument
      // rather than the declaration order.
      return value;
    }
  }
}
