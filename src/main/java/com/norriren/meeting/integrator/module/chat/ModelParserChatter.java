/*
 * Holds only the Robust patch redirect field and declares no behaviour.
 */
package com.norriren.meeting.integrator.module.chat;

import com.meituan.robust.ChangeQuickRedirect;

public class ModelParserChatter {
    public static ChangeQuickRedirect changeQuickRedirect;
}
