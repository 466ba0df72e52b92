package com.ss.lark.signinsdk.v2.http.base;

/**
 * {@link Void} 的替代品
 */
public class NullObject {
}
