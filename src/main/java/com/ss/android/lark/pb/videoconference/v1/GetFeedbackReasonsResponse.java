/*
 * Holds two string-to-string maps as an immutable Wire message: av_reasons (tag 1) and
 * share_content_reasons (tag 2). On the wire each map entry is its own tagged record. Decode
 * therefore receives one entry at a time and merges it into the Builder's mutable map with putAll,
 * and build() hands both maps to the constructor, which passes them through
 * Internal.immutableCopyOf. encodedSize and encode share one map adapter, reasonsAdapter, so their
 * byte counts agree, and an empty map adds no bytes.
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
import java.util.Map;

import okio.ByteString;

/**
 * The reasons of GET_FEEDBACK_REASONS, each a key (sent back with the rating) and its text, in
 * the order they are shown: one set for audio and video, one for screen sharing.
 */
public final class GetFeedbackReasonsResponse extends Message<GetFeedbackReasonsResponse, GetFeedbackReasonsResponse.Builder> {
  public static final ProtoAdapter<GetFeedbackReasonsResponse> ADAPTER = new ProtoAdapter_GetFeedbackReasonsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> av_reasons;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> share_content_reasons;

  public GetFeedbackReasonsResponse(Map<String, String> av_reasons, Map<String, String> share_content_reasons) {
    this(av_reasons, share_content_reasons, ByteString.EMPTY);
  }

  public GetFeedbackReasonsResponse(Map<String, String> av_reasons, Map<String, String> share_content_reasons, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call methods on both maps without null checks, so they rely on
    // these fields being non-null after construction.
    this.av_reasons = Internal.immutableCopyOf("av_reasons", av_reasons);
    this.share_content_reasons = Internal.immutableCopyOf("share_content_reasons", share_content_reasons);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFeedbackReasonsResponse)) return false;
    GetFeedbackReasonsResponse o = (GetFeedbackReasonsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && av_reasons.equals(o.av_reasons)
        && share_content_reasons.equals(o.share_content_reasons);
  }

  @Override
  public int hashCode() {
    // Recomputed on every call rather than cached; it combines the unknown fields and both maps
    // using the factor 37.
    int result = unknownFields().hashCode();
    result = result * 37 + av_reasons.hashCode();
    result = result * 37 + share_content_reasons.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!av_reasons.isEmpty()) builder.append(", av_reasons=").append(av_reasons);
    if (!share_content_reasons.isEmpty()) builder.append(", share_content_reasons=").append(share_content_reasons);
    // With both maps empty nothing is appended, so the early return gives
    // GetFeedbackReasonsResponse{}; otherwise only the non-empty maps are listed.
    if (builder.length() == 0) return "GetFeedbackReasonsResponse{}";
    return builder.replace(0, 2, "GetFeedbackReasonsResponse{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.av_reasons = Internal.copyOf("av_reasons", av_reasons);
    builder.share_content_reasons = Internal.copyOf("share_content_reasons", share_content_reasons);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<GetFeedbackReasonsResponse, Builder> {
    /**
     * Builders start with empty mutable maps, so decode can putAll into them, and a build() with
     * no entries yields empty maps rather than null.
     */
    public Map<String, String> av_reasons = Internal.newMutableMap();
    public Map<String, String> share_content_reasons = Internal.newMutableMap();

    @Override
    public GetFeedbackReasonsResponse build() {
      return new GetFeedbackReasonsResponse(av_reasons, share_content_reasons, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFeedbackReasonsResponse extends ProtoAdapter<GetFeedbackReasonsResponse> {
    /**
     * One adapter serves both tags because both maps have string keys and values; each entry is
     * written as a nested key-value record under the field's tag.
     */
    private final ProtoAdapter<Map<String, String>> reasonsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
        ProtoAdapter.STRING);

    ProtoAdapter_GetFeedbackReasonsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeedbackReasonsResponse.class);
    }

    @Override
    public int encodedSize(GetFeedbackReasonsResponse value) {
      // Each entry is sized separately under its tag. For example, one av_reasons entry with key
      // "a" and value "b" has an entry body of 3 + 3 = 6 bytes; 1 tag byte and 1 length byte bring
      // it to 8.
      return reasonsAdapter.encodedSizeWithTag(1, value.av_reasons)
          + reasonsAdapter.encodedSizeWithTag(2, value.share_content_reasons)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeedbackReasonsResponse value) throws IOException {
      reasonsAdapter.encodeWithTag(writer, 1, value.av_reasons);
      reasonsAdapter.encodeWithTag(writer, 2, value.share_content_reasons);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeedbackReasonsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The map adapter's decode returns the single entry just read, so putAll adds it; if a
          // key repeats, the later entry replaces the earlier one.
          case 1: builder.av_reasons.putAll(reasonsAdapter.decode(reader)); break;
          case 2: builder.share_content_reasons.putAll(reasonsAdapter.decode(reader)); break;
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
    public GetFeedbackReasonsResponse redact(GetFeedbackReasonsResponse value) {
      Builder builder = value.newBuilder();
      // Drops only the unknown fields; both reason maps stay as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
