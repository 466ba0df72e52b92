package com.ss.android.lark.widget.photo_picker.animation;

/**
 * What the launching screen tells the launched one about its animation.
 */
public class BaseData {
    /**
     * The kind of animation, stored as its value in the launch intent.
     */
    public enum AnimationType {
        TRANSLATE_ANIMATION(0),
        ALPHA_ANIMATION(1);

        private final int value;

        AnimationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The type of the value; an unknown value is the translate animation.
         */
        public static AnimationType forValue(int value) {
            for (AnimationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return TRANSLATE_ANIMATION;
        }
    }
}
