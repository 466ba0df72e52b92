/*
 * Defines a protocol-buffer message, encoded with the Wire runtime, that carries an access token
 * and access key plus optional user, login-source, locale, room-device and background-mode values.
 * Instances are immutable and are made either through the constructors or through the nested
 * Builder, whose buildRequest rejects a missing access_token or access_key. The nested adapter
 * writes fields in tag order 1 to 8 followed by any unknown fields. It reads them back into a
 * Builder that starts from the DEFAULT_ values. equals, hashCode and toString treat the two
 * required fields as non-null and the six others as possibly null.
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
 * set access token
 */
public final class SetAccessTokenRequest extends Message<SetAccessTokenRequest, SetAccessTokenRequest.Builder> {
  /**
   * Shared adapter handed to every instance through super(ADAPTER, ...); encoding, size
   * calculation, decoding and redaction of this message all go through it.
   */
  public static final ProtoAdapter<SetAccessTokenRequest> ADAPTER = new ProtoAdapter_SetAccessTokenRequest();

  private static final long serialVersionUID = 0L;

  /**
   * In the shown code the DEFAULT_ constants are read only by the adapter's decode, which
   * pre-loads them so fields absent from the input come out as an empty string or false rather
   * than null.
   */
  public static final String DEFAULT_ACCESS_TOKEN = "";

  public static final String DEFAULT_ACCESS_KEY = "";

  public static final String DEFAULT_USER_ID = "";

  public static final Boolean DEFAULT_IS_SCAN_LOGIN = false;

  public static final Boolean DEFAULT_IS_FROM_SERVER = false;

  /**
   * locale 地区，国家地区和语言
   */
  public static final String DEFAULT_LOCALE_IDENTIFIER = "";

  public static final String DEFAULT_ROOM_DEVICE_ID = "";

  /**
   * 是否使用后台模式
   */
  public static final Boolean DEFAULT_ENABLE_BACKGROUND_MODE = false;

  /**
   * access token
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String access_token;

  /**
   * access key
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String access_key;

  /**
   * user id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 是否是web端扫码登陆的
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_scan_login;

  /**
   * 是否来自服务端
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_from_server;

  /**
   * locale 地区，国家地区和语言
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String locale_identifier;

  /**
   * Tag 7, an optional string; when null it is skipped by encode, encodedSize and toString.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_device_id;

  /**
   * 是否使用后台模式
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_background_mode;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public SetAccessTokenRequest(String access_token, String access_key, String user_id,
      Boolean is_scan_login, Boolean is_from_server, String locale_identifier,
      String room_device_id, Boolean enable_background_mode) {
    this(access_token, access_key, user_id, is_scan_login, is_from_server, locale_identifier, room_device_id, enable_background_mode, ByteString.EMPTY);
  }

  public SetAccessTokenRequest(String access_token, String access_key, String user_id,
      Boolean is_scan_login, Boolean is_from_server, String locale_identifier,
      String room_device_id, Boolean enable_background_mode, ByteString unknownFields) {
    // Passing ADAPTER lets the base Message serialise this instance; unknownFields holds the bytes
    // of tags this class does not declare.
    super(ADAPTER, unknownFields);
    this.access_token = access_token;
    this.access_key = access_key;
    this.user_id = user_id;
    this.is_scan_login = is_scan_login;
    this.is_from_server = is_from_server;
    this.locale_identifier = locale_identifier;
    this.room_device_id = room_device_id;
    this.enable_background_mode = enable_background_mode;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building an unchanged copy yields a message
    // equal to this one.
    Builder builder = new Builder();
    builder.access_token = access_token;
    builder.access_key = access_key;
    builder.user_id = user_id;
    builder.is_scan_login = is_scan_login;
    builder.is_from_server = is_from_server;
    builder.locale_identifier = locale_identifier;
    builder.room_device_id = room_device_id;
    builder.enable_background_mode = enable_background_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetAccessTokenRequest)) return false;
    SetAccessTokenRequest o = (SetAccessTokenRequest) other;
    // Required fields are compared with equals directly, relying on their being non-null as
    // buildRequest ensures; optional ones use Internal.equals, where two nulls match. Unknown
    // fields count too, so messages differing only in an undeclared tag are unequal.
    return unknownFields().equals(o.unknownFields())
        && access_token.equals(o.access_token)
        && access_key.equals(o.access_key)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(is_scan_login, o.is_scan_login)
        && Internal.equals(is_from_server, o.is_from_server)
        && Internal.equals(locale_identifier, o.locale_identifier)
        && Internal.equals(room_device_id, o.room_device_id)
        && Internal.equals(enable_background_mode, o.enable_background_mode);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, so a message whose
    // hash truly works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, a null field adding 0; e.g.
      // with running value r and access_token "a" (hash 97) the result becomes r*37+97.
      result = result * 37 + access_token.hashCode();
      result = result * 37 + access_key.hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (is_scan_login != null ? is_scan_login.hashCode() : 0);
      result = result * 37 + (is_from_server != null ? is_from_server.hashCode() : 0);
      result = result * 37 + (locale_identifier != null ? locale_identifier.hashCode() : 0);
      result = result * 37 + (room_device_id != null ? room_device_id.hashCode() : 0);
      result = result * 37 + (enable_background_mode != null ? enable_background_mode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every piece starts with ", "; replace(0, 2, ...) swaps that leading separator for the class
    // name and brace, so tokens "t" and "k" alone give SetAccessTokenRequest{access_token=t,
    // access_key=k}.
    StringBuilder builder = new StringBuilder();
    builder.append(", access_token=").append(access_token);
    builder.append(", access_key=").append(access_key);
    // Null optional fields are left out entirely rather than printed as null.
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (is_scan_login != null) builder.append(", is_scan_login=").append(is_scan_login);
    if (is_from_server != null) builder.append(", is_from_server=").append(is_from_server);
    if (locale_identifier != null) builder.append(", locale_identifier=").append(locale_identifier);
    if (room_device_id != null) builder.append(", room_device_id=").append(room_device_id);
    if (enable_background_mode != null) builder.append(", enable_background_mode=").append(enable_background_mode);
    return builder.replace(0, 2, "SetAccessTokenRequest{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message; its public fields can be set directly or through the
   * chaining setters, none of which check their input.
   */
  public static final class Builder extends Message.Builder<SetAccessTokenRequest, Builder> {
    public String access_token;

    public String access_key;

    public String user_id;

    public Boolean is_scan_login;

    public Boolean is_from_server;

    public String locale_identifier;

    public String room_device_id;

    public Boolean enable_background_mode;

    public Builder() {
    }

    /**
     * access token
     */
    public Builder setAccessToken(String access_token) {
      this.access_token = access_token;
      return this;
    }

    /**
     * access key
     */
    public Builder setAccessKey(String access_key) {
      this.access_key = access_key;
      return this;
    }

    /**
     * user id
     */
    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * 是否是web端扫码登陆的
     */
    public Builder setIsScanLogin(Boolean is_scan_login) {
      this.is_scan_login = is_scan_login;
      return this;
    }

    /**
     * 是否来自服务端
     */
    public Builder setIsFromServer(Boolean is_from_server) {
      this.is_from_server = is_from_server;
      return this;
    }

    /**
     * locale 地区，国家地区和语言
     */
    public Builder setLocaleIdentifier(String locale_identifier) {
      this.locale_identifier = locale_identifier;
      return this;
    }

    public Builder setRoomDeviceId(String room_device_id) {
      this.room_device_id = room_device_id;
      return this;
    }

    /**
     * 是否使用后台模式
     */
    public Builder setEnableBackgroundMode(Boolean enable_background_mode) {
      this.enable_background_mode = enable_background_mode;
      return this;
    }

    @Override
    public SetAccessTokenRequest build() {
      // build and buildRequest do the same work; decode and redact call buildRequest directly.
      return buildRequest();
    }

    public SetAccessTokenRequest buildRequest() {
      // Only the two required fields are checked; Internal.missingRequiredFields builds the
      // exception naming whichever of them is null.
      if (access_token == null
          || access_key == null) {
        throw Internal.missingRequiredFields(access_token, "access_token",
            access_key, "access_key");
      }
      // buildUnknownFields gathers the unknown fields added to this builder, whether copied by
      // newBuilder or collected by decode.
      return new SetAccessTokenRequest(access_token, access_key, user_id, is_scan_login, is_from_server, locale_identifier, room_device_id, enable_background_mode, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetAccessTokenRequest extends ProtoAdapter<SetAccessTokenRequest> {
    ProtoAdapter_SetAccessTokenRequest() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, SetAccessTokenRequest.class);
    }

    @Override
    public int encodedSize(SetAccessTokenRequest value) {
      // Must match encode byte for byte, since Wire relies on it for length prefixes; tags 1 and 2
      // are always counted, the optional tags only when non-null, plus the raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.access_token)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.access_key)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id) : 0)
          + (value.is_scan_login != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_scan_login) : 0)
          + (value.is_from_server != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_from_server) : 0)
          + (value.locale_identifier != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.locale_identifier) : 0)
          + (value.room_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.room_device_id) : 0)
          + (value.enable_background_mode != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.enable_background_mode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetAccessTokenRequest value) throws IOException {
      // Fields go out in ascending tag order; unknown fields are written last as raw bytes that
      // already carry their own tags.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.access_token);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.access_key);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id);
      if (value.is_scan_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_scan_login);
      if (value.is_from_server != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_from_server);
      if (value.locale_identifier != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.locale_identifier);
      if (value.room_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.room_device_id);
      if (value.enable_background_mode != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.enable_background_mode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetAccessTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of this pre-fill a decoded message never has null fields, and a payload lacking
      // tag 1 or 2 still passes buildRequest with an empty string instead of throwing.
      builder.setAccessToken(DEFAULT_ACCESS_TOKEN);
      builder.setAccessKey(DEFAULT_ACCESS_KEY);
      builder.setUserId(DEFAULT_USER_ID);
      builder.setIsScanLogin(DEFAULT_IS_SCAN_LOGIN);
      builder.setIsFromServer(DEFAULT_IS_FROM_SERVER);
      builder.setLocaleIdentifier(DEFAULT_LOCALE_IDENTIFIER);
      builder.setRoomDeviceId(DEFAULT_ROOM_DEVICE_ID);
      builder.setEnableBackgroundMode(DEFAULT_ENABLE_BACKGROUND_MODE);
      // The token from beginMessage must be handed to endMessage to close the same nesting level;
      // nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.setAccessToken(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setAccessKey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setUserId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setIsScanLogin(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.setIsFromServer(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.setLocaleIdentifier(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setRoomDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setEnableBackgroundMode(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their wire type and kept, so re-encoding the
            // message passes them through unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public SetAccessTokenRequest redact(SetAccessTokenRequest value) {
      // Only unknown fields are dropped; no declared field is cleared, so access_token, access_key
      // and the rest keep their values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }
}
