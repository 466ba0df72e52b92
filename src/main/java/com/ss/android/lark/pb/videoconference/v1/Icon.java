/*
 * Maps each icon constant to the number written on the wire. ADAPTER encodes getValue() and
 * decodes through fromValue, so the cases there have to match the constructor arguments.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Icon shown on a banner.
 */
public enum Icon implements WireEnum {
  UNKNOWN_ICON(0),
  INFO(1),
  ALARM(2),
  QUESTION(3);

  public static final ProtoAdapter<Icon> ADAPTER = ProtoAdapter.newEnumAdapter(Icon.class);

  private final int value;

  Icon(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static Icon fromValue(int value) {
    // A number outside 0 to 3 gives null, and the enum adapter turns that into
    // EnumConstantNotFoundException.
    switch (value) {
      case 0: return UNKNOWN_ICON;
      case 1: return INFO;
      case 2: return ALARM;
      case 3: return QUESTION;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
