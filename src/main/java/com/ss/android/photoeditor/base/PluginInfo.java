/*
 * Describes one editor plugin: its class, the icon and name shown for it, and the icon view built
 * for it. The class, icon and name are fixed at construction. The view starts null and is set
 * later by whoever creates the icon, so getView returns null until then.
 */
package com.ss.android.photoeditor.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class PluginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private
    @NonNull
    Class<? extends IPhotoEditorPlugin> pluginClass;
    private
    @NonNull
    Drawable icon;
    @NonNull
    private String name;

    public void setView(@Nullable View view) {
        this.view = view;
    }

    @Nullable
    private View view;

    public PluginInfo(@NonNull Class<? extends IPhotoEditorPlugin> plugin, @NonNull Drawable icon, String name) {
        this.pluginClass = plugin;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public Class<? extends IPhotoEditorPlugin> getPluginClass() {
        return pluginClass;
    }

    @NonNull
    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public View getView() {
        return view;
    }
}
