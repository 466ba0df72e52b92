/*
 * Declares an interface with no methods, so implementers need no code.
 */
package com.ss.android.lark.tenant.interfaces;

public interface IEnableGlobalAccountChangeListener {
}
