package com.ss.android.ugc.effectmanager.effect.model;

/**
 * A panel's description and the page of effects shown first.
 */
public class PanelInfoModel {
    private String panel;
    private CategoryPageModel category;

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public CategoryPageModel getCategory() {
        return category;
    }

    public void setCategory(CategoryPageModel category) {
        this.category = category;
    }
}
