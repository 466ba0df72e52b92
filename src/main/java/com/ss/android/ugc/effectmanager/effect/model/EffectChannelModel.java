/*
 * Holds a channel's data in the form the server returns it: the full effect lists, categories that
 * name their effects by id, an optional page of category effects, and the primary and secondary
 * effects given only as ids. EffectChannelResponse is the matching form in which those ids have
 * become Effect objects.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel as the server sends it: all effects, the collection, the categories and the ids of
 * the primary and secondary effects.
 */
public class EffectChannelModel {
    /**
     * Version and urlPrefix are plain strings; nothing here compares or combines them.
     */
    private String version;
    private String urlPrefix;
    /**
     * The three lists start empty, while categoryEffects stays null until set.
     */
    private List<Effect> effects = new ArrayList<>();
    private List<Effect> collection = new ArrayList<>();
    private List<EffectCategoryModel> categories = new ArrayList<>();
    private CategoryPageModel categoryEffects;
    /**
     * Only ids are stored here; the matching Effect objects are not held by this model.
     */
    private String primaryEffectId;
    private String secondaryEffectId;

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

    public List<Effect> getEffects() {
        return effects;
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public List<Effect> getCollection() {
        return collection;
    }

    public void setCollection(List<Effect> collection) {
        this.collection = collection;
    }

    public List<EffectCategoryModel> getCategories() {
        return categories;
    }

    public void setCategories(List<EffectCategoryModel> categories) {
        this.categories = categories;
    }

    public CategoryPageModel getCategoryEffects() {
        return categoryEffects;
    }

    public void setCategoryEffects(CategoryPageModel categoryEffects) {
        this.categoryEffects = categoryEffects;
    }

    public String getPrimaryEffectId() {
        return primaryEffectId;
    }

    public void setPrimaryEffectId(String primaryEffectId) {
        this.primaryEffectId = primaryEffectId;
    }

    public String getSecondaryEffectId() {
        return secondaryEffectId;
    }

    public void setSecondaryEffectId(String secondaryEffectId) {
        this.secondaryEffectId = secondaryEffectId;
    }
}
