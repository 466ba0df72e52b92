/*
 * Declares a public class that has no fields, constants or methods.
 */
package com.bytedance.frankie;

public class FrankieConstant {
}
