/*
 * Turns raw touch events on a photo item into moves and scales of a shared rectangle, and reports
 * them to a location listener. dispatchTouchEvent buffers down events until the first move picks a
 * one-finger or a two-finger handler. One-finger events go to the single-touch callback.
 * Two-finger events feed a TransformActionHandler, whose callback scales and offsets currentRect
 * in place. When a transform ends, AdaptScreenAuxiliary may adjust the rectangle, and touches are
 * dropped while it does. Each method first consults PatchProxy and returns early when the result
 * reports the call as supported.
 */
package com.ss.android.photoeditor.base;

import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.photoeditor.util.PhotoEditorUtil;

import java.util.ArrayList;
import java.util.List;

public class GeneralActionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reference rectangle whose width fixes the scale bounds; it is also passed to the adapter at
     * the end of each transform.
     */
    private RectF initialRect;
    /**
     * Kept by reference, so every scale, offset and adapter update changes the caller's own RectF
     * object.
     */
    private RectF currentRect;
    /**
     * True between onAdaptStart and either onAdaptEnd or onAdaptCancel; dispatchTouchEvent ignores
     * all events while it is set.
     */
    private boolean adapting;
    private AdaptScreenAuxiliary adaptScreenAuxiliary;
    private TransformActionHandler transformActionHandler;
    /**
     * Handler that owns the current gesture, or null before a gesture is routed. The single
     * handler clears it on up or cancel, and onTransformEnd clears it for transforms.
     */
    private IMotionEventHandler currentTouchHandler;
    private float maxScaleSize;
    private float minScaleSize;
    /**
     * Copies of down events, obtained and owned here, held until selectTouchHandler either routes
     * or discards them; each copy is recycled once used.
     */
    private List<MotionEvent> pendingEvents = new ArrayList<>();
    /**
     * Forwards events to the single-touch callback and releases the gesture when it ends with up
     * or cancel; reports type 1.
     */
    private IMotionEventHandler singleTouchHandler = new IMotionEventHandler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleTouchEvent(MotionEvent ev) {
            if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 21920).isSupported) {
                return;
            }
            if (null != touchEventCallback) {
                touchEventCallback.onSingleTouchEvent(ev);
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                currentTouchHandler = null;
            }
        }

        @Override
        public int getHandlerType() {
            return 1;
        }
    };
    /**
     * Feeds two-finger events to the transform handler and reports type 2; clearing the gesture is
     * left to onTransformEnd.
     */
    private IMotionEventHandler multiTouchHandler = new IMotionEventHandler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleTouchEvent(MotionEvent ev) {
            if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 21921).isSupported) {
                return;
            }
            transformActionHandler.onTouchEvent(ev);
        }

        @Override
        public int getHandlerType() {
            return 2;
        }
    };
    private
    @NonNull
    OnPhotoLocationChangeListener locationChangeListener;
    private
    @NonNull
    OnSingleTouchEventCallback touchEventCallback;

    /**
     * Handlers are told apart by getHandlerType: 1 for single touch and 2 for multi-touch.
     * dispatchTouchEvent uses this to spot a one-finger gesture that gains a second finger.
     */
    public interface IMotionEventHandler {
        void handleTouchEvent(MotionEvent ev);

        int getHandlerType();
    }

    public interface OnSingleTouchEventCallback {
        void onSingleTouchEvent(MotionEvent ev);
    }

    /**
     * initialRect must be non-null because its width is read at once; the scale bounds set here do
     * not follow later changes to its width.
     */
    public GeneralActionHelper(RectF initialRect, RectF currentRect,
                               @NonNull OnPhotoLocationChangeListener locationChangeListener,
                               @NonNull OnSingleTouchEventCallback touchEventCallback) {
        this.initialRect = initialRect;
        this.currentRect = currentRect;
        this.locationChangeListener = locationChangeListener;
        this.touchEventCallback = touchEventCallback;
        adapting = false;
        // Example: an initial width of 400 gives a maximum width of 1000 and a minimum of 160.
        maxScaleSize = this.initialRect.width() * 2.5f;
        minScaleSize = this.initialRect.width() * 0.4f;

        setupAdaptScreenAuxiliary();
        setupTransformHandler();
    }

    private void setupTransformHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21915).isSupported) {
            return;
        }
        transformActionHandler = new TransformActionHandler(new TransformActionHandler.OnTouchCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTransform(PointF scaleAnchor, float scale, float
                    translateX, float translateY) {
                if (PatchProxy.proxy(new Object[]{scaleAnchor, new Float(scale), new Float(translateX), new Float(translateY)}, this, changeQuickRedirect, false, 21922).isSupported) {
                    return;
                }
                // The requested scale is limited through TransformUtil using the width bounds and
                // the current width, and only then applied.
                scale = TransformUtil.clampScale(scale, maxScaleSize, minScaleSize, currentRect
                        .width());
                // A null anchor skips scaling, so only the translation is applied.
                if (null != scaleAnchor) PhotoEditorUtil.scaleRectUniform(currentRect, scaleAnchor.x, scaleAnchor
                        .y, scale);
                currentRect.offset(translateX, translateY);

                locationChangeListener.onLocationChanged(currentRect);
            }

            @Override
            public void onTransformStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21923).isSupported) {
                    return;
                }
                locationChangeListener.onLocationChangeStart(currentRect);
            }

            @Override
            public void onTransformEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21924).isSupported) {
                    return;
                }
                // When adaptRect returns false, the location is confirmed right away. Otherwise no
                // confirmation is sent here, and onAdaptEnd sends one when an adaptation finishes.
                // The confirmed rect is a copy, so later moves do not change what the listener
                // received.
                if (!adaptScreenAuxiliary.adaptRect(currentRect, initialRect)) {
                    locationChangeListener.onLocationConfirmed(new RectF(currentRect));
                }
                // Ends the two-finger gesture so that the next event goes through
                // selectTouchHandler again.
                currentTouchHandler = null;
            }
        });
    }

    private void setupAdaptScreenAuxiliary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21916).isSupported) {
            return;
        }
        adaptScreenAuxiliary = new AdaptScreenAuxiliary(new AdaptScreenAuxiliary.OnAdaptScreenListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRectUpdate(RectF rect) {
                if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 21925).isSupported) {
                    return;
                }
                // Copies the adapter's values into currentRect, so listeners keep seeing the same
                // shared object.
                currentRect.set(rect);
                locationChangeListener.onLocationChanged(currentRect);
            }

            @Override
            public void onAdaptStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21926).isSupported) {
                    return;
                }
                adapting = true;
            }

            @Override
            public void onAdaptEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21927).isSupported) {
                    return;
                }
                adapting = false;
                // Only a completed adaptation confirms the location; onAdaptCancel just clears the
                // flag.
                locationChangeListener.onLocationConfirmed(new RectF(currentRect));
            }

            @Override
            public void onAdaptCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21928).isSupported) {
                    return;
                }
                adapting = false;
            }
        });
    }

    /**
     * Starts an animated adaptation of the two rects; touches stay blocked for as long as the
     * adapter's callbacks keep adapting set.
     */
    public void adjustRect(RectF moreStableRect, RectF lessStableRect) {
        if (PatchProxy.proxy(new Object[]{moreStableRect, lessStableRect}, this, changeQuickRedirect, false, 21917).isSupported) {
            return;
        }
        adaptScreenAuxiliary.adaptRectAnimated(moreStableRect, lessStableRect);
    }

    public void dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21918).isSupported) {
            return;
        }
        // Events that arrive during an adaptation are dropped entirely, including ones that would
        // start or end a gesture.
        if (adapting) {
            return;
        }
        // With no gesture in progress, the event goes only to selectTouchHandler, which may
        // deliver it itself and return the chosen handler.
        if (null == currentTouchHandler) {
            currentTouchHandler = selectTouchHandler(event);
        } else {
            // A second finger turns a single-touch gesture into a transform: cancel the single-touch handler first
            if (event.getPointerCount() == 2 && currentTouchHandler.getHandlerType() == 1) {
                // Only a pointer count of exactly two triggers the switch. A copy is changed to
                // cancel so the original event keeps its action for the step below.
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                currentTouchHandler.handleTouchEvent(cancelEvent);
                // The cancel must reach the single handler before this assignment, because its own
                // cancel handling sets currentTouchHandler to null.
                currentTouchHandler = multiTouchHandler;
                cancelEvent.recycle();
            }
            // After a switch, this same event, not the cancel, is the first one the transform
            // handler sees.
            currentTouchHandler.handleTouchEvent(event);
        }
    }

    /**
     * Returns a handler only for ACTION_MOVE. DOWN is buffered, UP or CANCEL discards the buffer,
     * and any other action returns null without touching the buffer.
     */
    private IMotionEventHandler selectTouchHandler(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21919);
        if (proxyResult.isSupported) {
            return (IMotionEventHandler) proxyResult.result;
        }
        IMotionEventHandler handler = null;
        // Down events are buffered until the first move decides which handler gets them
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pendingEvents.add(MotionEvent.obtain(event));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move with exactly two pointers selects the transform handler; any other pointer
            // count selects single touch.
            if (event.getPointerCount() == 2) {
                handler = multiTouchHandler;
            } else {
                handler = singleTouchHandler;
            }

            // Example: a DOWN followed by a one-finger MOVE gives singleTouchHandler the buffered
            // DOWN first and then the MOVE, after which the copies are recycled and the list is
            // cleared.
            for (int i = 0; i < pendingEvents.size(); i++) {
                MotionEvent pendingEvent = pendingEvents.get(i);
                handler.handleTouchEvent(pendingEvent);
                pendingEvent.recycle();
            }
            handler.handleTouchEvent(event);
            pendingEvents.clear();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A tap with no move ends here: the buffered down is dropped, and no handler or
            // callback sees any part of the gesture.
            for (int i = 0; i < pendingEvents.size(); i++) {
                pendingEvents.get(i).recycle();
            }
            pendingEvents.clear();
        }
        return handler;
    }

    /**
     * Listener with empty default bodies, so callers override only what they need.
     * onLocationChanged comes from transforms and adapter updates, onLocationChangeStart comes
     * from transform start, and onLocationConfirmed comes from a transform end without adaptation
     * or from a finished adaptation.
     */
    public abstract static class OnPhotoLocationChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 发生move事件的时候会调这个方法
         */
        public void onLocationChanged(RectF rect) {

        }


        /**
         * 用户手指从触屏上离开后会调这个方法
         */
        public void onLocationConfirmed(RectF currentRect) {

        }

        /**
         * 有用户的触屏事件触发的时候会调这个方法
         */
        public void onLocationChangeStart(RectF itemRect) {

        }
    }
}
