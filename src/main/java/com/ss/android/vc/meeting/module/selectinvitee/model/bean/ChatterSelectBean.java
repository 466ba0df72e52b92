/*
 * Selection-list item for one chatter, adding to the base bean the chatter description,
 * registration and bot flags, the tenant id and the work-status and do-not-disturb fields filled
 * from meeting participant search.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model.bean;

import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse;

public class ChatterSelectBean extends BaseSelectBean {

    private IChatterDesc chatterDescription;
    private boolean isRegistered;
    private boolean isBot;

    private String tenantId;

    //会议选人扩展字段
    private SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType workStatus;
    /**
     * InviteSelectBean overrides both accessors with its own field, so on those instances this
     * value is not read or written through them.
     */
    private long zenModeEndTime;

    @Override
    public int getType() {
        // A fixed type code of 2 for this class and for InviteSelectBean, which does not override
        // it.
        return 2;
    }

    public boolean isBot() {
        return isBot;
    }

    public void setIsBot(boolean bot) {
        isBot = bot;
    }

    public IChatterDesc getChatterDescription() {
        return chatterDescription;
    }

    public void setChatterDescription(IChatterDesc description) {
        this.chatterDescription = description;
    }


    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     *  是否是客服，如果tenantId为0,就是客服
     */
    public boolean isCustomer(){
        // The constant is on the left so a null tenantId gives false instead of throwing; only the
        // exact string "0" counts.
        return "0".equals(tenantId);
    }

    public SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType workStatus) {
        this.workStatus = workStatus;
    }

    public long getZenModeEndTime() {
        return zenModeEndTime;
    }

    public void setZenModeEndTime(long zenModeEndTime) {
        this.zenModeEndTime = zenModeEndTime;
    }
}
