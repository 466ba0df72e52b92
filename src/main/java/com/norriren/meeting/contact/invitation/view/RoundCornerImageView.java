/*
 * Draws an image cropped to fill a square view whose top two corners are rounded by 4 dp. The
 * constructor fixes center-crop scaling and the corner radii, then posts a task that copies the
 * view's width into its height. onDraw rebuilds the rounded path from the current size on each
 * draw and clips the canvas to it before the normal image drawing.
 */
package com.norriren.meeting.contact.invitation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.utils.UIHelper;

@SuppressLint({"AppCompatCustomView"})
public class RoundCornerImageView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private float[] mRadii;

    private Path mPath = new Path();

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        super.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The array holds x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, the order Path.addRoundRect expects; at density 3, 4 dp is about 12 px.
        float radius = UIHelper.dp2px(4.0f);
        // Only the top-left and top-right corners are rounded.
        this.mRadii = new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f};
        // Make the view square once its width is known.
        post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8753).isSupported) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = RoundCornerImageView.this.getLayoutParams();
                // Runs once, so the height copies the width at that moment and does not follow
                // later width changes; a width of 300 px gives a height of 300 px.
                layoutParams.height = RoundCornerImageView.this.getWidth();
                RoundCornerImageView.this.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8752).isSupported) {
            return;
        }
        // The path is rebuilt each draw from the current size so it stays correct after the square
        // resize; reset clears the previous rectangle first.
        this.mPath.reset();
        this.mPath.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), this.mRadii, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape; the RectF
        // allocated on each draw is why DrawAllocation is suppressed.
        canvas.clipPath(this.mPath);
        super.onDraw(canvas);
    }
}
