/*
 * Records a tag read: the key and value involved, the tag map and an ExceptionResult, all fixed at
 * construction.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

import java.util.HashMap;

public class ReadTagTaskResult extends BaseTaskResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tagKey;
    private String tagValue;
    private HashMap<String, String> tags;
    private ExceptionResult error;

    public HashMap<String, String> getTags() {
        return this.tags;
    }

    public ExceptionResult getError() {
        return error;
    }

    /**
     * The map is stored by reference, so changes made through getTags reach the caller's HashMap
     * and the reverse holds too.
     */
    public ReadTagTaskResult(String tagKey, String tagValue, HashMap<String, String> tags, ExceptionResult error) {
        this.tags = tags;
        this.error = error;
        this.tagKey = tagKey;
        this.tagValue = tagValue;
    }
}
