/*
 * Plain data holder for one picker entry, with getters and setters over its fields and getType
 * left to subclasses.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model.bean;

import java.util.List;

/**
 * An entry of the invite pickers: who (id, name, avatar, description with the search hits to
 * highlight), whether it is selected, and whether it can be selected at all. getType tells the
 * kinds apart.
 */
public abstract class BaseSelectBean {
    private String id;
    private String name;
    private String avatarKey;
    private String description;
    /**
     * Both highlight lists are null until set, and the getters return the stored list itself.
     */
    private List<String> nameHighLights;
    private List<String> descHighLights;
    private boolean selected;
    /**
     * Entries start unselected but selectable; setSelectable(false) is what marks an entry that
     * cannot be picked.
     */
    private boolean selectable = true;

    public abstract int getType();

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

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getNameHighLights() {
        return nameHighLights;
    }

    public void setNameHighLights(List<String> nameHighLights) {
        this.nameHighLights = nameHighLights;
    }

    public List<String> getDescHighLights() {
        return descHighLights;
    }

    public void setDescHighLights(List<String> descHighLights) {
        this.descHighLights = descHighLights;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
