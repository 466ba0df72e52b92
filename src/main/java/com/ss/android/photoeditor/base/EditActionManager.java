package com.ss.android.photoeditor.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The edits made to the picture, in order. Each edit renders a layer in view coordinates over
 * its source rect (where the picture is shown); the manager draws that layer onto the picture at
 * the picture's own scale. Undo replays the remaining edits on the original.
 */
public class EditActionManager {
    private static volatile EditActionManager instance;

    private final List<EditAction> actions = new ArrayList<>();
    private final List<IOnEditActionCountChangeListener> countListeners = new ArrayList<>();
    private Bitmap originBitmap;
    private Bitmap currentBitmap;

    public interface IOnEditActionCountChangeListener {
        void onEditActionCountChange(int actionCount);
    }

    /**
     * The picture after an edit; bounds is the edit's source rect, sourceBounds the picture's
     * whole area.
     */
    public static class EditResult {
        public Bitmap bitmap;
        public RectF bounds;
        public RectF sourceBounds;

        public EditResult(Bitmap bitmap, RectF bounds, RectF sourceBounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
            this.sourceBounds = sourceBounds;
        }
    }

    /**
     * One edit. Subclasses name their rects either bounds/extent or sourceRect/targetRect, and
     * change the result through apply or applyResult; each pair falls back on the other.
     */
    public abstract static class EditAction {
        public abstract Bitmap renderBitmap();

        public RectF getBounds() {
            return null;
        }

        public RectF getExtent() {
            return null;
        }

        public RectF getSourceRect() {
            return getBounds();
        }

        public RectF getTargetRect() {
            return getExtent();
        }

        public EditResult apply(EditResult source) {
            return source;
        }

        public EditResult applyResult(EditResult result) {
            return apply(result);
        }
    }

    public static EditActionManager getInstance() {
        if (instance == null) {
            synchronized (EditActionManager.class) {
                if (instance == null) {
                    instance = new EditActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a new editing session on the given picture; earlier edits are dropped.
     */
    public void init(Bitmap origin) {
        actions.clear();
        originBitmap = origin;
        currentBitmap = origin;
        notifyCountChange();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public int getActionCount() {
        return actions.size();
    }

    public void addAction(EditAction action) {
        actions.add(action);
        if (currentBitmap != null) {
            currentBitmap = applyAction(currentBitmap, action);
        }
        notifyCountChange();
    }

    /**
     * Drops the last edit and rebuilds the picture from the original; false when there is none.
     */
    public boolean undo() {
        if (actions.isEmpty()) {
            return false;
        }
        actions.remove(actions.size() - 1);
        Bitmap bitmap = originBitmap;
        if (bitmap != null) {
            for (EditAction action : actions) {
                bitmap = applyAction(bitmap, action);
            }
        }
        currentBitmap = bitmap;
        notifyCountChange();
        return true;
    }

    public void addOnEditActionCountChangeListener(IOnEditActionCountChangeListener listener) {
        countListeners.add(listener);
        listener.onEditActionCountChange(actions.size());
    }

    public void removeOnEditActionCountChangeListener(IOnEditActionCountChangeListener listener) {
        countListeners.remove(listener);
    }

    /**
     * Ends the session: edits, pictures and listeners are let go.
     */
    public void clear() {
        actions.clear();
        countListeners.clear();
        originBitmap = null;
        currentBitmap = null;
    }

    private Bitmap applyAction(Bitmap source, EditAction action) {
        RectF sourceRect = action.getSourceRect();
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap layer = action.renderBitmap();
        if (layer != null && sourceRect != null && sourceRect.width() > 0) {
            float scale = result.getWidth() / sourceRect.width();
            Matrix matrix = new Matrix();
            matrix.postTranslate(-sourceRect.left, -sourceRect.top);
            matrix.postScale(scale, scale);
            new Canvas(result).drawBitmap(layer, matrix, null);
        }
        EditResult editResult = action.applyResult(new EditResult(result, sourceRect,
                new RectF(0, 0, result.getWidth(), result.getHeight())));
        return editResult.bitmap;
    }

    private void notifyCountChange() {
        for (IOnEditActionCountChangeListener listener : new ArrayList<>(countListeners)) {
            listener.onEditActionCountChange(actions.size());
        }
    }
}
