/*
 * Turns touch drags into a brush-shaped mosaic on an image and records each stroke so it can be
 * replayed later. A rotated alpha mask is built from a brush drawable at the current size, and
 * each touch point along a drag is stamped as a grid of square cells in one colour sampled from
 * the source bitmap. The cells are drawn into a preview bitmap the size of imageRect and saved as
 * DrawInfo entries. When a moved gesture ends, those entries go into a BrushMosaicEditAction,
 * which redraws them and maps them from image space back into sourceRect space. prepare must run
 * before touch handling, because onTouchEvent returns early while mosaicBitmap is null.
 */
package com.ss.android.photoeditor.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.photoeditor.R;
import com.ss.android.photoeditor.base.ActionMoveThresholdUtil;
import com.ss.android.photoeditor.base.EditActionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔马赛克策略
 */
public class BrushMosaicStrategy extends AbstractMosaicStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    //画笔的宽 和高都是brushSize*brushSize
    private static int defaultBrushSize = 128;
    /**
     * Side in pixels of the square brush, already multiplied by 1.4 in setBrushSize; 0 until a
     * size is set.
     */
    private int brushSize;
    private Paint paint;
    /**
     * Last stamped point in touch coordinates; distances and angles for the next move are measured
     * from it.
     */
    private MosaicBrushPoint startPoint;
    private MosaicBrushPoint endPoint;
    /**
     * Brush alpha indexed [x][y], brushSize by brushSize, rebuilt whenever the brush size changes.
     */
    private int[][] alphaMask;
    //最宽
    private int maxWidth = 400;
    //最高
    private int maxHeight = 200;
    //将画笔划成cellSize大小一格
    private int cellSize = 3;
    //转换到图片坐标前的触点坐标，绘制后用于还原
    private float lastX;
    private float lastY;
    //记录是不是移动了
    private boolean moved = false;
    /**
     * Touch-down position, used to test whether a move has passed the drag threshold.
     */
    private float downX;
    private float downY;
    private RectF cellRect;
    /**
     * Stamps of the stroke in progress; cleared when a stroke begins and again after it is handed
     * to an edit action.
     */
    private List<BrushMosaicEditAction.DrawInfo> drawInfos = new ArrayList<>();

    public BrushMosaicStrategy(Context context) {
        super(context);
    }

    /**
     * 初始化画笔，以及与图片区域等大的马赛克Bitmap和Canvas
     */
    @Override
    public void prepare() {
        // When PatchProxy reports the call as supported, the method returns at once and the body
        // below does not run; the same guard opens most methods in these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22252).isSupported) {
            return;
        }
        paint = new Paint();
        setupPaint(paint);
        // A size of 0 means none was set. The default 128 becomes (int)(128 * 1.4) = 179 and also
        // builds the alpha mask.
        if (brushSize == 0) {
            setBrushSize(defaultBrushSize);
        }
        // The preview bitmap matches imageRect's size, so cells are drawn at positions relative to
        // imageRect's left and top.
        mosaicBitmap = Bitmap.createBitmap((int) imageRect.width(), (int) imageRect.height(), Bitmap.Config.ARGB_4444);
        mosaicCanvas = new Canvas(mosaicBitmap);
    }

    /**
     * 构建透明度掩码
     */
    private void buildAlphaMask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22253).isSupported) {
            return;
        }
        Bitmap brushBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.photo_editor_mosaic_brush);
        // scaleBitmap scales by the larger ratio, so the brush image covers the full brushSize
        // square read below.
        brushBitmap = MosaicUtil.scaleBitmap(brushBitmap, brushSize, brushSize, true);
        alphaMask = new int[brushSize][brushSize];
        for (int x = 0; x < brushSize; x++) {
            for (int y = 0; y < brushSize; y++) {
                // Only the alpha channel is kept; the colour for each stamp comes from the source
                // image.
                alphaMask[x][y] = Color.alpha(brushBitmap.getPixel(x, y));
            }
        }
        // The pixels are copied into alphaMask, so the scaled bitmap can be freed.
        brushBitmap.recycle();
    }

    private void drawPoint(Canvas canvas, MosaicBrushPoint point) {
        if (PatchProxy.proxy(new Object[]{canvas, point}, this, changeQuickRedirect, false, 22254).isSupported) {
            return;
        }
        // Clears the entire preview bitmap before each stamp, so the preview holds only the latest
        // stamp while drawInfos keeps every stamp.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // The colour and offset steps need image-space coordinates; toImageCoords saves the touch
        // values in lastX and lastY first.
        toImageCoords(point);
        int[][] colors = computeCellColors(point);
        int[][][] offsets = computeCellOffsets(point.angle, point);
        // Puts back the touch coordinates, because moveStroke later makes this point the start
        // point and measures later touch positions against it.
        restorePoint(point);
        // Records the exact colours and offsets so BrushMosaicEditAction can replay this stamp
        // without re-sampling.
        drawInfos.add(new BrushMosaicEditAction.DrawInfo(colors, offsets));
        drawMosaicCells(canvas, colors, offsets);
    }

    private void restorePoint(MosaicBrushPoint point) {
        point.x = lastX;
        point.y = lastY;
    }

    private void toImageCoords(MosaicBrushPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 22255).isSupported) {
            return;
        }
        // Example: sourceRect left 100, width 500, and imageRect left 0, width 1000 give scale 2,
        // so touch x 350 maps to (350 - 100) * 2 + 0 = 500.
        float scale = imageRect.width() / sourceRect.width();
        float x = (point.x - sourceRect.left) * scale + imageRect.left;
        float y = (point.y - sourceRect.top) * scale + imageRect.top;
        lastX = point.x;
        lastY = point.y;
        point.x = x;
        point.y = y;
    }

    private void drawMosaicCells(Canvas canvas, int[][] colors, int[][][] offsets) {
        if (PatchProxy.proxy(new Object[]{canvas, colors, offsets}, this, changeQuickRedirect, false, 22256).isSupported) {
            return;
        }
        //每行/每列格子的数量
        int length = brushSize / cellSize;
        Paint cellPaint = new Paint();
        cellPaint.setAntiAlias(true);
        //每个格子的左上角metrics的x,y
        for (int i = 0; i < length; i++) {
            int left = i * cellSize;
            for (int j = 0; j < length; j++) {
                int top = j * cellSize;
                // colors is indexed by pixel position, so each cell takes the value at its own
                // top-left pixel.
                int color = colors[left][top];
                if (color == Color.TRANSPARENT) {
                    continue;
                }
                cellPaint.setColor(color);
                int startL = offsets[i][j][0];
                int startT = offsets[i][j][1];
                int endRight = startL + cellSize;
                int endBottom = startT + cellSize;
                // 数据越界，起点为正右下角
                if (startL >= imageRect.right) {
                    startL = (int) (imageRect.right - 1);
                }
                if (startT >= imageRect.bottom) {
                    startT = (int) (imageRect.bottom - 1);
                }
                if (endRight >= imageRect.right) {
                    endRight = (int) (imageRect.right - 1);
                }
                if (endBottom >= imageRect.bottom) {
                    endBottom = (int) (imageRect.bottom - 1);
                }

                if (null == cellRect) {
                    cellRect = new RectF();
                }
                // Moves from image-space coordinates to positions relative to imageRect's top-left
                // corner, because the bitmap starts at imageRect's origin.
                cellRect.set(startL - imageRect.left, startT - imageRect.top, endRight - imageRect.left, endBottom - imageRect.top);
                canvas.drawRect(cellRect, cellPaint);
            }
        }
    }

    /**
     * 取画笔中心在原图上的颜色，按旋转后掩码的透明度为每个格子着色。
     */
    public int[][] computeCellColors(MosaicBrushPoint point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 22257);
        if (result.isSupported) {
            return (int[][]) result.result;
        }
        //旋转后的画笔透明度掩码，0表示空白，每个画笔都是brushSize*brushSize
        int[][] colors = rotateMask(point.angle);
        int[][] slideView = new int[brushSize][brushSize];
        //画笔中心相对图片区域的坐标
        int aX = (int) (point.x - imageRect.left);
        int aY = (int) (point.y - imageRect.top);
        aX = aX < 0 ? 0 : aX;
        aY = aY < 0 ? 0 : aY;
        // Ratios from image space to source-bitmap pixels. Example: a source 2000 pixels wide and
        // an imageRect 1000 wide give w = 2, so aX 300 samples x = 600, capped at width - 1.
        float h = sourceBitmap.getHeight() / imageRect.height();
        float w = sourceBitmap.getWidth() / imageRect.width();
        int x = Math.min((int) (w * aX), sourceBitmap.getWidth() - 1);
        int y = Math.min((int) (h * aY), sourceBitmap.getHeight() - 1);
        // Every cell of the stamp uses this one pixel's RGB; only the alpha changes from cell to
        // cell.
        int pixel = sourceBitmap.getPixel(x, y);
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        //每行/每列格子的数量
        int length = brushSize / cellSize;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < length; j++) {
                int left = i * cellSize;
                int top = j * cellSize;
                // Only cell top-left positions are filled. Other entries stay 0, which equals
                // Color.TRANSPARENT, so drawMosaicCells skips those cells.
                int alpha = colors[left][top];
                if (alpha != 0) {
                    slideView[left][top] = Color.argb(colors[left][top], r, g, b);
                }
            }
        }
        return slideView;
    }

    /**
     * 旋转马赛克colors，模拟笔刷颜色
     */
    private int[][] rotateMask(float degree) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(degree)}, this, changeQuickRedirect, false, 22258);
        if (result.isSupported) {
            return (int[][]) result.result;
        }
        int left;
        int top;
        // Converts the angle from degrees to radians for Math.cos and Math.sin.
        degree = (float) (degree * Math.PI / 180);
        int[][] rotateMask = new int[brushSize][brushSize];
        // Integer centre of rotation. For brushSize 179 it is 89.
        int centerX = brushSize / 2;
        int centerY = brushSize / 2;
        for (int x = 0; x < brushSize; x++) {
            for (int y = 0; y < brushSize; y++) {
                left = x >= brushSize ? brushSize - 1 : x;
                top = y >= brushSize ? brushSize - 1 : y;
                left = left >= brushSize ? brushSize - 1 : x;
                top = top >= brushSize ? brushSize - 1 : y;
                if (degree != 0) {
                    // Rotates the source position (x, y) about the centre by the angle. The (int)
                    // cast drops the fraction before the result is stored.
                    float tmpX = (int) (((x - centerX) * Math.cos(degree)) - ((y - centerY) * Math.sin(degree)) + centerX);
                    float tmpY = (int) (((x - centerX) * Math.sin(degree)) + ((y - centerY) * Math.cos(degree)) + centerY);
                    left = (int) tmpX;
                    top = (int) tmpY;
                    if (tmpX - left > 0.5) {
                        left = left + 1;
                    }
                    if (tmpY - top > 0.5) {
                        top = top + 1;
                    }
                }
                // Clamps rotated positions into 0..brushSize-1. Corners that rotate outside the
                // square pile up on the border.
                left = left >= brushSize ? brushSize - 1 : left;
                top = top >= brushSize ? brushSize - 1 : top;

                left = left < 0 ? 0 : left;
                top = top < 0 ? 0 : top;

                // Mapping forward from source to target can leave target entries unwritten, at 0;
                // the loop below fills gaps inside each row.
                rotateMask[left][top] = alphaMask[x][y];
            }
        }

        // For each first-index row, fills between the first and last places where two neighbouring
        // values are both above 3.
        for (int i = 0; i < rotateMask.length; i++) {
            int startX = findStartX(rotateMask[i], 0);
            int endX = findEndX(rotateMask[i], rotateMask[i].length - 1);
            // Skips rows without a usable pair at each end, such as empty rows.
            if (startX >= endX) {
                continue;
            }
            interpolateRetractionWithDistance(startX, endX, rotateMask[i]);
        }
        return rotateMask;
    }


    /**
     * Returns the first index where this entry and the next are both above 3. If there is none, it
     * returns length - 3.
     */
    private int findStartX(int[] rotateMask, int left) {
        for (; left < rotateMask.length - 3; left++) {
            if (rotateMask[left] <= 3) {
                continue;
            }
            if (rotateMask[left + 1] <= 3) {
                continue;
            }
            break;
        }
        return left;
    }

    /**
     * Scans down from right for an entry that, together with the one before it, is above 3. It
     * stops at index 3 if none is found.
     */
    private int findEndX(int[] rotateMask, int right) {
        int endX;
        for (endX = right; endX > 3; endX--) {
            if (rotateMask[endX] <= 3) {
                continue;
            }
            if (rotateMask[endX - 1] <= 3) {
                continue;
            }
            break;
        }
        return endX;
    }


    private int[][][] computeCellOffsets(float degree, MosaicBrushPoint point) {
        // Top-left of the brush square in image space. Example: brushSize 179 and centre x 500
        // give 500 - 89 = 411. Only the low side is clamped, to imageRect's left and top.
        int startX = (int) (point.x - brushSize / 2);
        int startY = (int) (point.y - brushSize / 2);
        if (startX < imageRect.left) {
            startX = (int) imageRect.left;
        }
        if (startY < imageRect.top) {
            startY = (int) (imageRect.top);
        }
        int startL;
        int startT;
        int endR;
        int endB;
        //格子的数量
        int length = brushSize / cellSize;
        int[][][] offsets = new int[length][length][2];
        for (int i = 0; i < length; i++) {
            int left = i * cellSize;
            for (int j = 0; j < length; j++) {
                int top = j * cellSize;
                //每个格子左上角和右下角点的坐标
                startL = left;
                startT = top;
                endR = startL + cellSize;
                endB = startT + cellSize;
                // Each cell's absolute top-left is the brush corner plus its grid position; cell i
                // = 2 sits at 411 + 6 = 417.
                startL += startX;
                startT += startY;
                offsets[i][j][0] = startL;
                offsets[i][j][1] = startT;
            }
        }

        return offsets;
    }

    private void interpolateRetractionWithDistance(int startX, int endX, int[] rotateMask) {
        if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(endX), rotateMask}, this, changeQuickRedirect, false, 22259).isSupported) {
            return;
        }
        // Walks the open range between startX and endX in increasing order, so holes can copy
        // values written earlier in the same walk.
        for (int mid = startX + 1; mid < endX; mid++) {
            if (rotateMask[mid] == 0) {
                // A hole takes the value at the nearest index at or below mid where that entry and
                // the one before it exceed 3, plus 16.
                rotateMask[mid] = rotateMask[findEndX(rotateMask, mid)] + 16;
                continue;
            }
            // Non-empty entries inside the span are raised by 50.
            rotateMask[mid] = rotateMask[mid] + 50;

        }
    }


    /**
     * 设置笔刷大小
     */
    @Override
    public void setBrushSize(int brushSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(brushSize)}, this, changeQuickRedirect, false, 22251).isSupported) {
            return;
        }
        // The stored size is 1.4 times the requested one, truncated; 100 becomes 140.
        this.brushSize = (int) (brushSize * 1.4f);
        // The mask has to be rebuilt at the new size, because rotateMask and the cell loops index
        // it up to brushSize.
        buildAlphaMask();
    }


    private void beginStroke(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22260).isSupported) {
            return;
        }
        // Starts a fresh stroke so stamps from earlier strokes are not recorded again.
        drawInfos.clear();
        startPoint = new MosaicBrushPoint(event.getX(), event.getY());
    }

    private void moveStroke(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22261).isSupported) {
            return;
        }
        float curX = event.getX();
        float curY = event.getY();
        endPoint = new MosaicBrushPoint(curX, curY);
        // getAngle adds a random turn of 10 to 20 degrees, so each stamp of one move shares an
        // angle that changes from move to move.
        float angle = MosaicUtil.getAngle(startPoint, endPoint);
        endPoint.angle = angle;
        //绘制轨迹上的画笔
        if (MosaicUtil.distance(startPoint.x, startPoint.y, curX, curY) > brushSize) {
            // Whole brush widths between the points. Example: distance 400 with brushSize 179
            // gives n = 2, so one extra stamp goes at the midpoint. Distances up to 2 * brushSize
            // add none.
            int n = MosaicUtil.distance(startPoint.x, startPoint.y, curX, curY) / brushSize;
            //在起点与当前点之间插入中间点
            for (int i = 1; i < n; i++) {
                float x = startPoint.x + (curX - startPoint.x) * i / n * 1f;
                float y = startPoint.y + (curY - startPoint.y) * i / n * 1f;
                MosaicBrushPoint mid = new MosaicBrushPoint(x, y, angle);
                drawPoint(mosaicCanvas, mid);
                refresh();
            }
        }

        // Moves of 20 pixels or less stamp nothing and keep the old start point, so small moves
        // add up until one passes 20.
        if (MosaicUtil.distance(startPoint.x, startPoint.y, curX, curY) > 20) {
            drawPoint(mosaicCanvas, endPoint);
            // The end point was restored to touch coordinates in drawPoint, so it is a valid start
            // for the next move.
            startPoint = endPoint;
            refresh();
        }

    }


    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22262).isSupported) {
            return;
        }
        // Gives the editor view the updated preview bitmap to display.
        editorView.invalidate(mosaicBitmap);
    }

    private void setupPaint(Paint paint) {
        if (PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 22263).isSupported) {
            return;
        }
        // A null paint is ignored.
        if (paint == null) {
            return;
        }
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //使报审图形拐角处的圆滑//将转折处变成弧线
        paint.setPathEffect(new CornerPathEffect(10));
        //大小不设置，会导致没有图形
        paint.setStrokeWidth(brushSize);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22265).isSupported) {
            return;
        }
        if (sourceBitmap == null || mosaicBitmap == null) {
            return;
        }
        // Action codes other than down, move and up fall through the switch with no effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = event.getX();
                downY = event.getY();
                beginStroke(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Until the drag threshold is crossed, moves are ignored. After that, moved stays
                // true, so every later move of the gesture draws.
                if (!moved && !ActionMoveThresholdUtil.isOverThreshold(context, downX, downY, event.getX(), event.getY())) {
                    break;
                }
                moved = true;
                moveStroke(event);
                break;

            case MotionEvent.ACTION_UP:
                // A tap with no qualifying move records no edit action.
                if (moved) {
                    finishStroke();
                }
                break;
        }
    }

    private void finishStroke() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22266).isSupported) {
            return;
        }
        // The target rect is displayRect's size placed at the origin. The action copies the list,
        // so clearing drawInfos afterwards does not affect it.
        BrushMosaicEditAction action = new BrushMosaicEditAction(
                drawInfos,
                sourceRect,
                brushSize,
                cellSize,
                imageRect,
                new RectF(0, 0, displayRect.width(), displayRect.height())
        );
        EditActionManager.getInstance().addAction(action);
        drawInfos.clear();
    }

    /**
     * 画笔马赛克操作
     */
    public static class BrushMosaicEditAction extends EditActionManager.EditAction {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 绘制的信息，按请求序列
         */
        private List<BrushMosaicEditAction.DrawInfo> drawInfos;
        /**
         * 世界坐标
         */
        private RectF sourceRect;
        /**
         * 画回到的坐标
         */
        private RectF targetRect;
        /**
         * image坐标
         */
        private RectF imageRect;

        private RectF resultBounds;
        private RectF resultSourceBounds;
        private int brushSize;
        private int cellStep;
        private RectF cellRect = new RectF();

        public BrushMosaicEditAction(List<BrushMosaicEditAction.DrawInfo> drawInfos, RectF sourceRect,
                                     int brushSize, int cellStep, RectF imageRect, RectF targetRect) {
            // Copies the list and the rects it keeps. The DrawInfo arrays are shared, not copied.
            this.drawInfos = new ArrayList<>(drawInfos);
            this.sourceRect = new RectF(sourceRect);
            this.brushSize = brushSize;
            this.cellStep = cellStep;
            this.imageRect = new RectF(imageRect);
            // Kept as passed in; finishStroke hands over a newly made rect.
            this.targetRect = targetRect;
        }

        @Override
        public EditActionManager.EditResult applyResult(EditActionManager.EditResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 22267);
            if (proxyResult.isSupported) {
                return (EditActionManager.EditResult) proxyResult.result;
            }
            // 保存结果区域
            resultBounds = new RectF(result.bounds);
            resultSourceBounds = new RectF(result.sourceBounds);
            return result;
        }

        @Override
        public RectF getSourceRect() {
            return sourceRect;
        }

        @Override
        public RectF getTargetRect() {
            return targetRect;
        }

        /**
         * 绘制回sourceRect对应区域
         */
        @Override
        public Bitmap renderBitmap() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22268);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
            // Replays every recorded stamp in order onto a blank bitmap the size of imageRect, so
            // the cells land where the preview drew them.
            Bitmap mosaicBitmap = Bitmap.createBitmap(
                    (int) imageRect.width(),
                    (int) imageRect.height(),
                    Bitmap.Config.ARGB_4444);
            Canvas mosaicCanvas = new Canvas(mosaicBitmap);
            for (int index = 0; index < drawInfos.size(); index++) {
                DrawInfo drawInfo = drawInfos.get(index);
                drawMosaicCells(mosaicCanvas, drawInfo.colors, drawInfo.offsets);
            }

            Bitmap result = Bitmap.createBitmap(
                    (int) targetRect.width(),
                    (int) targetRect.height(),
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(result);
            Matrix matrix = new Matrix();
            // The inverse of the scale in toImageCoords. Example: sourceRect width 500 and
            // imageRect width 1000 give 0.5, so a cell at image x 400 lands at 200 +
            // (sourceRect.left - targetRect.left).
            float scale = sourceRect.width() / imageRect.width();
            matrix.postScale(scale, scale);
            matrix.postTranslate(sourceRect.left - targetRect.left, sourceRect.top - targetRect.top);
            canvas.drawBitmap(mosaicBitmap, matrix, null);
            return result;
        }

        private void drawMosaicCells(Canvas canvas, int[][] colors, int[][][] offsets) {
            if (PatchProxy.proxy(new Object[]{canvas, colors, offsets}, this, changeQuickRedirect, false, 22269).isSupported) {
                return;
            }
            //每行/每列格子的数量
            int length = brushSize / cellStep;
            Paint cellPaint = new Paint();
            cellPaint.setAntiAlias(true);
            //每个格子的左上角metrics的x,y
            for (int i = 0; i < length; i++) {
                int left = i * cellStep;
                for (int j = 0; j < length; j++) {
                    int top = j * cellStep;
                    // Colours are indexed by pixel position; a 0 value marks a cell outside the
                    // brush shape.
                    int color = colors[left][top];
                    if (color == Color.TRANSPARENT) {
                        continue;
                    }
                    cellPaint.setColor(color);
                    int startL = offsets[i][j][0];
                    int startT = offsets[i][j][1];
                    int endRight = startL + cellStep;
                    int endBottom = startT + cellStep;
                    // 数据越界，起点为正右下角
                    if (startL >= imageRect.right) {
                        startL = (int) (imageRect.right - 1);
                    }
                    if (startT >= imageRect.bottom) {
                        startT = (int) (imageRect.bottom - 1);
                    }
                    if (endRight >= imageRect.right) {
                        endRight = (int) (imageRect.right - 1);
                    }
                    if (endBottom >= imageRect.bottom) {
                        endBottom = (int) (imageRect.bottom - 1);
                    }

                    if (null == cellRect) {
                        cellRect = new RectF();
                    }
                    cellRect.set(startL - imageRect.left, startT - imageRect.top, endRight - imageRect.left, endBottom - imageRect.top);
                    canvas.drawRect(cellRect, cellPaint);
                }
            }
        }

        /**
         * One stamp: colors is a brushSize-square grid of ARGB values set only at cell top-left
         * pixels.
         */
        public static class DrawInfo {
            /**
             * 该记录的绘制结果
             */
            public final int[][] colors;
            /**
             * One absolute image-space top-left [x, y] per cell, indexed [i][j] over the cell
             * grid.
             */
            public final int[][][] offsets;

            public DrawInfo(int[][] colors, int[][][] offsets) {
                this.colors = colors;
                this.offsets = offsets;
            }
        }
    }


}
