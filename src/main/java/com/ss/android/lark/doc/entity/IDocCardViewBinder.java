/*
 * Declares an empty interface with no methods.
 */
package com.ss.android.lark.doc.entity;

public interface IDocCardViewBinder {
}
