/*
 * Wire enum of page positions, each constant carrying its protobuf number from 0 to 3; ADAPTER
 * reads and writes them by that number.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Position implements WireEnum {
  /**
   * 未知页面
   */
  UNKNOWN_POS(0),

  /**
   * 主页
   */
  MAINPAGE(1),

  /**
   * 登陆前页面
   */
  PRELOGIN(2),

  /**
   * 联系人主页面
   */
  CONTACT(3);

  public static final ProtoAdapter<Position> ADAPTER = ProtoAdapter.newEnumAdapter(Position.class);

  private final int value;

  private Position(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number to its constant; any number outside 0 to 3 gives null.
   */
  public static Position fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_POS;
      case 1: return MAINPAGE;
      case 2: return PRELOGIN;
      case 3: return CONTACT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
