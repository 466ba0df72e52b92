/*
 * Holds a required url string and a required is_show flag and converts them to and from protobuf
 * wire format with Wire. ADAPTER decodes tags 1 and 2 into a Builder in any order. The Builder
 * checks that both are set and creates the immutable message. Encode writes url, then is_show,
 * then any preserved unknown bytes, and encodedSize sums the same parts. Decoding presets "" and
 * false, so input that omits either tag still builds, while a Builder created directly needs both
 * setters called.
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

public final class ShowCalendarQrcodeVal extends Message<ShowCalendarQrcodeVal, ShowCalendarQrcodeVal.Builder> {
  public static final ProtoAdapter<ShowCalendarQrcodeVal> ADAPTER = new ProtoAdapter_ShowCalendarQrcodeVal();

  private static final long serialVersionUID = 0L;

  /**
   * The two DEFAULT constants match the values decode presets; Builder fields start null.
   */
  public static final String DEFAULT_URL = "";

  public static final Boolean DEFAULT_IS_SHOW = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_show;

  public ShowCalendarQrcodeVal(String url, Boolean is_show) {
    this(url, is_show, ByteString.EMPTY);
  }

  public ShowCalendarQrcodeVal(String url, Boolean is_show, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.is_show = is_show;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.is_show = is_show;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShowCalendarQrcodeVal)) return false;
    ShowCalendarQrcodeVal o = (ShowCalendarQrcodeVal) other;
    // Both fields and the unknown bytes must match for two messages to be equal.
    return unknownFields().equals(o.unknownFields())
        && url.equals(o.url)
        && is_show.equals(o.is_show);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not computed. Each field folds in as result
    // * 37 plus its hash, url first and then is_show.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + url.hashCode();
      result = result * 37 + is_show.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", url=").append(url);
    builder.append(", is_show=").append(is_show);
    // Drops the leading ", " before the prefix is added, giving for example
    // "ShowCalendarQrcodeVal{url=x, is_show=false}".
    return builder.replace(0, 2, "ShowCalendarQrcodeVal{").append('}').toString();
  }

  public static final class ProtoAdapter_ShowCalendarQrcodeVal extends ProtoAdapter<ShowCalendarQrcodeVal> {
    ProtoAdapter_ShowCalendarQrcodeVal() {
      super(FieldEncoding.LENGTH_DELIMITED, ShowCalendarQrcodeVal.class);
    }

    @Override
    public int encodedSize(ShowCalendarQrcodeVal value) {
      // For url "ab", the string costs a key byte, a length byte and 2 data bytes, 4 in all. The
      // boolean adds 2 more, so the total is 6 plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_show)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShowCalendarQrcodeVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_show);
      // Unknown bytes go last, after both known fields, so their order is kept relative to each
      // other but not to the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShowCalendarQrcodeVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // With these presets a message missing tag 1 or tag 2 decodes with "" or false rather than
      // throwing.
      builder.setUrl("");
      builder.setIs_show(false);
      long token = reader.beginMessage();
      // Tags may arrive in any order. A repeated tag replaces the earlier value through its
      // setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setUrl(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.setIs_show(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are stored with their wire encoding so encode can write them back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildShowCalendarQrcodeVal();
    }

    @Override
    public ShowCalendarQrcodeVal redact(ShowCalendarQrcodeVal value) {
      Builder builder = value.newBuilder();
      // Redaction removes only the unknown fields; url and is_show stay.
      builder.clearUnknownFields();
      return builder.buildShowCalendarQrcodeVal();
    }
  }

  public static final class Builder extends Message.Builder<ShowCalendarQrcodeVal, Builder> {
    public String url;

    public Boolean is_show;

    public Builder() {
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setIs_show(Boolean is_show) {
      this.is_show = is_show;
      return this;
    }

    public ShowCalendarQrcodeVal buildShowCalendarQrcodeVal() {
      // Either null field fails the build. Both values are passed with their names so the error
      // can report which ones are missing.
      if (url == null
          || is_show == null) {
        throw Internal.missingRequiredFields(url, "url", is_show, "is_show");
      }
      return new ShowCalendarQrcodeVal(url, is_show, super.buildUnknownFields());
    }

    @Override
    public ShowCalendarQrcodeVal build() {
      // build and buildShowCalendarQrcodeVal share one path, so validation is the same for both.
      return buildShowCalendarQrcodeVal();
    }
  }
}
