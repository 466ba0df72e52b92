package com.ss.android.vc.entity;

/**
 * A pushed change of a meeting space. A READ_CURSOR push carries the space's latest version, which
 * tells the client whether it has unread items.
 */
public class MeetingSpaceInfo {

    public enum Type implements EnumInterface {
        UNKNOWN(0), READ_CURSOR(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    public static class ReadCursor {
        public int version;

        public ReadCursor(int version) {
            this.version = version;
        }
    }

    public Type type;
    public String space_id;
    public ReadCursor read_cursor;
}
