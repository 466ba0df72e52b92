package com.ss.android.lark.image.resource;

/**
 * Which part of an avatar is kept when it is cut to size. The numbers match the SDK's
 * (NOOP 0, FACE 1, TOP 2, LEFT 3, RIGHT 4, CENTER 5, BOTTOM 6).
 */
public enum CutType {
    NOOP(0), FACE(1), TOP(2), LEFT(3), RIGHT(4), CENTER(5), BOTTOM(6);

    private final int number;

    CutType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
