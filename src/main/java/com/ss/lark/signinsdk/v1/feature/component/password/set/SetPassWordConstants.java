/*
 * Holds two public URL string constants for the set-password feature.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

public class SetPassWordConstants {
    public static final String LinkToSPP_URL = "";
    public static final String LinkToSUA_URL = "";
}
