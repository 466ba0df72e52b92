/*
 * Serializable payload for the pending-approval step, holding separate title and content pairs for
 * the awaiting and approved states, plus the next button description.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PendingApproveStepInfo implements Serializable {
    @JSONField(name = "await_title")
    public String awaitTitle;

    @JSONField(name = "await_content")
    public String awaitContent;

    @JSONField(name = "approve_title")
    public String approveTitle;

    @JSONField(name = "approve_content")
    public String approveContent;

    @JSONField(name = "next_button")
    public ButtonInfo nextButton;
}
