/*
 * Keeps a private list of DocHistory entries, starting empty, beside the static patch redirect
 * field.
 */
package com.ss.android.lark.doc.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class DocHistoryResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DocHistory> histories = new ArrayList<>();

}
