package com.ss.android.lark.reaction.widget.detailwindow.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One reaction of the detail window: its type and the people who gave it, in the order they did.
 */
public class ReactionDetailViewModel {
    private final String reactionType;
    private final List<DetailUserInfo> userInfoList;

    public ReactionDetailViewModel(String reactionType, List<DetailUserInfo> userInfoList) {
        this.reactionType = reactionType;
        this.userInfoList = userInfoList == null ? new ArrayList<DetailUserInfo>() : userInfoList;
    }

    public String getReactionType() {
        return reactionType;
    }

    public List<DetailUserInfo> getUserInfoList() {
        return userInfoList;
    }
}
