/*
 * Lists client operating systems, each bound to the integer written for it on the protobuf wire;
 * getValue and fromValue convert between the two.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OSType implements WireEnum {
  /*
   * 未知类型
   */
  UNKNOWN_OSTYPE(0),

  /*
   * mac系统
   */
  MACOS(1),

  /*
   * ios系统
   */
  IOS(2),

  /*
   * 安卓系统
   */
  ANDROID(3),

  /*
   * windows系统
   */
  WINDOWS(4);

  /**
   * Decoding a number outside 0 to 4 through this adapter throws EnumConstantNotFoundException
   * instead of returning null.
   */
  public static final ProtoAdapter<OSType> ADAPTER = ProtoAdapter.newEnumAdapter(OSType.class);

  private final int value;

  private OSType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static OSType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_OSTYPE;
      case 1: return MACOS;
      case 2: return IOS;
      case 3: return ANDROID;
      case 4: return WINDOWS;
      default: return null;
    }
  }

  public int getValue() {
    return value;
  }
}
