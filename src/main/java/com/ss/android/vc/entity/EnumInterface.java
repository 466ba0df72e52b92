package com.ss.android.vc.entity;

/**
 * An enum whose constants carry the number they are sent and stored as.
 */
public interface EnumInterface {
    int getNumber();
}
