package com.ss.android.photoeditor.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Base of the tools that paint over the picture with the finger (graffiti, mosaic). The edit view
 * shows the picture as edited so far and, above it, the layer being painted; the first touch, once
 * the view has its size, tells the tool where the picture shows. A finished stroke is an edit of
 * EditActionManager, after which the picture shows with it and the layer is cleared.
 */
public abstract class PaintLayerPlugin implements IPhotoEditorPlugin, EditActionManager.IOnEditActionCountChangeListener {
    protected final Context context;
    protected final ImageView layerView;
    protected Bitmap bitmap;
    private final FrameLayout editView;
    private final ImageView pictureView;
    private final RectF location = new RectF();
    private final RectF initialLocation = new RectF();
    private boolean prepared;

    protected PaintLayerPlugin(Context context) {
        this.context = context;
        editView = new FrameLayout(context);
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layerView = new ImageView(context);
        layerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        editView.addView(pictureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editView.addView(layerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editView.setOnTouchListener((view, event) -> onTouch(event));
    }

    /** The view is width x height; the picture shows in shown (view coordinates). */
    protected abstract void prepare(int width, int height, RectF shown);

    protected abstract void paint(MotionEvent event);

    /** The picture changed (an edit was added or undone). */
    protected abstract void onPictureChanged(Bitmap picture);

    private boolean onTouch(MotionEvent event) {
        if (!prepared) {
            int width = editView.getWidth();
            int height = editView.getHeight();
            if (width == 0 || height == 0 || bitmap == null) {
                return false;
            }
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            float shownWidth = bitmap.getWidth() * scale;
            float shownHeight = bitmap.getHeight() * scale;
            RectF shown = new RectF((width - shownWidth) / 2, (height - shownHeight) / 2, (width + shownWidth) / 2, (height + shownHeight) / 2);
            location.set(shown);
            initialLocation.set(shown);
            prepare(width, height, shown);
            prepared = true;
        }
        paint(event);
        return true;
    }

    @Override
    public void onEditActionCountChange(int actionCount) {
        bitmap = EditActionManager.getInstance().getCurrentBitmap();
        pictureView.setImageBitmap(bitmap);
        layerView.setImageBitmap(null);
        onPictureChanged(bitmap);
    }

    @Override
    public void setPluginContext(IPluginContext pluginContext) {
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        pictureView.setImageBitmap(bitmap);
    }

    @Override
    public void init() {
        EditActionManager.getInstance().addOnEditActionCountChangeListener(this);
    }

    @Override
    public void resume() {
        // the picture may have changed in another tool: the next touch measures it again
        prepared = false;
    }

    @Override
    public View getEditView() {
        return editView;
    }

    @Override
    public void finishEdit() {
    }

    @Override
    public void undo() {
        EditActionManager.getInstance().undo();
    }

    @Override
    public RectF getLocation() {
        return location;
    }

    @Override
    public RectF getInitialLocation() {
        return initialLocation;
    }

    @Override
    public void restoreLocation(RectF location, RectF initialLocation) {
        this.location.set(location);
        this.initialLocation.set(initialLocation);
    }

    @Override
    public void destroy() {
        EditActionManager.getInstance().removeOnEditActionCountChangeListener(this);
    }
}
