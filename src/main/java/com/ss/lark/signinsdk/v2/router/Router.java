/*
 * Central entry for sign-in navigation. start gives a step name and its JSON to the first
 * registered action, in list order, whose canHandle accepts it, and wraps the caller's callback so
 * results arrive on the main thread and normal jumps update sLastPage. startForResult skips the
 * actions and uses the page map directly. On the receiving side, initParams copies STEP_INFO from
 * the intent into fields marked with RouterFieldAnno, and getRouterName and bindRouterName give
 * each activity its route name.
 */
package com.ss.lark.signinsdk.v2.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.util.JsonUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由入口
 * 1. 不同的跳转行为由 IRouterAction 定义，再注册到 Router。
 * 2. 不同Activity 通过@RouterAnno 指定名字，然后通过该注解实现 Router 跳转
 */
public class Router {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Router";

    /**
     * Intent extra key for the step JSON; PageRouterJump writes it and initParams reads it.
     */
    public static final String STEP_INFO = "step_info";
    /**
     * Order matters: PageRouterAction is asked before UserListRouterAction, so a name that both
     * accept goes to the page action.
     */
    private static final List<IRouterAction> ACTIONS = new ArrayList<>();
    /**
     * Set by UICallback to the routed name on each -100 result.
     */
    public static String sLastPage = "";

    static {
        ACTIONS.add(new PageRouterAction());
        ACTIONS.add(new UserListRouterAction());
    }

    public static void registerPage(Class<? extends Activity> activityClass) {
        if (PatchProxy.proxy(new Object[]{activityClass}, null, changeQuickRedirect, true, 38670).isSupported) {
            return;
        }
        // The page goes into PageRouterAction's shared map, so both start and startForResult can
        // reach it; an activity without RouterAnno is ignored.
        PageRouterAction.addPages(activityClass);
    }

    public static boolean canHandle(String name) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 38671);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        for (IRouterAction anAction : ACTIONS) {
            if (anAction.canHandle(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean start(Context context, BaseStepData baseStepData, IRouterCallback callback) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, baseStepData, callback}, null, changeQuickRedirect, true, 38672);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // backFirst from the step data becomes the back flag, so the page action can return to an
        // open page instead of opening a new one.
        return start(context, baseStepData.nextStep, baseStepData.stepInfo, baseStepData.backFirst, callback);
    }

    public static boolean start(Context context, String name, JSONObject jsonObject, IRouterCallback callback) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, name, jsonObject, callback}, null, changeQuickRedirect, true, 38673);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // This overload never goes back to an open page, because back is always false.
        return start(context, name, jsonObject, false, callback);
    }

    private static boolean start(Context context, String name, JSONObject jsonObject, boolean back, IRouterCallback callback) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, name, jsonObject, new Byte(back ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 38674);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The wrapper is created even when callback is null, so the -102 log and the sLastPage
        // update still happen.
        UICallback uiCallback = new UICallback(callback);
        for (IRouterAction anAction : ACTIONS) {
            if (anAction.canHandle(name)) {
                // Only the first matching action runs; true means an action was found, even if its
                // jump later reports -102.
                anAction.run(context, name, jsonObject, back, uiCallback);
                return true;
            }
        }
        // -102: 没有可处理的 action
        uiCallback.onRouterResult(-102, name);
        return false;
    }

    /**
     * 使用activity 跳转到某页面。
     */
    public static void startForResult(Activity activity, int requestCode, String name, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), name, jsonObject}, null, changeQuickRedirect, true, 38675).isSupported) {
            return;
        }
        // Goes straight to the page map, with no other actions, no back-to-open-page check and no
        // callback.
        IPageRouterJump jump = PageRouterAction.JUMPS.get(name);
        if (jump == null) {
            // A missing name is only logged, and the caller gets no result.
            LogUpload.e(TAG, "startForResult " + name + " failed: not found " + name, null);
            return;
        }
        jump.routerJump(activity, jsonObject, requestCode);
    }

    /**
     * Wraps the caller's callback: delivery is posted to the main thread, while logging and
     * sLastPage tracking run at once on the reporting thread.
     */
    public static class UICallback implements IRouterCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private IRouterCallback mCallback;

        public UICallback(IRouterCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void onRouterResult(int resultCode, Object routerObject) {
            if (PatchProxy.proxy(new Object[]{resultCode, routerObject}, this, changeQuickRedirect, false, 38680).isSupported) {
                return;
            }
            // A null callback skips delivery but not the bookkeeping below.
            if (mCallback != null) {
                RxScheduledExecutor.runOnMainThread(() -> {
                    if (PatchProxy.proxy(new Object[]{new Integer(resultCode), routerObject}, this, changeQuickRedirect, false, 38681).isSupported) {
                        return;
                    }
                    mCallback.onRouterResult(resultCode, routerObject);
                });
            }
            // -100: 正常跳转, -101: 返回到已打开的页面, -102: 失败
            if (resultCode == -100) {
                // The cast relies on actions passing the route name as routerObject, as
                // PageRouterAction does.
                sLastPage = (String) routerObject;
            }
            if (resultCode == -100 || resultCode == -101 || resultCode == -102) {
                LogUpload.i(TAG, "onRouterResult -> " + resultCode + routerObject, "");
            }
        }
    }

    /**
     * Maps activity class names to route names for activities without RouterAnno; bindRouterName
     * fills it and getRouterName reads it.
     */
    private static final Map<String, String> ADDITION_ROUTERS = new HashMap<>();

    /**
     * 优先取 {@link RouterAnno#name()}，没有注解时取 {@link #bindRouterName} 绑定的名字
     */
    public static String getRouterName(Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 38676);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Class aClass = activity.getClass();
        // RouterAnno is @Inherited, so a subclass of an annotated activity reports its parent's
        // name.
        RouterAnno anno = (RouterAnno) aClass.getAnnotation(RouterAnno.class);
        if (anno != null) {
            return anno.name();
        } else {
            // Returns null for an activity that is neither annotated nor bound; the key is the
            // runtime class name, so a binding applies to every instance of that class.
            return ADDITION_ROUTERS.get(aClass.getName());
        }
    }

    /**
     * 必须 传递的时候 add
     */
    public static void bindRouterName(Activity activity, String name) {
        if (PatchProxy.proxy(new Object[]{activity, name}, null, changeQuickRedirect, true, 38677).isSupported) {
            return;
        }
        // A null activity is ignored, and binding the same class again replaces the earlier name.
        if (activity != null) {
            ADDITION_ROUTERS.put(activity.getClass().getName(), name);
        }
    }

    public static void initParams(Object target, Intent intent) {
        if (PatchProxy.proxy(new Object[]{target, intent}, null, changeQuickRedirect, true, 38678).isSupported) {
            return;
        }
        Class clazz = target.getClass();
        // The extra is read as a Map because PageRouterJump stored a fastjson JSONObject, which is
        // a Serializable map.
        Map<String, Object> nextStepMap = (Map<String, Object>) intent.getSerializableExtra(STEP_INFO);
        // With no step info, every field keeps its current value.
        if (nextStepMap == null) {
            return;
        }
        JSONObject nextStepJson = new JSONObject(nextStepMap);

        // Walks from the runtime class up through its superclasses, stopping before BaseActivity,
        // so annotated fields in intermediate classes are bound too; if BaseActivity is not an
        // ancestor, the walk ends after Object.
        while (clazz != null && clazz != BaseActivity.class) {
            try {
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    RouterFieldAnno anno = field.getAnnotation(RouterFieldAnno.class);
                    // A field without RouterFieldAnno gets a null name, which bind skips.
                    bind(target, field, anno != null ? anno.name() : null, nextStepJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static void bind(Object target, Field field, String name, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{target, field, name, jsonObject}, null, changeQuickRedirect, true, 38679).isSupported) {
            return;
        }
        if (name == null) {
            return;
        }
        Class type = field.getType();

        field.setAccessible(true);
        // With an empty name, JsonUtils parses the whole step JSON into the field's type.
        if (TextUtils.isEmpty(name)) {
            field.set(target, JsonUtils.parseObject(jsonObject, type));
        } else {
            // A missing key keeps the field's current value; a key that is present with a null
            // value gives 0 or false for primitives and null for boxed types.
            if (!jsonObject.containsKey(name)) {
                return;
            }
            // Primitives use the typed setters with fastjson's *Value getters, and boxed types use
            // set with the nullable getters; for example, {"count": 3} stores 3 into an int field
            // named "count".
            if (type == short.class) {
                field.setShort(target, jsonObject.getShortValue(name));
            } else if (type == Short.class) {
                field.set(target, jsonObject.getShort(name));
            } else if (type == int.class) {
                field.setInt(target, jsonObject.getIntValue(name));
            } else if (type == Integer.class) {
                field.set(target, jsonObject.getInteger(name));
            } else if (type == long.class) {
                field.setLong(target, jsonObject.getLongValue(name));
            } else if (type == Long.class) {
                field.set(target, jsonObject.getLong(name));
            } else if (type == float.class) {
                field.setFloat(target, jsonObject.getFloatValue(name));
            } else if (type == Float.class) {
                field.set(target, jsonObject.getFloat(name));
            } else if (type == double.class) {
                field.setDouble(target, jsonObject.getDoubleValue(name));
            } else if (type == Double.class) {
                field.set(target, jsonObject.getDouble(name));
            } else if (type == boolean.class) {
                field.setBoolean(target, jsonObject.getBooleanValue(name));
            } else if (type == Boolean.class) {
                field.set(target, jsonObject.getBoolean(name));
            } else if (type == String.class) {
                field.set(target, jsonObject.getString(name));
            } else {
                // Any other type is parsed by JsonUtils from the nested object stored under name.
                field.set(target, JsonUtils.parseObject(jsonObject.getJSONObject(name), type));
            }
        }
    }
}
