/*
 * Forwards configuration calls to a video render view without depending on its class at compile
 * time: each helper calls the view's method of the same name through Reflect. A null view does
 * nothing, and any exception is swallowed, for example when the view lacks the method. In those
 * cases the helpers that return a RectF return null. Before the reflective call, each helper lets
 * PatchProxy take over when the proxy reports the call as supported.
 */
package com.ss.android.vc.irtc.utils;

import android.graphics.RectF;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * CustomView相关接口Utils
 */
public class VideoRenderViewUtils {
    /**
     * Static patch hook that every helper passes to its PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setMirror(View view, boolean mirror) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(mirror ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27254).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // The Class array names the primitive parameter type the method is looked up by,
                // because the boxed argument alone would carry Boolean rather than boolean.
                Reflect.on(view).call("setMirror", new Class[]{boolean.class}, mirror);
            } catch (Exception e) {
            }
        }
    }
    public static void release(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27255).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // A null type array is passed because the target method takes no arguments.
                Reflect.on(view).call("release", null);
            } catch (Exception e) {
            }
        }
    }
    public static void setBgColor(View view, int color) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(color)}, null, changeQuickRedirect, true, 27256).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // The color int is forwarded unchanged; no format conversion happens here.
                Reflect.on(view).call("setBgColor", new Class[]{int.class}, color);
            } catch (Exception e) {
            }
        }
    }
    public static void setCornerRadius(View view, float radius) {
        if (PatchProxy.proxy(new Object[]{view, new Float(radius)}, null, changeQuickRedirect, true, 27257).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // float.class matches the primitive parameter; the radius is not checked or
                // clamped here.
                Reflect.on(view).call("setCornerRadius", new Class[]{float.class}, radius);
            } catch (Exception e) {
            }
        }
    }
    public static void setZOrderMediaOverlay(View view, boolean isMediaOverlay) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isMediaOverlay ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27258).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // Only the flag is forwarded; this helper keeps no state of its own.
                Reflect.on(view).call("setZOrderMediaOverlay", new Class[]{boolean.class}, isMediaOverlay);
            } catch (Exception e) {
            }
        }
    }
    public static void setZOrderOnTop(View view, boolean isOnTop) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isOnTop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27259).isSupported) {
            return;
        }
        if (view != null) {
            try {
                Reflect.on(view).call("setZOrderOnTop", new Class[]{boolean.class}, isOnTop);
            } catch (Exception e) {
            }
        }
    }
    public static void setRenderMode(View view, int mode) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(mode)}, null, changeQuickRedirect, true, 27260).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // mode is passed through as given; its allowed values are defined by the target
                // view.
                Reflect.on(view).call("setRenderMode", new Class[]{int.class}, mode);
            } catch (Exception e) {
            }
        }
    }
    public static void reset(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27261).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // Like release, this uses a null type array for a method without arguments.
                Reflect.on(view).call("reset", null);
            } catch (Exception e) {
            }
        }
    }

    public static RectF getOrgRect(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27262);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }
        if (view != null) {
            try {
                // Returns the view's own RectF result unchanged; null when the view is null or the
                // call fails.
                return (RectF) Reflect.on(view).call("getOrgRect", null).get();
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static RectF setTranslate(View view, float transX, float transY, boolean animate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Float(transX), new Float(transY), new Byte(animate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27263);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }
        if (view != null) {
            try {
                // The three parameter types must line up in order with transX, transY and animate;
                // the RectF comes straight from the view.
                return (RectF) Reflect.on(view).call("setTranslate", new Class[]{float.class, float.class, boolean.class}, transX, transY, animate).get();
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static RectF setScale(View view, float scale, float pivotX, float pivotY, boolean animate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Float(scale), new Float(pivotX), new Float(pivotY), new Byte(animate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27264);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }
        if (view != null) {
            try {
                // Four typed parameters match scale, pivotX, pivotY and animate in order; a failed
                // call falls through to return null.
                return (RectF) Reflect.on(view).call("setScale", new Class[]{float.class, float.class, float.class, boolean.class}, scale, pivotX, pivotY, animate).get();
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void setMaxScale(View view, float maxScale) {
        if (PatchProxy.proxy(new Object[]{view, new Float(maxScale)}, null, changeQuickRedirect, true, 27265).isSupported) {
            return;
        }
        if (view != null) {
            try {
                // maxScale is forwarded unchanged; no bound or ordering against the current scale
                // is enforced here.
                Reflect.on(view).call("setMaxScale", new Class[]{float.class}, maxScale);
            } catch (Exception e) {
            }
        }
    }

}
