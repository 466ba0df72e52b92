/*
 * Holds one pushed notice as plain mutable public fields, with its message details in the nested
 * Extra. The boxed fields (Long, Boolean, Integer) stay null when unset, while the primitive ones
 * default to 0. ChatType and ChatMode turn wire numbers into enum constants and fall back to their
 * unknown constant for any number they don't list.
 */
package com.ss.android.lark.notification.export.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One notice pushed by the server: what to tell the user about a message, and where it belongs.
 */
public class Notice {
    public String messageId;
    public int state;
    public String content;
    public String title;
    public int type;
    public String key;
    /**
     * createTime, shouldNotify and position are boxed, so null means unset, and unboxing one
     * without a null check throws.
     */
    public Long createTime;
    public Boolean shouldNotify;
    public Integer position;
    public Extra extra;

    public static class Extra {
        public String rootId;
        public String urgentId;
        public String chatId;
        public ChatType chatType;
        public String fromChatterId;
        /**
         * imageUrls is final and starts empty, so callers add to this list instead of replacing
         * it.
         */
        public final List<String> imageUrls = new ArrayList<>();
        public int channelType;
        public String channelId;
        public ChatMode chatMode;
        public String threadId;
        public Boolean isCrypto;
        public String avatarKey;
        public Integer newMessageCount;
        public String recallerId;
        public Boolean meRead;
        public Integer threadMessagePosition;
        public Integer channelThreadPosition;
        public String docImageReplyBody;
        public String androidSchema;
        public Long lastNotificationSeqId;

        public enum ChatType {
            UNKNOWN_CHAT_TYPE(0);

            private final int number;

            ChatType(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            /** The type with this number, UNKNOWN_CHAT_TYPE for an unknown one. */
            public static ChatType valueOf(int number) {
                // Linear scan over values(). With only one constant, only 0 matches; a number such
                // as 5 falls through to UNKNOWN_CHAT_TYPE. This overloads the enum's own
                // valueOf(String) and does not replace it.
                for (ChatType type : values()) {
                    if (type.number == number) {
                        return type;
                    }
                }
                return UNKNOWN_CHAT_TYPE;
            }
        }

        public enum ChatMode {
            UNKNOWN_CHAT_MODE(0);

            private final int number;

            ChatMode(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            /** The mode with this number, UNKNOWN_CHAT_MODE for an unknown one. */
            public static ChatMode forNumber(int number) {
                // Same lookup as ChatType.valueOf. A number that isn't listed, such as -1, yields
                // UNKNOWN_CHAT_MODE, never null.
                for (ChatMode mode : values()) {
                    if (mode.number == number) {
                        return mode;
                    }
                }
                return UNKNOWN_CHAT_MODE;
            }
        }
    }
}
