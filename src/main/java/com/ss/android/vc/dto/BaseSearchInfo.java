/*
 * Holds the fields common to both kinds of search hit. SearchChatterInfo and SearchParticipantInfo
 * add their own fields, and SearchResponse keeps its hits in a list typed as this base class, so a
 * reader casts each hit to the subclass it expects. All fields start null or 0 and change only
 * through the setters.
 */
package com.ss.android.vc.dto;

import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import java.util.List;

/**
 * One search hit for the invite pickers: who, with the terms of the query to highlight in the title and subtitle.
 */
public class BaseSearchInfo implements java.io.Serializable {
    private String id;
    private String avatarKey;
    private String title;
    private String subTitle;
    /**
     * Terms from the query found in the title, kept apart from those found in the subtitle; either
     * list is null when never set.
     */
    private List<String> titleHitTerms;
    private List<String> subTitleHitTerms;
    private IChatterDesc chatterDescription;
    /**
     * Left at 0 when no end time is set.
     */
    private long zenModeEndTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<String> getTitleHitTerms() {
        return titleHitTerms;
    }

    public void setTitleHitTerms(List<String> titleHitTerms) {
        this.titleHitTerms = titleHitTerms;
    }

    public List<String> getSubTitleHitTerms() {
        return subTitleHitTerms;
    }

    public void setSubTitleHitTerms(List<String> subTitleHitTerms) {
        this.subTitleHitTerms = subTitleHitTerms;
    }

    public IChatterDesc getChatterDescription() {
        return chatterDescription;
    }

    public void setChatterDescription(IChatterDesc chatterDescription) {
        this.chatterDescription = chatterDescription;
    }

    public long getZenModeEndTime() {
        return zenModeEndTime;
    }

    public void setZenModeEndTime(long zenModeEndTime) {
        this.zenModeEndTime = zenModeEndTime;
    }

}
