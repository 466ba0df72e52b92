/*
 * Describes a category that lists its effects only by id, with normal and selected icons and tags;
 * EffectCategoryResponse is the form that holds the effects themselves.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of a channel as the server lists it: its effects by id.
 */
public class EffectCategoryModel {
    private String id;
    private String name;
    private String key;
    /**
     * Both icon models are created here and have no setters, so they are never null; callers fill
     * them in through the getters.
     */
    private EffectCategoryIconsModel icon = new EffectCategoryIconsModel();
    private EffectCategoryIconsModel iconSelected = new EffectCategoryIconsModel();
    /**
     * Holds ids rather than Effect objects; the list is empty by default and can be replaced
     * through the setter.
     */
    private List<String> effectIds = new ArrayList<>();
    /**
     * Tags and tagsUpdateTime have no setters: tags can change only through the live list, and
     * tagsUpdateTime stays null.
     */
    private List<String> tags = new ArrayList<>();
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

    public EffectCategoryIconsModel getIcon() {
        return icon;
    }

    public EffectCategoryIconsModel getIconSelected() {
        return iconSelected;
    }

    public List<String> getEffectIds() {
        return effectIds;
    }

    public void setEffectIds(List<String> effectIds) {
        this.effectIds = effectIds;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTagsUpdateTime() {
        return tagsUpdateTime;
    }
}
