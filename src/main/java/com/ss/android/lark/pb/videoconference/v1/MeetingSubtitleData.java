/*
 * Holds seven optional subtitle fields as an immutable protobuf message and moves them to and from
 * the wire through the nested adapter. Decoding fills a Builder tag by tag and then calls build.
 * The public constructor, newBuilder and the adapter all pass the same field order plus any
 * unknown bytes. encode and encodedSize test the same null checks in the same order, so the size
 * they report matches the bytes written. Null means the field is absent, and no default constant
 * is substituted anywhere in this class.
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
 * One subtitle line of a meeting.
 */
public final class MeetingSubtitleData extends Message<MeetingSubtitleData, MeetingSubtitleData.Builder> {
  /**
   * One stateless adapter shared by every instance; the full constructor hands it to the
   * superclass.
   */
  public static final ProtoAdapter<MeetingSubtitleData> ADAPTER = new ProtoAdapter_MeetingSubtitleData();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are reference values only: a null field stays null through build,
   * encode and decode, so null, not this value, is what an unset field reads as.
   */
  public static final String DEFAULT_MEETING_ID = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_LANGUAGE = "";

  public static final Long DEFAULT_SEQ_ID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Boolean DEFAULT_IS_SENTENCE_END = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  /**
   * Nested message, written as a length-delimited field under tag 2; redact passes it through its
   * own adapter.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
  )
  public final ByteviewUser speaker;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  /**
   * INT64 is a plain varint, so a negative sequence number costs 10 bytes on the wire, while 1
   * costs 1 byte plus the 1-byte key.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long seq_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_sentence_end;

  public MeetingSubtitleData(String meeting_id, ByteviewUser speaker, String content, String language, Long seq_id, Long timestamp, Boolean is_sentence_end) {
    // Starts with no unknown fields; decode and Builder.build use the wider constructor to carry
    // bytes from tags this class does not know.
    this(meeting_id, speaker, content, language, seq_id, timestamp, is_sentence_end, ByteString.EMPTY);
  }

  public MeetingSubtitleData(String meeting_id, ByteviewUser speaker, String content, String language, Long seq_id, Long timestamp, Boolean is_sentence_end, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    this.speaker = speaker;
    this.content = content;
    this.language = language;
    this.seq_id = seq_id;
    this.timestamp = timestamp;
    this.is_sentence_end = is_sentence_end;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so build() on an unchanged builder gives an
    // instance equal to this one.
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.speaker = speaker;
    builder.content = content;
    builder.language = language;
    builder.seq_id = seq_id;
    builder.timestamp = timestamp;
    builder.is_sentence_end = is_sentence_end;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MeetingSubtitleData)) return false;
    MeetingSubtitleData o = (MeetingSubtitleData) other;
    // Unknown bytes take part in equality, so two subtitles with the same seven fields but
    // different unknown tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(speaker, o.speaker)
        && Internal.equals(content, o.content)
        && Internal.equals(language, o.language)
        && Internal.equals(seq_id, o.seq_id)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(is_sentence_end, o.is_sentence_end);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really comes out as 0 is simply recomputed on each call, which gives the same value because
    // the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (speaker != null ? speaker.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (seq_id != null ? seq_id.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (is_sentence_end != null ? is_sentence_end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (speaker != null) builder.append(", speaker=").append(speaker);
    if (content != null) builder.append(", content=").append(content);
    if (language != null) builder.append(", language=").append(language);
    if (seq_id != null) builder.append(", seq_id=").append(seq_id);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (is_sentence_end != null) builder.append(", is_sentence_end=").append(is_sentence_end);
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // of those for the class prefix. With only content "hi" set, ", content=hi" becomes
    // "MeetingSubtitleData{content=hi}". With nothing set, the empty buffer becomes
    // "MeetingSubtitleData{}" because the end index is clamped.
    return builder.replace(0, 2, "MeetingSubtitleData{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized counterpart with public fields and no fluent setters; build() does no
   * validation, so any mix of nulls is accepted.
   */
  public static final class Builder extends Message.Builder<MeetingSubtitleData, Builder> {
    public String meeting_id;

    public ByteviewUser speaker;

    public String content;

    public String language;

    public Long seq_id;

    public Long timestamp;

    public Boolean is_sentence_end;

    public Builder() {
    }

    @Override
    public MeetingSubtitleData build() {
      return new MeetingSubtitleData(meeting_id, speaker, content, language, seq_id, timestamp, is_sentence_end, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MeetingSubtitleData extends ProtoAdapter<MeetingSubtitleData> {
    ProtoAdapter_MeetingSubtitleData() {
      super(FieldEncoding.LENGTH_DELIMITED, MeetingSubtitleData.class);
    }

    @Override
    public int encodedSize(MeetingSubtitleData value) {
      // Must stay in step with encode: each term counts key plus payload only when the field is
      // non-null. For example, meeting_id "abc" gives 1 key byte, 1 length byte and 3 bytes = 5,
      // and is_sentence_end true adds 2, so the total is 7 plus the unknown bytes.
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + (value.speaker != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(2, value.speaker) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.language) : 0)
          + (value.seq_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.seq_id) : 0)
          + (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp) : 0)
          + (value.is_sentence_end != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_sentence_end) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MeetingSubtitleData value) throws IOException {
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      if (value.speaker != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 2, value.speaker);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.language);
      if (value.seq_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.seq_id);
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp);
      if (value.is_sentence_end != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_sentence_end);
      // Unknown bytes are written last, after all known tags, so re-encoding a decoded message
      // keeps fields this class cannot read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MeetingSubtitleData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage so the reader leaves this message's
      // scope; nextTag returns -1 once that scope is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that repeats overwrites the earlier value, so the last occurrence wins.
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.speaker = ByteviewUser.ADAPTER.decode(reader); break;
          case 3: builder.content = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.language = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.seq_id = ProtoAdapter.INT64.decode(reader); break;
          case 6: builder.timestamp = ProtoAdapter.INT64.decode(reader); break;
          case 7: builder.is_sentence_end = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Any other tag is read raw with its wire encoding and stored, not skipped, so it
            // survives a later encode.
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
    public MeetingSubtitleData redact(MeetingSubtitleData value) {
      Builder builder = value.newBuilder();
      // Only the nested speaker is redacted and unknown fields dropped; the string, number and
      // flag fields are kept as they are.
      if (builder.speaker != null) builder.speaker = ByteviewUser.ADAPTER.redact(builder.speaker);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
