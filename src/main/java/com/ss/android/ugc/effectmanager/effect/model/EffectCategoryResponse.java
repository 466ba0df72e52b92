/*
 * Describes a category after its effects are resolved. It holds Effect objects for all of its
 * effects and for the collected ones, the icon URLs as plain strings, and tags with their update
 * time. Unlike EffectCategoryModel, every field here has a setter.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of a built channel response, holding its effects themselves.
 */
public class EffectCategoryResponse {
    private String id;
    private String name;
    private String key;
    /**
     * Icons are kept as two URL strings, not as the icon models that EffectCategoryModel uses.
     */
    private String iconNormalUrl;
    private String iconSelectedUrl;
    /**
     * Each list starts empty and is returned live; the setters replace the list object, and may
     * store null.
     */
    private List<Effect> totalEffects = new ArrayList<>();
    private List<Effect> collectionEffects = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Stored as a string; this class does no parsing of it.
     */
    private String tagsUpdateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIconNormalUrl() {
        return iconNormalUrl;
    }

    public void setIconNormalUrl(String iconNormalUrl) {
        this.iconNormalUrl = iconNormalUrl;
    }

    public String getIconSelectedUrl() {
        return iconSelectedUrl;
    }

    public void setIconSelectedUrl(String iconSelectedUrl) {
        this.iconSelectedUrl = iconSelectedUrl;
    }

    public List<Effect> getTotalEffects() {
        return totalEffects;
    }

    public void setTotalEffects(List<Effect> totalEffects) {
        this.totalEffects = totalEffects;
    }

    public List<Effect> getCollectionEffects() {
        return collectionEffects;
    }

    public void setCollectionEffects(List<Effect> collectionEffects) {
        this.collectionEffects = collectionEffects;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTagsUpdateTime() {
        return tagsUpdateTime;
    }

    public void setTagsUpdateTime(String tagsUpdateTime) {
        this.tagsUpdateTime = tagsUpdateTime;
    }
}
