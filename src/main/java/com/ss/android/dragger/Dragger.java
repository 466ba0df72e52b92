/*
 * Runs a drag gesture inside one window. Touch listeners record where the finger went down, and a
 * long click (or touch) calls startDrag. startDrag swaps the window's callback for a delegate, so
 * later touch events for the whole window come here. The delegate forwards every callback to the
 * saved original, then sends move events to handleMove and up/cancel to endDrag, which puts the
 * original callback back. Moves are hit-tested against the drop-target list to raise in, out and
 * move events, each sent to the listeners stored under its event class. Per-gesture state is
 * cleared when the drag ends.
 */
package com.ss.android.dragger;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.ss.android.util.CoordinatorUtil;
import com.ss.android.util.OsVersionUtils;

import java.util.HashMap;
import java.util.List;

public class Dragger {
    /**
     * Floating copy of the dragged view, created only when that view's DragTargetOption is
     * enabled; null otherwise and after endDrag.
     */
    private DragView dragView;
    /**
     * Parent of the floating view and the coordinate space used for hit-testing drop targets.
     */
    private ViewGroup container;
    //拖拽中，最新的移动事件
    private DragMoveEvent lastMoveEvent;

    /**
     * Source view of the current drag, set when the drag starts and cleared in endDrag.
     */
    private View draggedView;
    //当前在哪个可投放区内。对于拖入拖出的判断需要
    private View currentTargetView;
    //可投放区的列表
    private List<View> dragTargets;
    //所有事件的监听器
    private HashMap<Class<? extends DragEvent>, List<OnDragEventListener>> eventListeners = new HashMap<>();

    //保存Window的Callback，在拖拽开始时被覆盖，结束时还原
    private Window window;
    /**
     * Callback the window had before the drag; every delegate method forwards to it, and endDrag
     * restores it.
     */
    private Window.Callback originalCallback;
    /**
     * Created once and reused; its type is also what startDrag checks to avoid taking over a
     * window twice.
     */
    private DelegateWindowCallback delegateCallback;
    /**
     * Option found for the current dragged view; null when that view has no entry.
     */
    private DragTargetOption targetOption;
    /**
     * Per-view drag settings, keyed by the dragged view itself.
     */
    private HashMap<View, DragTargetOption> targetOptions = new HashMap<>();
    /**
     * When set, adjustPoint converts points from this view's space into the container's; endDrag
     * clears it.
     */
    private View offsetView;

    //按下时的地点
    private int downX;
    /**
     * Rounded getX/getY of the last ACTION_DOWN, relative to the touched view; the raw pair keeps
     * unrounded screen values.
     */
    private int downY;
    //按下时的原始坐标
    private float downRawX, downRawY;

    /**
     * Window 的Callback，拖拽期间接管window的事件流，并转发给原本的Callback。
     */
    public class DelegateWindowCallback implements Window.Callback {

        DelegateWindowCallback() {
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // With no saved original callback, each forwarding method returns false or null
            // instead of throwing.
            return originalCallback != null && originalCallback.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return originalCallback != null && originalCallback.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The original callback handles the touch first, so the view hierarchy still gets it;
            // drag handling runs afterwards and never changes the returned result.
            boolean result = originalCallback != null && originalCallback.dispatchTouchEvent(event);
            handleTouchAction(event);
            return result;
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return originalCallback != null && originalCallback.dispatchTrackballEvent(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return originalCallback != null && originalCallback.dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return originalCallback != null && originalCallback.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return originalCallback != null ? originalCallback.onCreatePanelView(featureId) : null;
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return originalCallback != null && originalCallback.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return originalCallback != null && originalCallback.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return originalCallback != null && originalCallback.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return originalCallback != null && originalCallback.onMenuItemSelected(featureId, item);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            if (originalCallback != null) {
                originalCallback.onWindowAttributesChanged(attrs);
            }
        }

        @Override
        public void onContentChanged() {
            if (originalCallback != null) {
                originalCallback.onContentChanged();
            }
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (originalCallback != null) {
                originalCallback.onWindowFocusChanged(hasFocus);
            }
        }

        @Override
        public void onAttachedToWindow() {
            if (originalCallback != null) {
                originalCallback.onAttachedToWindow();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            if (originalCallback != null) {
                originalCallback.onDetachedFromWindow();
            }
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            if (originalCallback != null) {
                originalCallback.onPanelClosed(featureId, menu);
            }
        }

        @Override
        public boolean onSearchRequested() {
            return originalCallback != null && originalCallback.onSearchRequested();
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            // This overload and the typed action-mode one return false/null without forwarding
            // when isAtLeastM is false.
            return OsVersionUtils.isAtLeastM() && originalCallback != null
                    && originalCallback.onSearchRequested(searchEvent);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return originalCallback != null ? originalCallback.onWindowStartingActionMode(callback) : null;
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return OsVersionUtils.isAtLeastM() && originalCallback != null
                    ? originalCallback.onWindowStartingActionMode(callback, type) : null;
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
            if (originalCallback != null) {
                originalCallback.onActionModeStarted(mode);
            }
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
            if (originalCallback != null) {
                originalCallback.onActionModeFinished(mode);
            }
        }
    }//end internal class DelegateWindowCallback

    public class ReflectListenerInfo {
    }

    public class ReflectedListener {
    }

    /**
     * The drag starts before the wrapped listener runs, so it starts even if that listener returns
     * false; without a listener the result is false.
     */
    boolean dispatchLongClick(View v, View.OnLongClickListener listener) {
        startDrag(v);
        if (listener != null) {
            return listener.onLongClick(v);
        } else {
            return false;
        }
    }

    /**
     * Only ACTION_DOWN updates the stored down position, so a drag started later by a long click
     * uses the press that led to it.
     */
    boolean dispatchTouch(View v, MotionEvent event, View.OnTouchListener listener) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recordDownPosition(event);
        }
        if (listener != null) {
            return listener.onTouch(v, event);
        } else {
            return false;
        }
    }

    private void handleTouchAction(MotionEvent event) {
        // Only move, up and cancel are acted on; the delegate has already forwarded every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(event);
                break;
        }
    }

    /**
     * With a null window there is no takeover and only the start event is sent.
     */
    void startDrag(View v) {
        if (window != null) {
            Window.Callback cb = window.getCallback();
            //如果已经被拦截过，则不再开始拖拽
            if (cb instanceof DelegateWindowCallback) {
                return;
            }
            //否则，开始接管事件流
            originalCallback = cb;
            if (delegateCallback == null) {
                delegateCallback = new DelegateWindowCallback();
            }
            window.setCallback(delegateCallback);
        }

        draggedView = v;
        prepareDragView(v);
        // The raw down point is rounded for hit-testing, e.g. 120.6 becomes 121; the start event
        // still carries the unrounded raw values.
        int rawX = Math.round(downRawX);
        int rawY = Math.round(downRawY);
        View targetUnderFinger = findDragTargetAt(rawX, rawY);
        Point point = adjustPoint(rawX, rawY);
        DragStartEvent event = new DragStartEvent(
                point.x, point.y, downRawX, downRawY, downX, downY,
                draggedView, dragView, targetUnderFinger
        );
        dispatchEvent(DragStartEvent.class, event);
    }

    /**
     * Always returns a new Point; with no offsetView it holds the input unchanged.
     */
    private Point adjustPoint(int x, int y) {
        Point point = new Point(x, y);
        if (offsetView != null) {
            CoordinatorUtil.convertPoint(offsetView, container, point);
        }
        return point;
    }

    /**
     * 按类型分发事件。
     */
    private void dispatchEvent(Class<? extends DragEvent> eventClass, DragEvent event) {
        // Listeners are looked up by the class passed in, not by event.getClass(); when no list is
        // stored, nothing happens.
        List<OnDragEventListener> listeners = eventListeners.get(eventClass);
        if (listeners != null) {
            for (OnDragEventListener listener : listeners) {
                listener.onDragEvent(event);
            }
        }
    }

    /**
     * Without an enabled option, no floating view is built and dragView keeps its current value.
     */
    private void prepareDragView(View v) {
        draggedView = v;

        DragTargetOption targetOption = targetOptions.get(v);
        this.targetOption = targetOption;

        if (targetOption != null && targetOption.isEnabled()) {
            View sourceView = draggedView;

            Bitmap sourceBitmap = DragViewHelper.createDragBitmap(sourceView, 0);
            // The floating view gets the down offset inside the source view, then is placed at the
            // raw down point.
            dragView = new DragView(container, sourceBitmap, downX, downY);
            dragView.moveTo(downRawX, downRawY);
            dragView.setAlpha(targetOption.getAlpha());
        }
    }

    /**
     * Handles four cases: entering a target (out from the previous one, then in), moving within
     * the same target, leaving all targets (out), and moving outside any target (move with a null
     * target). currentTargetView is updated last, so each case compares against the previous move.
     * Example: previous A, now B gives DragOut(A) then DragIn(B).
     */
    private void handleMove(MotionEvent event) {
        int eventX = Math.round(event.getX());
        int eventY = Math.round(event.getY());
        Point point = new Point(eventX, eventY);

        if (dragView != null) {
            dragView.moveTo(eventX, eventY);
        }
        View targetUnderFinger = findDragTargetAt(eventX, eventY);
        if (targetUnderFinger != null) {

            // Only when a target is hit is the point converted through offsetView; the two outside
            // branches pass the point as read.
            Point empPoint = adjustPoint(point.x, point.y);
            //移动到了另一个投放区
            if (currentTargetView != targetUnderFinger) {
                //从其他投放区直接进入当前投放区，先分发出拖出
                dispatchDragOut(event, empPoint);
                //再分发进入
                DragInEvent dragInEvent = new DragInEvent(
                        empPoint.x, empPoint.y,
                        Math.round(event.getRawX()), Math.round(event.getRawY()),
                        downX, downY,
                        draggedView,
                        dragView,
                        targetUnderFinger
                );
                // The in-event inherits the last move's trace, but does not replace lastMoveEvent.
                if (lastMoveEvent != null) {
                    dragInEvent.setTrace(lastMoveEvent.getTrace());
                }
                dispatchEvent(DragInEvent.class, dragInEvent);
            } else {
                dispatchDragMove(event, targetUnderFinger, empPoint);
            }
            // Highlighting is off over a target and turned on after leaving one.
            setDragViewHighlight(false);
        } else if (currentTargetView != null) {//都不命中，从当前投放区进入非投放区，也就是移出了投放区。
            dispatchDragOut(event, point);
            setDragViewHighlight(true);
        } else {
            dispatchDragMove(event, targetUnderFinger, point);
        }

        currentTargetView = targetUnderFinger;
    }

    /**
     * Each move event takes the previous move's trace, so the trace carries across moves, then
     * becomes lastMoveEvent.
     */
    private void dispatchDragMove(MotionEvent event, View targetUnderFinger, Point point) {
        DragMoveEvent dragMoveEvent = new DragMoveEvent(
                point.x, point.y,
                Math.round(event.getRawX()), Math.round(event.getRawY()),
                downX, downY,
                draggedView, dragView, targetUnderFinger);

        if (lastMoveEvent != null) {
            dragMoveEvent.setTrace(lastMoveEvent.getTrace());
        }
        lastMoveEvent = dragMoveEvent;
        dispatchEvent(DragMoveEvent.class, dragMoveEvent);
    }

    /**
     * Nothing is sent when there was no current target; the event names the previous target, not
     * the one under the finger.
     */
    private void dispatchDragOut(MotionEvent event, Point point) {
        if (currentTargetView != null) {
            DragOutEvent dragOutEvent = new DragOutEvent(
                    point.x, point.y,
                    Math.round(event.getRawX()), Math.round(event.getRawY()),
                    downX, downY,
                    draggedView,
                    dragView,
                    currentTargetView
            );
            dispatchEvent(DragOutEvent.class, dragOutEvent);
        }
    }

    /**
     * A color of 0 clears the highlight; otherwise the option's background color is used.
     */
    private void setDragViewHighlight(boolean highlight) {
        if (dragView != null) {
            //根据配置打开/关闭颜色高亮。
            dragView.setColor(highlight ? targetOption.getBackgroundColor() : 0);
        }
    }

    /**
     * The floating view is removed and the original callback restored before the end event, so
     * listeners run with the window back to normal. State is reset only after dispatch, so the
     * event still holds the removed dragView.
     */
    private void endDrag(MotionEvent event) {
        if (dragView != null) {
            container.removeView(dragView);
        }
        if (window != null) {
            window.setCallback(originalCallback);
        }

        int eventX = Math.round(event.getX());
        int eventY = Math.round(event.getY());
        // The drop target is hit-tested at the up or cancel point, so a cancel also reports
        // whatever target is under the finger.
        View dragTarget = findDragTargetAt(eventX, eventY);

        Point point = adjustPoint(eventX, eventY);
        DragEndEvent dragEndEvent = new DragEndEvent(
                point.x, point.y,
                event.getRawX(), event.getRawY(),
                downX, downY,
                draggedView, dragView, dragTarget);

        dispatchEvent(DragEndEvent.class, dragEndEvent);
        currentTargetView = null;
        offsetView = null;
        draggedView = null;
        dragView = null;
        lastMoveEvent = null;
    }

    private void recordDownPosition(MotionEvent event) {
        downX = Math.round(event.getX());
        downY = Math.round(event.getY());
        downRawX = event.getRawX();
        downRawY = event.getRawY();
    }

    /**
     * 查找当前点是否在投放区内。
     */
    private View findDragTargetAt(int x, int y) {
        // Target rectangles are recomputed in container coordinates on each call; the first match
        // in list order wins where targets overlap.
        for (int i = 0; i < dragTargets.size(); i++) {
            View item = dragTargets.get(i);
            Rect rect = CoordinatorUtil.getRectInContainer(item, container);
            if (rect.contains(x, y)) {
                return item;
            }
        }
        return null;
    }
}//end class Dragger
