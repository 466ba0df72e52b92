/*
 * Lists the four user states with the numbers they carry in protobuf, and maps those numbers back
 * to states.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LarkUserStatus implements WireEnum {
  USER_UNKNOWN(0),

  USER_IDLE(1),

  USER_BUSY(2),

  USER_IN_MEETING(3);

  public static final ProtoAdapter<LarkUserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LarkUserStatus.class);

  private final int value;

  LarkUserStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static LarkUserStatus fromValue(int value) {
    switch (value) {
      case 0: return USER_UNKNOWN;
      case 1: return USER_IDLE;
      case 2: return USER_BUSY;
      case 3: return USER_IN_MEETING;
      // Numbers outside 0 to 3 return null rather than throwing. LarkUser's decode handles such
      // values by catching the adapter's EnumConstantNotFoundException.
      default: return null;
    }
  }
}
