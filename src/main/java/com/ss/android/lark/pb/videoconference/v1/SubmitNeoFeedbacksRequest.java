/*
 * Carries one feedback submission as a protobuf message: an optional network type, a list of
 * reason strings and a required RTC version string. It also converts the message to and from the
 * wire format. Instances come from Builder, whose buildRequest rejects a missing rtc_version. The
 * nested adapter writes fields in tag order, then any retained unknown bytes, and decodes by
 * filling a Builder. Tags 1, 2 and 3 must match across the annotations, encodeValue, encodedSizeOf
 * and decodeValue, since only the matching numbers tie them together.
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

public final class SubmitNeoFeedbacksRequest extends com.squareup.wire.Message<SubmitNeoFeedbacksRequest, SubmitNeoFeedbacksRequest.Builder> {
  public static final ProtoAdapter<SubmitNeoFeedbacksRequest> ADAPTER = new ProtoAdapter_SubmitNeoFeedbacksRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are the values decodeValue seeds into the builder before reading, so a decoded
   * message that lacks tag 1 or tag 3 holds OTHER or the empty string rather than null.
   */
  public static final Network DEFAULT_NETWORK = Network.OTHER;

  public static final String DEFAULT_RTC_VERSION = "";

  /**
   * 网络环境
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksRequest$Network#ADAPTER"
  )
  public final Network network;

  /**
   * Reason strings are kept in the order they arrive. During decoding, each tag-2 entry appends
   * one element, and an empty list writes nothing.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> reason;

  /**
   * RTC版本
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String rtc_version;

  public SubmitNeoFeedbacksRequest(Network network, List<String> reason, String rtc_version) {
    this(network, reason, rtc_version, ByteString.EMPTY);
  }

  /**
   * The required rtc_version is not checked here, and equals and hashCode call methods on
   * rtc_version and reason directly. Callers that bypass Builder must therefore pass non-null
   * values for both.
   */
  public SubmitNeoFeedbacksRequest(Network network, List<String> reason, String rtc_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.network = network;
    // Holding an immutable copy means later edits to the caller's or builder's list do not change
    // this message.
    this.reason = Internal.immutableCopyOf("reason", reason);
    this.rtc_version = rtc_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.network = network;
    // The builder gets its own mutable copy, so adding reasons to it leaves this message
    // untouched.
    builder.reason = Internal.copyOf("reason", reason);
    builder.rtcVersion = rtc_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmitNeoFeedbacksRequest)) return false;
    SubmitNeoFeedbacksRequest o = (SubmitNeoFeedbacksRequest) other;
    // Unknown fields take part in equality, so requests with the same known fields but different
    // retained bytes compare unequal. Only network is compared null-tolerantly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(network, o.network)
        && reason.equals(o.reason)
        && rtc_version.equals(o.rtc_version);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (network != null ? network.hashCode() : 0);
      result = result * 37 + reason.hashCode();
      result = result * 37 + rtc_version.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part is prefixed with ", " and the first two characters are then replaced by the class
    // name. Because rtc_version is always appended, the builder is never empty. For example, WIFI,
    // no reasons and version "v" give SubmitNeoFeedbacksRequest{network=WIFI, rtc_version=v}.
    StringBuilder builder = new StringBuilder();
    if (network != null) builder.append(", network=").append(network);
    if (!reason.isEmpty()) builder.append(", reason=").append(reason);
    builder.append(", rtc_version=").append(rtc_version);
    return builder.replace(0, 2, "SubmitNeoFeedbacksRequest{").append('}').toString();
  }

  /**
   * 网络环境
   */
  public enum Network implements WireEnum {
    /**
     * 其他
     */
    OTHER(0),

    DATA4G(1),

    /**
     * wifi
     */
    WIFI(2),

    /**
     * 局域网
     */
    LAN(3),

    DATA55(4);

    public static final ProtoAdapter<Network> ADAPTER = ProtoAdapter.newEnumAdapter(Network.class);

    private final int value;

    Network(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Numbers outside 0 to 4 give null rather than an exception.
     */
    public static Network fromValue(int value) {
      switch (value) {
        case 0: return OTHER;
        case 1: return DATA4G;
        case 2: return WIFI;
        case 3: return LAN;
        case 4: return DATA55;
        default: return null;
      }
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SubmitNeoFeedbacksRequest, Builder> {
    public Network network;

    public List<String> reason;

    public String rtcVersion;

    public Builder() {
      // The builder starts with an empty mutable list, and there is no setter for reason, so
      // callers add to this public list directly.
      reason = Internal.newMutableList();
    }

    /**
     * 网络环境
     */
    public Builder setNetwork(Network network) {
      this.network = network;
      return this;
    }

    /**
     * RTC版本
     */
    public Builder setRtcVersion(String rtcVersion) {
      this.rtcVersion = rtcVersion;
      return this;
    }

    /**
     * Only rtc_version is checked; a null network is allowed and is simply left out when encoding.
     */
    public SubmitNeoFeedbacksRequest buildRequest() {
      if (rtcVersion == null) {
        throw Internal.missingRequiredFields(rtcVersion, "rtc_version");
      }
      return new SubmitNeoFeedbacksRequest(network, reason, rtcVersion, super.buildUnknownFields());
    }

    @Override
    public SubmitNeoFeedbacksRequest build() {
      return buildRequest();
    }
  }

  public static final class ProtoAdapter_SubmitNeoFeedbacksRequest extends ProtoAdapter {
    ProtoAdapter_SubmitNeoFeedbacksRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmitNeoFeedbacksRequest.class);
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeValue(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeValue(writer, (SubmitNeoFeedbacksRequest) value);
    }

    @Override
    public int encodedSize(Object value) {
      return encodedSizeOf((SubmitNeoFeedbacksRequest) value);
    }

    @Override
    public Object redact(Object value) {
      return redactValue((SubmitNeoFeedbacksRequest) value);
    }

    public int encodedSizeOf(SubmitNeoFeedbacksRequest value) {
      // The total must equal what encodeValue writes: network only when it is non-null, every
      // reason element, rtc_version always, and then the retained unknown bytes.
      return (value.network != null ? Network.ADAPTER.encodedSizeWithTag(1, value.network) : 0)
          + STRING.asRepeated().encodedSizeWithTag(2, value.reason)
          + STRING.encodedSizeWithTag(3, value.rtc_version)
          + value.unknownFields().size();
    }

    public void encodeValue(ProtoWriter writer, SubmitNeoFeedbacksRequest value) throws IOException {
      if (value.network != null) Network.ADAPTER.encodeWithTag(writer, 1, value.network);
      STRING.asRepeated().encodeWithTag(writer, 2, value.reason);
      STRING.encodeWithTag(writer, 3, value.rtc_version);
      writer.writeBytes(value.unknownFields());
    }

    public SubmitNeoFeedbacksRequest decodeValue(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because defaults are seeded first, input without tag 3 still passes the required-field
      // check in buildRequest, with rtc_version set to "".
      builder.setNetwork(Network.OTHER);
      builder.setRtcVersion("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.setNetwork(Network.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant leaves network at its earlier value. The
              // number is kept as a varint unknown field, so re-encoding still carries it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.reason.add(STRING.decode(reader)); break;
          case 3: builder.setRtcVersion(STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored verbatim, so
          // it survives newBuilder and re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    /**
     * Only unknown fields are dropped; network, reason and rtc_version come back unchanged.
     */
    public SubmitNeoFeedbacksRequest redactValue(SubmitNeoFeedbacksRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }
}
