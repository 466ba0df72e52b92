/*
 * Plain data for one reaction entry: its text, count and users.
 */
package com.ss.android.lark.reaction.widget.flowlayout.bean;

import java.util.List;

public class ReactionFlowLayoutViewModel {
    public String text;
    public int count;
    public List<SimpleUserInfo> users;
}
