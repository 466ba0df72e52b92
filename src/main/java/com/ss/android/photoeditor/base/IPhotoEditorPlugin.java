package com.ss.android.photoeditor.base;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import java.util.Stack;

/**
 * An editing tool of the photo editor (graffiti, mosaic ...). PluginViewHandler creates it through
 * its (Context) constructor, then calls setImageBitmap, setPluginContext, init and getEditView; a
 * cached plugin gets setImageBitmap and resume instead. Locations are where the picture is shown,
 * in view coordinates, so the next plugin keeps it in place.
 */
public interface IPhotoEditorPlugin {
    interface IPluginContext {
        View getTopBar();

        View getBottomBar();

        void switchPlugin(Class clazz);

        void save();

        void close();

        int getPluginCount();

        Stack<Class<? extends IPhotoEditorPlugin>> getPluginHistory();
    }

    void setPluginContext(IPluginContext pluginContext);

    void setImageBitmap(Bitmap bitmap);

    void init();

    void resume();

    View getEditView();

    void finishEdit();

    void undo();

    RectF getLocation();

    RectF getInitialLocation();

    void restoreLocation(RectF location, RectF initialLocation);

    void destroy();
}
