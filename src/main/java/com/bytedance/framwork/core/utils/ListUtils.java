/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.framwork.core.utils;

public class ListUtils {
}
