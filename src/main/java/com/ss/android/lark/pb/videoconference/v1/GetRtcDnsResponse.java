/*
 * Carries a map from string keys to IpList values, each a list of strings, as protobuf map field
 * 1. Each map entry is a nested record holding a string key and an IpList. Decoding merges entries
 * one at a time into a Builder's mutable map, and build() freezes that map into the immutable
 * message. Encoding goes the other way through a map adapter built from the string adapter and
 * IpList.ADAPTER. IpList is itself a message with one repeated string field and uses the same
 * builder and adapter pattern. Unknown fields are kept at both levels, so re-encoding reproduces
 * them.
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
import java.util.Map;

import okio.ByteString;

public final class GetRtcDnsResponse extends Message<GetRtcDnsResponse, GetRtcDnsResponse.Builder> {
  public static final ProtoAdapter<GetRtcDnsResponse> ADAPTER = new ProtoAdapter_GetRtcDnsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.ss.android.lark.pb.videoconference.v1.GetRtcDnsResponse$IpList#ADAPTER"
  )
  public final Map<String, IpList> host_ips;

  public GetRtcDnsResponse(Map<String, IpList> host_ips) {
    this(host_ips, ByteString.EMPTY);
  }

  public GetRtcDnsResponse(Map<String, IpList> host_ips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is copied into an immutable map, so later changes to the builder's map cannot reach
    // a built message.
    this.host_ips = Internal.immutableCopyOf("host_ips", host_ips);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a mutable copy, so edits made through the builder leave this message unchanged.
    builder.host_ips = Internal.copyOf("host_ips", host_ips);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRtcDnsResponse)) return false;
    GetRtcDnsResponse o = (GetRtcDnsResponse) other;
    // Unknown bytes take part in equality, so two responses with the same map but different
    // unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && host_ips.equals(o.host_ips);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the parts as unknownHash * 37 + mapHash. For example, hashes 2 and 5 give 2 * 37
      // + 5 = 79.
      result = result * 37 + host_ips.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!host_ips.isEmpty()) builder.append(", host_ips=").append(host_ips);
    return builder.replace(0, 2, "GetRtcDnsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetRtcDnsResponse, Builder> {
    /**
     * The field is public and mutable. decode adds entries to it directly, and build() copies it.
     */
    public Map<String, IpList> host_ips;

    public Builder() {
      host_ips = Internal.newMutableMap();
    }

    @Override
    public GetRtcDnsResponse build() {
      return new GetRtcDnsResponse(host_ips, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetRtcDnsResponse extends ProtoAdapter<GetRtcDnsResponse> {
    /**
     * Created once per adapter and reused. It encodes each map entry as a nested message with the
     * key under tag 1 and the IpList under tag 2.
     */
    private final ProtoAdapter<Map<String, IpList>> hostIpsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, IpList.ADAPTER);

    ProtoAdapter_GetRtcDnsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRtcDnsResponse.class);
    }

    @Override
    public int encodedSize(GetRtcDnsResponse value) {
      // Each entry costs its own tag and length prefix plus its body. For example, key "a" with an
      // IpList holding "b": the IpList body is 3 bytes (tag, length, one char), so the entry body
      // is 3 + (1 + 1 + 3) = 8, and the entry with its outer tag and length is 10 bytes.
      return hostIpsAdapter.encodedSizeWithTag(1, value.host_ips)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRtcDnsResponse value) throws IOException {
      hostIpsAdapter.encodeWithTag(writer, 1, value.host_ips);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRtcDnsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one entry, so the adapter returns a one-entry map and putAll
          // merges it in. If a key repeats, the later entry replaces the earlier one.
          case 1: builder.host_ips.putAll(hostIpsAdapter.decode(reader)); break;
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
    public GetRtcDnsResponse redact(GetRtcDnsResponse value) {
      Builder builder = value.newBuilder();
      // Replaces each IpList value in the builder's map with its redacted form, which strips that
      // list's unknown fields. Keys and the listed strings stay.
      Internal.redactElements(builder.host_ips, IpList.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A nested message holding an ordered list of strings under repeated field 1. It serves as the
   * value type of the outer map.
   */
  public static final class IpList extends Message<IpList, IpList.Builder> {
    public static final ProtoAdapter<IpList> ADAPTER = new ProtoAdapter_IpList();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> ips;

    public IpList(List<String> ips) {
      this(ips, ByteString.EMPTY);
    }

    public IpList(List<String> ips, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ips = Internal.immutableCopyOf("ips", ips);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ips = Internal.copyOf("ips", ips);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof IpList)) return false;
      IpList o = (IpList) other;
      return unknownFields().equals(o.unknownFields())
          && ips.equals(o.ips);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + ips.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!ips.isEmpty()) builder.append(", ips=").append(ips);
      return builder.replace(0, 2, "IpList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IpList, Builder> {
      public List<String> ips;

      public Builder() {
        ips = Internal.newMutableList();
      }

      @Override
      public IpList build() {
        return new IpList(ips, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_IpList extends ProtoAdapter<IpList> {
      ProtoAdapter_IpList() {
        super(FieldEncoding.LENGTH_DELIMITED, IpList.class);
      }

      @Override
      public int encodedSize(IpList value) {
        // Every string is written as its own tag-1 record. For example, the two strings "ab" and
        // "c" cost (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes.
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.ips)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, IpList value) throws IOException {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.ips);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public IpList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag-1 record appends one string, so the order on the wire becomes the order in
            // the list.
            case 1: builder.ips.add(ProtoAdapter.STRING.decode(reader)); break;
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
      public IpList redact(IpList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
