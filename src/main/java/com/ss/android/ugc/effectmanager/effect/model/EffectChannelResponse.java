/*
 * Holds a channel ready for the app: the channel and panel it belongs to, all effects, the
 * collection, categories with their effects attached, an optional page of category effects, and
 * the primary and secondary effects as Effect objects. It mirrors EffectChannelModel but replaces
 * the id lists and single ids with resolved objects.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's effects as the app uses them, built by BuildEffectChannelResponse.
 */
public class EffectChannelResponse {
    /**
     * Channel and panel have no counterpart in EffectChannelModel, so they are set on the response
     * itself.
     */
    private String channel;
    private String panel;
    private String version;
    private String urlPrefix;
    /**
     * Lists start empty and are returned live; replacing one through its setter may store null.
     */
    private List<Effect> allCategoryEffects = new ArrayList<>();
    private List<Effect> collections = new ArrayList<>();
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();
    /**
     * Null until set, as are both single effects below.
     */
    private CategoryPageModel categoryEffects;
    /**
     * Resolved Effect objects, where EffectChannelModel keeps only their ids; either one can stay
     * null.
     */
    private Effect primaryEffect;
    private Effect secondaryEffect;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public List<Effect> getAllCategoryEffects() {
        return allCategoryEffects;
    }

    public void setAllCategoryEffects(List<Effect> allCategoryEffects) {
        this.allCategoryEffects = allCategoryEffects;
    }

    public List<Effect> getCollections() {
        return collections;
    }

    public void setCollections(List<Effect> collections) {
        this.collections = collections;
    }

    public List<EffectCategoryResponse> getCategoryResponseList() {
        return categoryResponseList;
    }

    public void setCategoryResponseList(List<EffectCategoryResponse> categoryResponseList) {
        this.categoryResponseList = categoryResponseList;
    }

    public CategoryPageModel getCategoryEffects() {
        return categoryEffects;
    }

    public void setCategoryEffects(CategoryPageModel categoryEffects) {
        this.categoryEffects = categoryEffects;
    }

    public Effect getPrimaryEffect() {
        return primaryEffect;
    }

    public void setPrimaryEffect(Effect primaryEffect) {
        this.primaryEffect = primaryEffect;
    }

    public Effect getSecondaryEffect() {
        return secondaryEffect;
    }

    public void setSecondaryEffect(Effect secondaryEffect) {
        this.secondaryEffect = secondaryEffect;
    }
}
