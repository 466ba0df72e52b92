package com.ss.android.vesdk.model;

/**
 * How an AR text is to be laid out: font size, colours, line width and letter spacing.
 */
public class BefTextLayout {
    public int charSize;
    public int textColor;
    public int backColor;
    public int lineWidth;
    public int letterSpacing;
}
