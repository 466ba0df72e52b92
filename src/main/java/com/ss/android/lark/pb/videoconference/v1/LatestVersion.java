/*
 * Holds a protobuf message of seven optional scalar fields: download link, hash, version number,
 * weight, and release level, note and date. It converts that message to and from the wire format
 * through ADAPTER. Values come in either from Builder setters or from ADAPTER.decode filling a
 * Builder tag by tag, and both paths end in the eight-argument constructor. encode and encodedSize
 * walk the fields in tag order and skip null ones. Bytes under tags the decoder does not know are
 * kept and written back after the known fields.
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

public final class LatestVersion extends Message<LatestVersion, LatestVersion.Builder> {
  public static final ProtoAdapter<LatestVersion> ADAPTER = new ProtoAdapter_LatestVersion();

  private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants hold the same values decode presets, but decode writes its own
     * literals, so changing a constant alone does not change decoded results.
     */
    public static final String DEFAULT_DOWNLOAD_LINK = "";

    public static final String DEFAULT_HASH = "";

    public static final String DEFAULT_VERSION_NUMBER = "";

  public static final Integer DEFAULT_WEIGHT = 0;

    public static final String DEFAULT_RELEASE_LEVEL = "";

    public static final String DEFAULT_RELEASE_NOTE = "";

    public static final String DEFAULT_RELEASE_DATE = "";

    /**
     * 下载链接
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String download_link;

    /**
     * 哈希值
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hash;

    /**
     * 版本号
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_number;

    /**
     * Encoded as a varint under tag 4, so a weight of 0 takes 2 bytes with its tag and 300 takes
     * 3. A negative value takes 11 bytes, because INT32 sign-extends to ten varint bytes.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer weight;

    /**
     * 当前版本的发布类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String release_level;

    /**
     * 当前版本的发布备注
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String release_note;

    /**
     * 当前版本的发布日期
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String release_date;

  public LatestVersion(String download_link, String hash, String version_number, Integer weight, String release_level, String release_note, String release_date) {
    this(download_link, hash, version_number, weight, release_level, release_note, release_date, ByteString.EMPTY);
  }

    /**
     * Stores each value as given, with no defaulting, so a null here means the field is absent and
     * is left out by encode, encodedSize and toString.
     */
    public LatestVersion(String download_link, String hash, String version_number, Integer weight, String release_level, String release_note, String release_date, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.download_link = download_link;
    this.hash = hash;
    this.version_number = version_number;
    this.weight = weight;
    this.release_level = release_level;
    this.release_note = release_note;
    this.release_date = release_date;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the retained unknown bytes, so calling build() on an untouched
    // builder yields a message equal to this one.
    Builder builder = new Builder();
    builder.download_link = download_link;
    builder.hash = hash;
    builder.version_number = version_number;
    builder.weight = weight;
    builder.release_level = release_level;
    builder.release_note = release_note;
    builder.release_date = release_date;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LatestVersion)) return false;
      LatestVersion o = (LatestVersion) other;
    // Unknown bytes are compared first, then each field null-safely, so a message decoded with an
    // extra unknown tag is not equal to one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(download_link, o.download_link)
        && Internal.equals(hash, o.hash)
        && Internal.equals(version_number, o.version_number)
        && Internal.equals(weight, o.weight)
        && Internal.equals(release_level, o.release_level)
        && Internal.equals(release_note, o.release_note)
        && Internal.equals(release_date, o.release_date);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose folded value is 0 recomputes on every call. Each field adds result*37 plus its
    // own hash, and a null field counts as 0.
    int result = hashCode;
    if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (download_link != null ? download_link.hashCode() : 0);
        result = result * 37 + (hash != null ? hash.hashCode() : 0);
        result = result * 37 + (version_number != null ? version_number.hashCode() : 0);
        result = result * 37 + (weight != null ? weight.hashCode() : 0);
        result = result * 37 + (release_level != null ? release_level.hashCode() : 0);
        result = result * 37 + (release_note != null ? release_note.hashCode() : 0);
        result = result * 37 + (release_date != null ? release_date.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
      if (download_link != null) builder.append(", download_link=").append(download_link);
      if (hash != null) builder.append(", hash=").append(hash);
      if (version_number != null) builder.append(", version_number=").append(version_number);
      if (weight != null) builder.append(", weight=").append(weight);
      if (release_level != null) builder.append(", release_level=").append(release_level);
      if (release_note != null) builder.append(", release_note=").append(release_note);
      if (release_date != null) builder.append(", release_date=").append(release_date);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the type name. With no fields set, the empty buffer becomes
    // LatestVersion{}.
    return builder.replace(0, 2, "LatestVersion{").append('}').toString();
  }

    /**
     * All fields start null and no defaults are applied, unlike decode, so build() with no setters
     * gives a message that encodes to no bytes apart from unknown ones.
     */
    public static final class Builder extends Message.Builder<LatestVersion, Builder> {
        public String download_link;
        public String hash;
        public String version_number;
        public Integer weight;
        public String release_level;
        public String release_note;
        public String release_date;

    /**
     * 下载链接
     */
        public Builder setDownloadLink(String download_link) {
            this.download_link = download_link;
            return this;
        }

    /**
     * 哈希值
     */
        public Builder setHash(String hash) {
            this.hash = hash;
            return this;
        }

    /**
     * 版本号
     */
        public Builder setVersionNumber(String version_number) {
            this.version_number = version_number;
            return this;
        }

        public Builder setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

    /**
     * 当前版本的发布类型
     */
        public Builder setReleaseLevel(String release_level) {
            this.release_level = release_level;
            return this;
        }

    /**
     * 当前版本的发布备注
     */
        public Builder setReleaseNote(String release_note) {
            this.release_note = release_note;
            return this;
        }

    /**
     * 当前版本的发布日期
     */
        public Builder setReleaseDate(String release_date) {
            this.release_date = release_date;
            return this;
        }

    @Override
    public LatestVersion build() {
      // Passes the collected unknown fields to the full constructor, building a new message on
      // each call.
      return new LatestVersion(download_link, hash, version_number, weight, release_level, release_note, release_date, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LatestVersion extends ProtoAdapter<LatestVersion> {
    ProtoAdapter_LatestVersion() {
      super(FieldEncoding.LENGTH_DELIMITED, LatestVersion.class);
    }

    @Override
    public int encodedSize(LatestVersion value) {
        // Must agree with encode byte for byte, using the same tags and null checks, because the
        // size is used as the length prefix when this message is nested. A string costs one tag
        // byte, a length byte and its UTF-8 bytes, so hash "abc" adds 5.
        return (value.download_link != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.download_link) : 0)
              + (value.hash != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hash) : 0)
              + (value.version_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.version_number) : 0)
              + (value.weight != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.weight) : 0)
              + (value.release_level != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.release_level) : 0)
              + (value.release_note != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.release_note) : 0)
              + (value.release_date != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.release_date) : 0)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LatestVersion value) throws IOException {
      if (value.download_link != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.download_link);
      if (value.hash != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hash);
      if (value.version_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version_number);
      if (value.weight != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.weight);
      if (value.release_level != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.release_level);
      if (value.release_note != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.release_note);
      if (value.release_date != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.release_date);
      // Unknown bytes go last, after tag 7, so tags this class does not define survive a decode
      // and re-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LatestVersion decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
        // Presets make every field non-null before reading, so fields missing from the input come
        // back as "" or 0 rather than null. Because encode skips only nulls, re-encoding a message
        // decoded from zero bytes writes all seven tags at 2 bytes each, 14 bytes in total.
        builder.setDownloadLink("");
        builder.setHash("");
        builder.setVersionNumber("");
        builder.setWeight(0);
        builder.setReleaseLevel("");
        builder.setReleaseNote("");
        builder.setReleaseDate("");
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites its
      // earlier value, so the last value on the wire wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
                    case 1: builder.setDownloadLink(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setHash(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setVersionNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setWeight(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.setReleaseLevel(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.setReleaseNote(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.setReleaseDate(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored on
            // the builder, so encode can write them back.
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
    public LatestVersion redact(LatestVersion value) {
      // No field here is marked for redaction, so the copy differs from the input only in dropping
      // its unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
