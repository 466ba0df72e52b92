/*
 * An ITitleController implementation that adds no behaviour and holds only the changeQuickRedirect
 * field.
 */
package com.norriren.meeting.app.main.app.title;

import com.norriren.meeting.maincore.ITitleController;
import com.meituan.robust.ChangeQuickRedirect;

public class TitleController implements ITitleController {
    public static ChangeQuickRedirect changeQuickRedirect;
}
