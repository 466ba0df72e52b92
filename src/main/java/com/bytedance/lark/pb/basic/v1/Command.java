package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Commands of the basic and media services.
 */
public enum Command implements WireEnum {
  UNKNOWN_COMMAND(0),
  MGET_RESOURCES(1);

  public static final ProtoAdapter<Command> ADAPTER = ProtoAdapter.newEnumAdapter(Command.class);

  private final int value;

  Command(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static Command fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_COMMAND;
      case 1: return MGET_RESOURCES;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
