/*
 * Carries one page of document search results as an immutable Wire protobuf message with a nested
 * Doc message per hit, and converts both to and from the protobuf wire format. ADAPTER writes each
 * Doc as its own tag 1 record through Doc.ADAPTER, then has_more, then any unknown fields kept
 * from a decode. Decoding appends each tag 1 Doc to the builder's list in wire order, and build()
 * freezes it. Redaction runs every Doc through Doc's redact and drops unknown fields at both
 * levels.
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

import okio.ByteString;

/**
 * One page of a document search, and whether more hits follow.
 */
public final class SearchVcDocResponse extends Message<SearchVcDocResponse, SearchVcDocResponse.Builder> {
  public static final ProtoAdapter<SearchVcDocResponse> ADAPTER = new ProtoAdapter_SearchVcDocResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied to a null has_more here; a null value is simply not encoded.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  /**
   * Each element is a nested Doc, encoded and decoded through Doc.ADAPTER.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SearchVcDocResponse$Doc#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Doc> docs;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  public SearchVcDocResponse(List<Doc> docs, Boolean has_more) {
    this(docs, has_more, ByteString.EMPTY);
  }

  public SearchVcDocResponse(List<Doc> docs, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list becomes an immutable copy; later changes to the caller's list do not reach this
    // message.
    this.docs = Internal.immutableCopyOf("docs", docs);
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, which redact depends on: it rewrites builder.docs in place.
    builder.docs = Internal.copyOf("docs", docs);
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchVcDocResponse)) return false;
    SearchVcDocResponse o = (SearchVcDocResponse) other;
    // The Doc lists are compared element by element with Doc.equals, so their order matters.
    return unknownFields().equals(o.unknownFields())
        && docs.equals(o.docs)
        && Internal.equals(has_more, o.has_more);
  }

  @Override
  public int hashCode() {
    // With docs empty (list hash 1) and has_more true (Boolean hash 1231), the result is u*37*37 +
    // 37 + 1231 = u*1369 + 1268, where u is the unknown fields' hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + docs.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty docs list is left out of the text.
    if (!docs.isEmpty()) builder.append(", docs=").append(docs);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    return builder.replace(0, 2, "SearchVcDocResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SearchVcDocResponse, Builder> {
    public List<Doc> docs;

    public Boolean has_more;

    public Builder() {
      // Empty mutable list so decode can append Docs straight away.
      docs = Internal.newMutableList();
    }

    @Override
    public SearchVcDocResponse build() {
      // Unknown fields come from decode's addUnknownField calls or from newBuilder.
      return new SearchVcDocResponse(docs, has_more, super.buildUnknownFields());
    }
  }

  /**
   * A document that can be shared in a meeting; doc_type is the number of the entity VcDocType.
   */
  public static final class Doc extends Message<Doc, Doc.Builder> {
    public static final ProtoAdapter<Doc> ADAPTER = new ProtoAdapter_Doc();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for callers; null fields stay null and are left out of the encoding.
     */
    public static final Integer DEFAULT_DOC_TYPE = 0;

    public static final Boolean DEFAULT_CROSS_TENANT = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String doc_token;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String doc_title;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String doc_url;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer doc_type;

    /**
     * Boolean on the wire as a varint 0 or 1 under tag 5.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean cross_tenant;

    public Doc(String doc_token, String doc_title, String doc_url, Integer doc_type, Boolean cross_tenant) {
      this(doc_token, doc_title, doc_url, doc_type, cross_tenant, ByteString.EMPTY);
    }

    /**
     * All five fields are stored as given, nulls included; unknownFields holds tags that decode
     * did not recognise.
     */
    public Doc(String doc_token, String doc_title, String doc_url, Integer doc_type, Boolean cross_tenant,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.doc_token = doc_token;
      this.doc_title = doc_title;
      this.doc_url = doc_url;
      this.doc_type = doc_type;
      this.cross_tenant = cross_tenant;
    }

    @Override
    public Builder newBuilder() {
      // Copies every field and the unknown fields, so build() on an unchanged builder gives an
      // equal Doc.
      Builder builder = new Builder();
      builder.doc_token = doc_token;
      builder.doc_title = doc_title;
      builder.doc_url = doc_url;
      builder.doc_type = doc_type;
      builder.cross_tenant = cross_tenant;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Doc)) return false;
      Doc o = (Doc) other;
      // Unknown fields take part, so two Docs with the same five fields but different unknown tags
      // are not equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(doc_token, o.doc_token)
          && Internal.equals(doc_title, o.doc_title)
          && Internal.equals(doc_url, o.doc_url)
          && Internal.equals(doc_type, o.doc_type)
          && Internal.equals(cross_tenant, o.cross_tenant);
    }

    @Override
    public int hashCode() {
      // Cached in Message's hashCode field, with 0 meaning not yet computed; fields are folded in
      // by multiplying by 37 and adding each hash, 0 for null.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (doc_token != null ? doc_token.hashCode() : 0);
        result = result * 37 + (doc_title != null ? doc_title.hashCode() : 0);
        result = result * 37 + (doc_url != null ? doc_url.hashCode() : 0);
        result = result * 37 + (doc_type != null ? doc_type.hashCode() : 0);
        result = result * 37 + (cross_tenant != null ? cross_tenant.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (doc_token != null) builder.append(", doc_token=").append(doc_token);
      if (doc_title != null) builder.append(", doc_title=").append(doc_title);
      if (doc_url != null) builder.append(", doc_url=").append(doc_url);
      if (doc_type != null) builder.append(", doc_type=").append(doc_type);
      if (cross_tenant != null) builder.append(", cross_tenant=").append(cross_tenant);
      // The first ", " is replaced by the prefix; a Doc with no field set prints as Doc{}.
      return builder.replace(0, 2, "Doc{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Doc, Builder> {
      public String doc_token;

      public String doc_title;

      public String doc_url;

      public Integer doc_type;

      public Boolean cross_tenant;

      public Builder() {
      }

      @Override
      public Doc build() {
        // buildUnknownFields returns what decode or newBuilder added to the builder.
        return new Doc(doc_token, doc_title, doc_url, doc_type, cross_tenant, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_Doc extends ProtoAdapter<Doc> {
      ProtoAdapter_Doc() {
        // LENGTH_DELIMITED, so inside a response each Doc is written as a length-prefixed block
        // under tag 1.
        super(FieldEncoding.LENGTH_DELIMITED, Doc.class);
      }

      @Override
      public int encodedSize(Doc value) {
        // Must match encode byte for byte: cross_tenant true, for example, costs a one-byte key
        // plus one payload byte, 2 in all, and unknown fields add their raw length.
        return (value.doc_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.doc_token) : 0)
            + (value.doc_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.doc_title) : 0)
            + (value.doc_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.doc_url) : 0)
            + (value.doc_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.doc_type) : 0)
            + (value.cross_tenant != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.cross_tenant) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Doc value) throws IOException {
        if (value.doc_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.doc_token);
        if (value.doc_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.doc_title);
        if (value.doc_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.doc_url);
        // doc_type is written as a plain INT32 varint; a negative value takes 10 bytes.
        if (value.doc_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.doc_type);
        if (value.cross_tenant != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.cross_tenant);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Doc decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Reads only within this Doc's bounds; a repeated tag keeps its last value and any tag
        // other than 1 to 5 is kept as unknown.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.doc_token = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.doc_title = ProtoAdapter.STRING.decode(reader); break;
            case 3: builder.doc_url = ProtoAdapter.STRING.decode(reader); break;
            case 4: builder.doc_type = ProtoAdapter.INT32.decode(reader); break;
            case 5: builder.cross_tenant = ProtoAdapter.BOOL.decode(reader); break;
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
      public Doc redact(Doc value) {
        // No Doc field is marked redacted, so only unknown fields are removed.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ProtoAdapter_SearchVcDocResponse extends ProtoAdapter<SearchVcDocResponse> {
    ProtoAdapter_SearchVcDocResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchVcDocResponse.class);
    }

    @Override
    public int encodedSize(SearchVcDocResponse value) {
      // The repeated size adds each Doc's length-prefixed size with tag 1; an empty list
      // contributes 0.
      return Doc.ADAPTER.asRepeated().encodedSizeWithTag(1, value.docs)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchVcDocResponse value) throws IOException {
      // Docs go first, in list order, each as its own tag 1 record.
      Doc.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.docs);
      if (value.has_more != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchVcDocResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record is decoded on its own and appended, so the list keeps wire order.
          case 1: builder.docs.add(Doc.ADAPTER.decode(reader)); break;
          case 2: builder.has_more = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the bounds opened by beginMessage before build() freezes the list.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchVcDocResponse redact(SearchVcDocResponse value) {
      Builder builder = value.newBuilder();
      // Replaces each Doc in the builder's mutable list with its redacted form, which strips that
      // Doc's unknown fields.
      Internal.redactElements(builder.docs, Doc.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
