/*
 * Carries one device-info entry as an immutable protobuf message: a required DeviceInfoKey plus at
 * most one value from a group of six fields with tags 2 to 7. The full constructor rejects more
 * than one non-null value, and each group setter on Builder clears the other five, so the last
 * value set wins. ProtoAdapter_DeviceInfoCell reads bytes into a Builder and writes the key, then
 * the single set value, then any unknown fields. An enum number the code has no constant for is
 * kept as an unknown field, and the decode does not fail.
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

import okio.ByteString;

public final class DeviceInfoCell extends Message<DeviceInfoCell, DeviceInfoCell.Builder> {
  public static final ProtoAdapter<DeviceInfoCell> ADAPTER = new ProtoAdapter_DeviceInfoCell();

  private static final long serialVersionUID = 0L;

  /**
   * These constants echo decode's presets. Apart from the key, the presets clear one another, so
   * these value defaults are not what a decoded cell holds when a tag is absent.
   */
  public static final DeviceInfoKey DEFAULT_KEY = DeviceInfoKey.NET_TYPE;

  public static final DeviceInfoCell.NetType DEFAULT_NET_TYPE = DeviceInfoCell.NetType.Wire;

  public static final String DEFAULT_IP = "";

  public static final Integer DEFAULT_TIMESTAMP_AS_SEC = 0;

  public static final Integer DEFAULT_CPU_CORES = 0;

  public static final Integer DEFAULT_MEMORY_CAPACITY = 0;

  public static final Integer DEFAULT_DISPLAY_NUM = 0;

  /**
   * The only required field. buildDeviceInfoCell rejects null here, and equals, hashCode and
   * encode use it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.DeviceInfoKey#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final DeviceInfoKey key;

  /**
   * The first of six fields that share one slot: in any cell that is built, at most one of tags 2
   * to 7 is non-null.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.DeviceInfoCell$NetType#ADAPTER"
  )
  public final DeviceInfoCell.NetType net_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ip;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer timestamp_as_sec;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cpu_cores;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer memory_capacity;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer display_num;

  public DeviceInfoCell(DeviceInfoKey key, DeviceInfoCell.NetType net_type, String ip,
      Integer timestamp_as_sec, Integer cpu_cores, Integer memory_capacity, Integer display_num) {
    this(key, net_type, ip, timestamp_as_sec, cpu_cores, memory_capacity, display_num, ByteString.EMPTY);
  }

  public DeviceInfoCell(DeviceInfoKey key, DeviceInfoCell.NetType net_type, String ip,
      Integer timestamp_as_sec, Integer cpu_cores, Integer memory_capacity, Integer display_num,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Enforces the one-value rule for callers that skip the Builder. With net_type Wire and ip a,
    // countNonNull returns 2 and the constructor throws IllegalArgumentException; all six null is
    // allowed.
    if (Internal.countNonNull(net_type, ip, timestamp_as_sec, cpu_cores, memory_capacity, display_num) > 1) {
      throw new IllegalArgumentException("at most one of net_type, ip, timestamp_as_sec, cpu_cores, memory_capacity, display_num may be non-null");
    }
    this.key = key;
    this.net_type = net_type;
    this.ip = ip;
    this.timestamp_as_sec = timestamp_as_sec;
    this.cpu_cores = cpu_cores;
    this.memory_capacity = memory_capacity;
    this.display_num = display_num;
  }

  @Override
  public Builder newBuilder() {
    // Copies straight into the builder's public fields rather than through the setters, which
    // would clear one another. The one set value and the unknown bytes carry over as they are.
    Builder builder = new Builder();
    builder.key = key;
    builder.netType = net_type;
    builder.ip = ip;
    builder.timestampAsSec = timestamp_as_sec;
    builder.cpuCores = cpu_cores;
    builder.memoryCapacity = memory_capacity;
    builder.displayNum = display_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceInfoCell)) return false;
    DeviceInfoCell o = (DeviceInfoCell) other;
    return unknownFields().equals(o.unknownFields())
        && key.equals(o.key)
        && Internal.equals(net_type, o.net_type)
        && Internal.equals(ip, o.ip)
        && Internal.equals(timestamp_as_sec, o.timestamp_as_sec)
        && Internal.equals(cpu_cores, o.cpu_cores)
        && Internal.equals(memory_capacity, o.memory_capacity)
        && Internal.equals(display_num, o.display_num);
  }

  @Override
  public int hashCode() {
    // Zero means no hash is cached yet. The key is hashed first, then each value field in tag
    // order, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + key.hashCode();
      result = result * 37 + (net_type != null ? net_type.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (timestamp_as_sec != null ? timestamp_as_sec.hashCode() : 0);
      result = result * 37 + (cpu_cores != null ? cpu_cores.hashCode() : 0);
      result = result * 37 + (memory_capacity != null ? memory_capacity.hashCode() : 0);
      result = result * 37 + (display_num != null ? display_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", key=").append(key);
    if (net_type != null) builder.append(", net_type=").append(net_type);
    if (ip != null) builder.append(", ip=").append(ip);
    if (timestamp_as_sec != null) builder.append(", timestamp_as_sec=").append(timestamp_as_sec);
    if (cpu_cores != null) builder.append(", cpu_cores=").append(cpu_cores);
    if (memory_capacity != null) builder.append(", memory_capacity=").append(memory_capacity);
    if (display_num != null) builder.append(", display_num=").append(display_num);
    // The key is always appended first, so there is always a leading comma and space to replace. A
    // cell with key NET_TYPE and net type Wire prints DeviceInfoCell{key=NET_TYPE, net_type=Wire}.
    return builder.replace(0, 2, "DeviceInfoCell{").append('}').toString();
  }

  /**
   * The wire numbers are 1 and 2, and getValue returns the number encode writes. For a number with
   * no constant, ADAPTER.decode throws the EnumConstantNotFoundException that the cell's decode
   * catches.
   */
  public enum NetType implements WireEnum {
    Wire(1),

    Wireless(2);

    public static final ProtoAdapter<DeviceInfoCell.NetType> ADAPTER = ProtoAdapter.newEnumAdapter(DeviceInfoCell.NetType.class);

    private final int value;

    NetType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static DeviceInfoCell.NetType fromValue(int value) {
      switch (value) {
        case 1: return Wire;
        case 2: return Wireless;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Fields start null. setKey sets only the key, while every group setter also nulls the other
   * five. So setIp followed by setCpuCores(4) leaves only cpuCores set, to 4.
   */
  public static final class Builder extends Message.Builder<DeviceInfoCell, Builder> {
    public DeviceInfoKey key;

    public NetType netType;

    public String ip;

    public Integer timestampAsSec;

    public Integer cpuCores;

    public Integer memoryCapacity;

    public Integer displayNum;

    public Builder() {
    }

    public Builder setKey(DeviceInfoKey key) {
      this.key = key;
      return this;
    }

    /**
     * Passing null here, or to any group setter, still clears the other five and leaves the whole
     * group empty; decode relies on this.
     */
    public Builder setNetType(DeviceInfoCell.NetType netType) {
      this.netType = netType;
      this.ip = null;
      this.timestampAsSec = null;
      this.cpuCores = null;
      this.memoryCapacity = null;
      this.displayNum = null;
      return this;
    }

    public Builder setIp(String ip) {
      this.ip = ip;
      this.netType = null;
      this.timestampAsSec = null;
      this.cpuCores = null;
      this.memoryCapacity = null;
      this.displayNum = null;
      return this;
    }

    public Builder setTimestampAsSec(Integer timestampAsSec) {
      this.timestampAsSec = timestampAsSec;
      this.netType = null;
      this.ip = null;
      this.cpuCores = null;
      this.memoryCapacity = null;
      this.displayNum = null;
      return this;
    }

    public Builder setCpuCores(Integer cpuCores) {
      this.cpuCores = cpuCores;
      this.netType = null;
      this.ip = null;
      this.timestampAsSec = null;
      this.memoryCapacity = null;
      this.displayNum = null;
      return this;
    }

    public Builder setMemoryCapacity(Integer memoryCapacity) {
      this.memoryCapacity = memoryCapacity;
      this.netType = null;
      this.ip = null;
      this.timestampAsSec = null;
      this.cpuCores = null;
      this.displayNum = null;
      return this;
    }

    public Builder setDisplayNum(Integer displayNum) {
      this.displayNum = displayNum;
      this.netType = null;
      this.ip = null;
      this.timestampAsSec = null;
      this.cpuCores = null;
      this.memoryCapacity = null;
      return this;
    }

    @Override
    public DeviceInfoCell build() {
      return buildDeviceInfoCell();
    }

    public DeviceInfoCell buildDeviceInfoCell() {
      // Only the key is checked. An empty group is valid, and such a cell encodes just tag 1 plus
      // its unknown fields.
      if (key == null) {
        throw Internal.missingRequiredFields(key, "key");
      }
      return new DeviceInfoCell(key, netType, ip, timestampAsSec, cpuCores, memoryCapacity, displayNum, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DeviceInfoCell extends ProtoAdapter<DeviceInfoCell> {
    ProtoAdapter_DeviceInfoCell() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfoCell.class);
    }

    @Override
    public int encodedSize(DeviceInfoCell value) {
      // Counts the key every time and each value only when it is non-null, matching encode byte
      // for byte. Under the one-value rule, at most one of the six value terms is counted.
      return DeviceInfoKey.ADAPTER.encodedSizeWithTag(1, value.key)
          + (value.net_type != null ? DeviceInfoCell.NetType.ADAPTER.encodedSizeWithTag(2, value.net_type) : 0)
          + (value.ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ip) : 0)
          + (value.timestamp_as_sec != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.timestamp_as_sec) : 0)
          + (value.cpu_cores != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.cpu_cores) : 0)
          + (value.memory_capacity != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.memory_capacity) : 0)
          + (value.display_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.display_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfoCell value) throws IOException {
      // The key goes first; the remaining tags follow in ascending order, and unknown fields go
      // last.
      DeviceInfoKey.ADAPTER.encodeWithTag(writer, 1, value.key);
      if (value.net_type != null) {
        DeviceInfoCell.NetType.ADAPTER.encodeWithTag(writer, 2, value.net_type);
      }
      if (value.ip != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ip);
      }
      if (value.timestamp_as_sec != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timestamp_as_sec);
      }
      if (value.cpu_cores != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.cpu_cores);
      }
      if (value.memory_capacity != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.memory_capacity);
      }
      if (value.display_num != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.display_num);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfoCell decode(ProtoReader reader) throws IOException {
      // Each preset setter clears the ones before it. The last call passes null, so after these
      // seven calls all six value fields are null. Any value tag read below sets one of them, so a
      // cell decoded with no value tags has an empty group. The NET_TYPE key
      // preset means a missing tag 1 never fails the required-key check.
      Builder builder = new Builder();
      builder.setKey(DeviceInfoKey.NET_TYPE);
      builder.setNetType(DeviceInfoCell.NetType.Wire);
      builder.setIp("");
      builder.setTimestampAsSec(0);
      builder.setCpuCores(0);
      builder.setMemoryCapacity(0);
      builder.setDisplayNum(null);
      long token = reader.beginMessage();
      int tag;
      // When several value tags arrive, each setter clears the earlier one, so the last tag read
      // wins. An ip of a followed by cpu_cores 4 yields a cell holding only cpu_cores 4.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.setKey(DeviceInfoKey.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // An unknown net type number is likewise stored as an unknown VARINT under tag 2, and
            // the group is left untouched. With no other value tag, the cell then re-encodes only
            // that raw tag 2 after the key.
            try {
              builder.setNetType(DeviceInfoCell.NetType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.setIp(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setTimestampAsSec(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setCpuCores(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.setMemoryCapacity(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.setDisplayNum(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are read in their own wire encoding and kept as unknown fields, so they
            // are written again on re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildDeviceInfoCell();
    }

    @Override
    public DeviceInfoCell redact(DeviceInfoCell value) {
      // No field is marked for redaction, so only unknown fields are dropped, including any enum
      // numbers that decode stored there.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildDeviceInfoCell();
    }
  }
}
