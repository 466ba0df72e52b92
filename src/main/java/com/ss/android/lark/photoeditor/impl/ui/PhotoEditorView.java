/*
 * Builds the editing screen inside a given FrameLayout. create() decodes the picture and seeds the
 * EditActionManager singleton with it, then builds a PluginViewHandler over the plugins added so
 * far. The handler calls back for the original bitmap, the current edited bitmap, replacing the
 * bitmap, saving and closing. A save sends the current bitmap to the delegate from
 * setViewDelegate, and a close goes to ViewDependency. addPlugin and setViewDelegate must come
 * before create(). destroy() clears the singleton state that any editor shares.
 */
package com.ss.android.lark.photoeditor.impl.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ss.android.photoeditor.base.EditActionManager;
import com.ss.android.photoeditor.base.PluginInfo;
import com.ss.android.photoeditor.base.PluginViewHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor screen: loads the picture at imageUrl (a local file path), hosts the plugin chrome
 * through PluginViewHandler, and hands the edited picture to the delegate on save. view must be a
 * FrameLayout.
 */
public class PhotoEditorView implements IPhotoEditorContract.IView {
    private final Context context;
    private final FrameLayout container;
    private final String imageUrl;
    private final ViewDependency viewDependency;
    /**
     * Read in create(), where the first entry is selected on start.
     */
    private final List<PluginInfo> pluginInfos = new ArrayList<>();
    private IPhotoEditorContract.IView.IViewDelegate viewDelegate;
    private PluginViewHandler pluginViewHandler;
    private ProgressBar loadingView;
    /**
     * The decoded picture before any edit. Plugins can still ask for it through getOriginBitmap
     * after EditActionManager holds edited versions.
     */
    private Bitmap originBitmap;

    public interface ViewDependency {
        /**
         * The editor was closed without saving.
         */
        void onClose();
    }

    public PhotoEditorView(Context context, View view, String imageUrl, ViewDependency viewDependency) {
        this.context = context;
        // The cast throws ClassCastException at construction when view is not a FrameLayout.
        this.container = (FrameLayout) view;
        this.imageUrl = imageUrl;
        this.viewDependency = viewDependency;
    }

    /**
     * A tool's icon in the editor's bar: a plain dot with the tool's name beside it.
     */
    public static Drawable toolIcon(Context context, final String name) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is 14 scaled pixels, so it follows the user's font scale.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                // The dot's radius is a quarter of the bounds height, so the dot is half as tall
                // as the bounds.
                float radius = bounds.height() / 4f;
                // Centres the dot and the text as one group. The group is 3 radii wide (the dot's
                // 2 radii plus a radius of gap) plus the text width. For example, bounds 100 wide
                // and 40 tall give radius 10; with text 40 wide the group is 70 wide and starts at
                // 50 − 35 = 15.
                float left = bounds.exactCenterX() - (3 * radius + paint.measureText(name)) / 2;
                canvas.drawCircle(left + radius, bounds.exactCenterY(), radius, paint);
                // ascent is negative, so subtracting half of ascent plus descent from the centre
                // line puts the text's vertical middle level with the dot's centre.
                canvas.drawText(name, left + 3 * radius, bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Only the dot and the glyphs are painted and the rest stays transparent, so
                // TRANSLUCENT is reported.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    public void addPlugin(PluginInfo pluginInfo) {
        pluginInfos.add(pluginInfo);
    }

    @Override
    public void create() {
        // decodeFile reads the local file at full resolution, because no decode options are given.
        originBitmap = BitmapFactory.decodeFile(imageUrl);
        // The edit state starts from the decoded picture. getBitmap and onSave later read the
        // current result from the same singleton.
        EditActionManager.getInstance().init(originBitmap);
        pluginViewHandler = new PluginViewHandler(context, container, pluginInfos, new PluginViewHandler.IPluginViewHandlerCallback() {
            @Override
            public Bitmap getOriginBitmap() {
                return originBitmap;
            }

            @Override
            public void onSave() {
                // viewDelegate must be set before a save can happen. It receives the latest edited
                // bitmap, not the original.
                viewDelegate.save(EditActionManager.getInstance().getCurrentBitmap());
            }

            @Override
            public void onClose() {
                viewDependency.onClose();
            }

            @Override
            public Bitmap getBitmap() {
                return EditActionManager.getInstance().getCurrentBitmap();
            }

            @Override
            public void setBitmap(Bitmap bitmap) {
                // Hands the plugin's bitmap back to the singleton through init, the same call
                // create() uses to start it.
                EditActionManager.getInstance().init(bitmap);
            }
        });
        pluginViewHandler.init();
        // The first plugin added is selected on start; when there are no plugins, none is
        // selected.
        if (!pluginInfos.isEmpty()) {
            pluginViewHandler.selectPlugin(pluginInfos.get(0));
        }
        // The spinner is added to the container last, so it sits above children added earlier. It
        // stays hidden until showLoading.
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        container.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void destroy() {
        if (pluginViewHandler != null) {
            pluginViewHandler.destroy();
        }
        // This runs even when create() never ran, because it touches only the singleton.
        EditActionManager.getInstance().clear();
    }

    @Override
    public void setViewDelegate(IPhotoEditorContract.IView.IViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    @Override
    public boolean isEditing() {
        // Returns true once EditActionManager has recorded at least one action.
        return EditActionManager.getInstance().getActionCount() > 0;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The null check lets showLoading and hideLoading be called before create() without
        // failing; they do nothing then.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
