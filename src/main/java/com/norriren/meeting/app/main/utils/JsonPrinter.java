/*
 * Empty class; its only member is the static hot-patch redirect field.
 */
package com.norriren.meeting.app.main.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class JsonPrinter {
    public static ChangeQuickRedirect changeQuickRedirect;
}
