package com.ss.android.vc.entity;

/**
 * Which push channel a batch of cells belongs to: the channel kind and the channel's id (for the
 * meeting space, the space id).
 */
public class ChannelMeta {

    public enum GrootChannel implements EnumInterface {
        UNKNOWN_CHANNEL(0), MEETING_SPACE(1);

        private final int value;

        GrootChannel(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        public static GrootChannel fromValue(int value) {
            for (GrootChannel channel : values()) {
                if (channel.value == value) {
                    return channel;
                }
            }
            return UNKNOWN_CHANNEL;
        }
    }

    public GrootChannel grootChannel;
    public String channelId;
}
