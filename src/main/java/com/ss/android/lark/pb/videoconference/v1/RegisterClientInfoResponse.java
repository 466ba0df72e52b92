/*
 * Reports the result of registering client info: a list of VideoChatInfo entries, a meeting id and
 * a Status, turned into protobuf bytes and back through ADAPTER. infos goes on the wire as one
 * tag-1 entry per element, and decode appends the entries in the order read. meeting_id and status
 * are optional and skipped when null. Status numbers with no constant, and unknown tags, are kept
 * as unknown fields, and redact reaches into each VideoChatInfo.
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
import java.util.List;

import okio.ByteString;

public final class RegisterClientInfoResponse extends Message<RegisterClientInfoResponse, RegisterClientInfoResponse.Builder> {
  public static final ProtoAdapter<RegisterClientInfoResponse> ADAPTER = new ProtoAdapter_RegisterClientInfoResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEETING_ID = "";

  /**
   * Each element is a separate tag-1 entry, and an empty list encodes to nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VideoChatInfo> infos;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoResponse$Status#ADAPTER"
  )
  public final RegisterClientInfoResponse.Status status;

  public RegisterClientInfoResponse(List<VideoChatInfo> infos, String meeting_id, RegisterClientInfoResponse.Status status) {
    this(infos, meeting_id, status, ByteString.EMPTY);
  }

  public RegisterClientInfoResponse(List<VideoChatInfo> infos, String meeting_id, RegisterClientInfoResponse.Status status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.infos = Internal.immutableCopyOf("infos", infos);
    this.meeting_id = meeting_id;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.infos = Internal.copyOf("infos", infos);
    builder.meeting_id = meeting_id;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RegisterClientInfoResponse)) return false;
    RegisterClientInfoResponse o = (RegisterClientInfoResponse) other;
    // infos is compared with List.equals, so the same entries in a different order make the
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && infos.equals(o.infos)
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + infos.hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty infos list is left out of the text, and so are a null meeting_id and a null status.
    if (!infos.isEmpty()) builder.append(", infos=").append(infos);
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "RegisterClientInfoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RegisterClientInfoResponse, Builder> {
    public List<VideoChatInfo> infos;

    public String meeting_id;

    public RegisterClientInfoResponse.Status status;

    public Builder() {
      // Starts with an empty mutable list so that decode can add each tag-1 entry.
      infos = Internal.newMutableList();
    }

    @Override
    public RegisterClientInfoResponse build() {
      return new RegisterClientInfoResponse(infos, meeting_id, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RegisterClientInfoResponse extends ProtoAdapter<RegisterClientInfoResponse> {
    ProtoAdapter_RegisterClientInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RegisterClientInfoResponse.class);
    }

    @Override
    public int encodedSize(RegisterClientInfoResponse value) {
      // Must match encode. Example: status SUCCESS alone costs key 0x18 plus varint 1, so 2 bytes;
      // an empty infos list and a null meeting_id add 0.
      return VideoChatInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.infos)
          + (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.meeting_id) : 0)
          + (value.status != null ? RegisterClientInfoResponse.Status.ADAPTER.encodedSizeWithTag(3, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RegisterClientInfoResponse value) throws IOException {
      VideoChatInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infos);
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.meeting_id);
      if (value.status != null) RegisterClientInfoResponse.Status.ADAPTER.encodeWithTag(writer, 3, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RegisterClientInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry adds one decoded VideoChatInfo to the list created by the Builder
          // constructor.
          case 1: builder.infos.add(VideoChatInfo.ADAPTER.decode(reader)); break;
          case 2: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              // Numbers outside 0 to 3 throw EnumConstantNotFoundException and are kept as a tag-3
              // varint unknown field, leaving status null. For example, 4 is written back as tag 3
              // with value 4 on re-encode.
              builder.status = RegisterClientInfoResponse.Status.ADAPTER.decode(reader);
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
    public RegisterClientInfoResponse redact(RegisterClientInfoResponse value) {
      Builder builder = value.newBuilder();
      // Each VideoChatInfo is redacted by its own adapter; meeting_id and status are kept, and the
      // unknown fields are cleared.
      Internal.redactElements(builder.infos, VideoChatInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Maps outcomes to wire numbers: 0 is UNKNOWN and 1 to 3 are SUCCESS, MEETING_END and
   * NOT_IN_MEETING.
   */
  public enum Status implements WireEnum {
    UNKNOWN(0),
    SUCCESS(1),
    MEETING_END(2),
    NOT_IN_MEETING(3);

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Status fromValue(int value) {
      // Only 0 to 3 map to a constant.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return SUCCESS;
        case 2: return MEETING_END;
        case 3: return NOT_IN_MEETING;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
