/*
 * One unit of pushed channel data: an Action constant and the raw payload bytes, both public
 * fields with no checks.
 */
package com.ss.android.vc.entity;

import okio.ByteString;

/**
 * One pushed cell of a channel: what to do and its encoded payload.
 */
public class GrootCell {

    public enum Action implements EnumInterface {
        UNKNOWN(0);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * UNKNOWN is the only constant, so this returns UNKNOWN for every number, 0 or not.
         */
        public static Action fromValue(int value) {
            for (Action action : values()) {
                if (action.value == value) {
                    return action;
                }
            }
            return UNKNOWN;
        }
    }

    public Action action;
    public ByteString payload;
}
