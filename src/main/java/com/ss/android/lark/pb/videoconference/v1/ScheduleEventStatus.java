/*
 * Wire enum that maps the check-in states of a scheduled event to the numbers 0 to 4 used on the
 * wire. fromValue turns a number back into a constant, and ADAPTER relies on that mapping when
 * ScheduleEvent reads or writes its status field.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScheduleEventStatus implements WireEnum {
    /**
     * <pre>
     * 未知, 默认值
     * </pre>
     */
    UNKNOWN(0),

    /**
     * <pre>
     * 可以check in
     * </pre>
     */
    READY_TO_CHECK_IN(1),

    /**
     * <pre>
     * 已经check in
     * </pre>
     */
    ALREADY_CHECK_IN(2),

    /**
     * <pre>
     * 已经释放
     * </pre>
     */
    ALREADY_RELEASE(3),

    /**
     * <pre>
     * 不需要check in
     * </pre>
     */
    NO_NEED_TO_CHECK_IN(4);

    public static final ProtoAdapter<ScheduleEventStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ScheduleEventStatus.class);

    private final int value;

    ScheduleEventStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number outside 0 to 4. The enum adapter turns that null into the
     * EnumConstantNotFoundException that ScheduleEvent.decode catches and keeps as an unknown
     * field.
     */
    public static ScheduleEventStatus fromValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return READY_TO_CHECK_IN;
            case 2:
                return ALREADY_CHECK_IN;
            case 3:
                return ALREADY_RELEASE;
            case 4:
                return NO_NEED_TO_CHECK_IN;
            default:
                return null;
        }
    }
}
