/*
 * An immutable status line: its content and kind are fixed at construction and read through
 * IChatterDesc.
 */
package com.ss.android.lark.chat.entity.chatter;

import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;

import java.io.Serializable;

/**
 * A chatter's status line.
 */
public class ChatterDescription implements IChatterDesc, Serializable {
    private String content;
    private Type type;

    /**
     * Neither argument is checked, so either getter may return null.
     */
    public ChatterDescription(String content, Type type) {
        this.content = content;
        this.type = type;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Type getType() {
        return type;
    }
}
