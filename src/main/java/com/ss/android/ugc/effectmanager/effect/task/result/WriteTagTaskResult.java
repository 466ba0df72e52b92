/*
 * Records the name of a tag that was written together with the ExceptionResult of that write. Both
 * are set once in the constructor and never reassigned.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public class WriteTagTaskResult extends BaseTaskResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tagName;
    private ExceptionResult error;

    public WriteTagTaskResult(String tagName, ExceptionResult exceptionResult) {
        this.tagName = tagName;
        this.error = exceptionResult;
    }
}
