/*
 * Declares no methods, so implementing it adds no callbacks or behavior.
 */
package com.ss.android.lark.widget.listener;

public interface OnEditTextPasteListener {
}
