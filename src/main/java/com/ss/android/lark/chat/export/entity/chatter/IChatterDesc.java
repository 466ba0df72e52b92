package com.ss.android.lark.chat.export.entity.chatter;

/**
 * A chatter's status line: its text and what kind of status it is.
 */
public interface IChatterDesc {

    String getContent();

    Type getType();

    enum Type {
        DEFAULT(0),
        BUSINESS(1),
        LEAVE(2),
        MEETING(3);

        private final int number;

        Type(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The kind with this number, DEFAULT for an unknown one. */
        public static Type valueOf(int number) {
            for (Type type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return DEFAULT;
        }
    }

    class Factory {
        public static IChatterDesc create(final String content, final Type type) {
            return new IChatterDesc() {
                @Override
                public String getContent() {
                    return content;
                }

                @Override
                public Type getType() {
                    return type;
                }
            };
        }
    }
}
