/*
 * Turns raw touch events into incremental pan and zoom callbacks. One finger yields translation
 * deltas from lastPoint. Two fingers yield a scale factor and translation computed by
 * MultiTouchPoint from the stored start points and the latest positions, around a center fixed
 * when the pinch begins. Each move event ends with onTransform followed by onMoveEnd, and the
 * final finger lifting clears the tracked points before onTouchUp and onTransformEnd.
 */
package com.ss.android.photoeditor.base;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 双指触摸事件 - 缩放/平移
 * 
 */
public class TransformActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the first pointer-down or move, so onTransformStart is called only on that first
     * occasion.
     */
    private boolean started = false;

    @NonNull
    private OnTouchCallback callback;

    private PointF lastPoint;//移动一根手指记录的位置

    private PointF center;//transform操作的准心

    private MultiTouchPoint touchPoint;//触摸两根手指的起始信息，用于计算变换参数
    private MultiTouchPoint lastTouchPoint;//触摸两根手指的上一次信息，用于记录上次触摸的状态


    public TransformActionHandler(@NonNull OnTouchCallback callback) {
        this.callback = callback;
    }

    public void onTouchEvent(MotionEvent event) {
        // When the patch proxy reports the call as handled, the event is skipped entirely.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21960).isSupported) {
            return;
        }
        // These defaults mean no change: when neither the one- nor two-finger branch runs, for
        // example with three fingers, onTransform still fires with scale 1 and zero offsets.
        float scaleOffset = 1.0f;
        float posLeftOffset = 0;
        float posTopOffset = 0;
        //获取当前事件中手指的数量
        final int pointerCount = event.getPointerCount();
        final int action = event.getAction();
        // Masking drops the pointer index bits, so a second finger arrives as ACTION_POINTER_DOWN
        // whatever index it got.
        final int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                callback.onTouchDown();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                //第二根手指加入
                initTouchPoint(event);
                updateLastTouchPoint(event);
                center = touchPoint.getCenter();

                callback.onPointerDown();
                if (!started) {
                    callback.onTransformStart();
                    started = true;
                }

                Log.d("DoublePActionHandler", "ACTION_POINTER_DOWN");
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!started) {
                    started = true;
                    callback.onTransformStart();
                }

                if (pointerCount == 1) {
                    // The first single-finger move only records the position and reports zero
                    // offsets; later moves report the delta, for example last x 100 and now 110
                    // gives posLeftOffset 10.
                    if (lastPoint == null) {
                        lastPoint = new PointF();
                        lastPoint.x = event.getX();
                        lastPoint.y = event.getY();
                    } else {
                        posLeftOffset = event.getX() - lastPoint.x;
                        posTopOffset = event.getY() - lastPoint.y;
                        lastPoint.x = event.getX();
                        lastPoint.y = event.getY();
                    }

                    // Dropping the two-finger start means a return to two fingers rebuilds it and
                    // picks a fresh center.
                    touchPoint = null;
                } else if (pointerCount == 2) {
                    // Cleared so a later single-finger move starts from a new position instead of
                    // jumping by the distance covered while pinching.
                    lastPoint = null;

                    updateLastTouchPoint(event);
                    // Covers a pinch whose start was cleared, such as after a one-finger drag.
                    if (touchPoint == null) {
                        initTouchPoint(event);
                        //记录缩放中心
                        center = touchPoint.getCenter();
                    }
                    Log.d("DoublePActionHandler", "ACTION_MOVE");


                    // Values are measured between the stored start points and the positions just
                    // read by updateLastTouchPoint.
                    scaleOffset = touchPoint.getScale(lastTouchPoint);
                    posLeftOffset = touchPoint.getTranslateX(lastTouchPoint);
                    posTopOffset = touchPoint.getTranslateY(lastTouchPoint);
                    //更新触摸点
                    touchPoint.updateFrom(lastTouchPoint);

                }

                //回调
                callback.onTransform(center, scaleOffset, posLeftOffset, posTopOffset);

                callback.onMoveEnd();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                Log.d("DoublePActionHandler", "ACTION_POINTER_UP");
                callback.onPointerUp();
                break;
            }
            case MotionEvent.ACTION_UP:
                // Clearing every tracked point makes the next gesture rebuild them from scratch.
                lastTouchPoint = null;
                touchPoint = null;
                lastPoint = null;
                callback.onTouchUp();
                callback.onTransformEnd();
                break;
            default:
                break;
        }
    }

    private void updateLastTouchPoint(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21961).isSupported) {
            return;
        }
        if (lastTouchPoint == null) {
            // After the first call one instance is reused, with its coordinates overwritten from
            // pointers 0 and 1.
            lastTouchPoint = new MultiTouchPoint(event.getX(), event.getY(), event.getX(1),
                event.getY(1));
        } else {
            lastTouchPoint.setPoints(event.getX(), event.getY(), event.getX(1), event.getY(1));
        }
    }

    private void initTouchPoint(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21962).isSupported) {
            return;
        }
        touchPoint = new MultiTouchPoint(event.getX(), event.getY(), event.getX(1), event.getY(1));
    }


    /**
     * Every hook is an empty default, so subclasses override only the events they need.
     */
    public static abstract class OnTouchCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onMoveEnd() {
        }

        public void onTransform(PointF center, float scale, float posLeftOffset,
                                float posTopOffset) {
        }

        public void onTransformStart() {
        }

        public void onTransformEnd() {
        }

        public void onPointerDown() {
        }

        public void onPointerUp() {
        }

        public void onTouchUp() {
        }

        public void onTouchDown() {
        }
    }


}
