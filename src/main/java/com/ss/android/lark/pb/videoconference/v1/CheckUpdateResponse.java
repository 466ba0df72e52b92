/*
 * Holds an update-check reply as an immutable protobuf message with four optional fields (tags 1
 * to 4), built through its Builder and turned to and from wire bytes by its ProtoAdapter. Decoding
 * fills a Builder, starting from preset defaults, and calls build(). Encoding and size calculation
 * skip any null field in the same way. Field numbers the adapter does not know, and enum numbers
 * outside UpdateStatus, are kept as unknown fields. This lets a decode followed by an encode carry
 * them through unchanged.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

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

public final class CheckUpdateResponse extends Message<CheckUpdateResponse, CheckUpdateResponse.Builder> {
  /**
   * Shared adapter used by the superclass and by any message that embeds this one.
   */
  public static final ProtoAdapter<CheckUpdateResponse> ADAPTER = new ProtoAdapter_CheckUpdateResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold the same values that decode() presets before reading, so a field
   * missing from the bytes ends up with these values.
   */
  public static final Boolean DEFAULT_NEED_UPDATE = false;

  public static final UpdateStatus DEFAULT_UPDATE_STAT = UpdateStatus.REQUIRED;

  public static final Long DEFAULT_POLICY_VERSION = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_update;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.LatestVersion#ADAPTER"
  )
  @Nullable
  public final LatestVersion version;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.CheckUpdateResponse$UpdateStatus#ADAPTER"
  )
  public final UpdateStatus update_stat;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long policy_version;

  /**
   * Does not apply the DEFAULT_ values, so any field passed as null stays null.
   */
  public CheckUpdateResponse(Boolean need_update, @Nullable LatestVersion version, UpdateStatus update_stat, Long policy_version) {
    this(need_update, version, update_stat, policy_version, ByteString.EMPTY);
  }

  public CheckUpdateResponse(Boolean need_update, @Nullable LatestVersion version, UpdateStatus update_stat, Long policy_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.need_update = need_update;
    this.version = version;
    this.update_stat = update_stat;
    this.policy_version = policy_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.needUpdate = need_update;
    builder.version = version;
    builder.updateStatus = update_stat;
    builder.policyVersion = policy_version;
    // Unknown fields are copied as well, so building again from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckUpdateResponse)) return false;
    CheckUpdateResponse o = (CheckUpdateResponse) other;
    // Unknown fields are compared too, so two messages with equal known fields but different
    // unread data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(need_update, o.need_update)
        && Internal.equals(version, o.version)
        && Internal.equals(update_stat, o.update_stat)
        && Internal.equals(policy_version, o.policy_version);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A hash
    // that really is 0 is recomputed on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field. Field
      // order therefore changes the result.
      result = result * 37 + (need_update != null ? need_update.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (update_stat != null ? update_stat.hashCode() : 0);
      result = result * 37 + (policy_version != null ? policy_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (need_update != null) builder.append(", need_update=").append(need_update);
    if (version != null) builder.append(", version=").append(version);
    if (update_stat != null) builder.append(", update_stat=").append(update_stat);
    if (policy_version != null) builder.append(", policy_version=").append(policy_version);
    // Each part starts with ", ", so the first two characters are swapped for the class prefix.
    // For example, need_update=true and policy_version=5 give
    // "CheckUpdateResponse{need_update=true, policy_version=5}". If every field is null, the
    // result is "CheckUpdateResponse{}".
    return builder.replace(0, 2, "CheckUpdateResponse{").append('}').toString();
  }

  public enum UpdateStatus implements WireEnum {
    /**
     * 强制升级
     */
    REQUIRED(0),

    /**
     * 建议升级
     */
    SUGGESTED(1),

    /**
     * 可选升级
     */
    OPTIONAL(2);

    public static final ProtoAdapter<UpdateStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UpdateStatus.class);

    private final int value;

    UpdateStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2. The enum ADAPTER reports such numbers
     * through EnumConstantNotFoundException, which decode() handles.
     */
    public static UpdateStatus fromValue(int value) {
      switch (value) {
        case 0: return REQUIRED;
        case 1: return SUGGESTED;
        case 2: return OPTIONAL;
        default: return null;
      }
    }
  }

  /**
   * Its fields are public and are read directly by newBuilder() and redact(). A field left unset
   * builds as null.
   */
  public static final class Builder extends Message.Builder<CheckUpdateResponse, Builder> {
    public Boolean needUpdate;

    public LatestVersion version;

    public UpdateStatus updateStatus;

    public Long policyVersion;

    public Builder() {
    }

    public Builder setNeedUpdate(Boolean needUpdate) {
      this.needUpdate = needUpdate;
      return this;
    }

    public Builder setVersion(LatestVersion version) {
      this.version = version;
      return this;
    }

    public Builder setUpdateStatus(UpdateStatus updateStatus) {
      this.updateStatus = updateStatus;
      return this;
    }

    public Builder setPolicyVersion(Long policyVersion) {
      this.policyVersion = policyVersion;
      return this;
    }

    @Override
    public CheckUpdateResponse build() {
      // buildUnknownFields() attaches whatever unknown data was added through addUnknownField or
      // addUnknownFields.
      return new CheckUpdateResponse(needUpdate, version, updateStatus, policyVersion, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CheckUpdateResponse extends ProtoAdapter<CheckUpdateResponse> {
    ProtoAdapter_CheckUpdateResponse() {
      // Length-delimited because a message embedded in another one is written with a length
      // prefix.
      super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateResponse.class);
    }

    @Override
    public int encodedSize(CheckUpdateResponse value) {
      // Must count exactly the bytes that encode() writes, using the same null checks. For
      // example, need_update=true alone gives one tag byte plus one value byte, which is 2.
      return (value.need_update != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_update) : 0)
          + (value.version != null ? LatestVersion.ADAPTER.encodedSizeWithTag(2, value.version) : 0)
          + (value.update_stat != null ? UpdateStatus.ADAPTER.encodedSizeWithTag(3, value.update_stat) : 0)
          + (value.policy_version != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.policy_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckUpdateResponse value) throws IOException {
      if (value.need_update != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_update);
      if (value.version != null) LatestVersion.ADAPTER.encodeWithTag(writer, 2, value.version);
      if (value.update_stat != null) UpdateStatus.ADAPTER.encodeWithTag(writer, 3, value.update_stat);
      if (value.policy_version != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.policy_version);
      // Unknown fields are written after the known ones, as the raw bytes they were kept as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckUpdateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets mean an absent field decodes to false, REQUIRED or 0 rather than null. As a
      // result, a decoded message always writes tags 1, 3 and 4 when it is encoded again.
      builder.setNeedUpdate(false);
      builder.setUpdateStatus(UpdateStatus.REQUIRED);
      builder.setPolicyVersion(0L);
      long token = reader.beginMessage();
      int tag;
      // nextTag() returns -1 at the end of this message's bytes. When a tag appears more than
      // once, the last value read wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            builder.setNeedUpdate(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 2: {
            builder.setVersion(LatestVersion.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            try {
              builder.setUpdateStatus(UpdateStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised status number is stored as a varint unknown field, so it survives
              // re-encoding. update_stat then keeps the REQUIRED preset or an earlier valid value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            builder.setPolicyVersion(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw according to its wire type and kept, rather than dropped.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the scope opened by beginMessage(), using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CheckUpdateResponse redact(CheckUpdateResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested version is passed through its own redact. The other fields keep their
      // values, and unknown fields are cleared.
      if (builder.version != null) builder.version = LatestVersion.ADAPTER.redact(builder.version);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
