/*
 * A two-state switch encoded as a protobuf enum, with OFF as 0 and ON as 1. fromValue returns null
 * for any other number.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SwitchAction implements WireEnum {
  OFF(0),

  ON(1);

  public static final ProtoAdapter<SwitchAction> ADAPTER = ProtoAdapter.newEnumAdapter(SwitchAction.class);

  private final int value;

  SwitchAction(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SwitchAction fromValue(int value) {
    switch (value) {
      case 0: return OFF;
      case 1: return ON;
      default: return null;
    }
  }
}
