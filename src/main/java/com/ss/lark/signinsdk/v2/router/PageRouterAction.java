/*
 * Routes a step name to a page. A static map from route name to jump is filled once at class load,
 * from activity RouterAnno names plus two custom jumps, and a later entry replaces an earlier one
 * with the same name. When asked to go back, run first tries to return to an already-open page,
 * then looks up the jump and starts it, reporting -100, -101 or -102 through the callback. Router
 * creates an instance in its action list, reads the map directly for startForResult, and adds to
 * it through registerPage.
 */
package com.ss.lark.signinsdk.v2.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle;
import com.ss.lark.signinsdk.v2.featurec.InputCodeActivity;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity;
import com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity;
import com.ss.lark.signinsdk.v2.featurec.dispatch_next.DispatchNextActivity;
import com.ss.lark.signinsdk.v2.featurec.dynamic.DynamicPageJump;
import com.ss.lark.signinsdk.v2.featurec.input_pwd.InputPwdActivity;
import com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity;
import com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.TenantCodeQrcodeJump;
import com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity;
import com.ss.lark.signinsdk.v2.featurec.login.LoginActivity;
import com.ss.lark.signinsdk.v2.featurec.login.SetPasswordActivity;
import com.ss.lark.signinsdk.v2.featurec.official_email.OfficialEmailActivity;
import com.ss.lark.signinsdk.v2.featurec.pending_approve.PendingApproveActivity;
import com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity;
import com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity;
import com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转不同页面
 */
public class PageRouterAction implements IRouterAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PageRouterAction";
    /**
     * Keyed by route name and shared with Router, which reads it in startForResult and adds to it
     * through registerPage.
     */
    static final Map<String, IPageRouterJump> JUMPS = new HashMap<>();

    static {
        // An activity without RouterAnno is skipped silently; its false return is ignored here.
        addPages(CreateTeamActivity.class);
        addPages(LoginActivity.class);
        addPages(RegisterFinishActivity.class);
        addPages(RegisterInputActivity.class);
        addPages(ChooseCreateActivity.class);
        addPages(InputCodeActivity.class);
        addPages(InputPwdActivity.class);
        // A forgotten password is proved by a code on the same page as verify_code.
        JUMPS.put(NextSteps.PAGE_FORGET_VERIFY_CODE, new PageRouterJump(InputCodeActivity.class));
        addPages(SetPasswordActivity.class);
        addPages(SetNameActivity.class);
        addPages(DispatchNextActivity.class);
        addPages(TenantJoinWayActivity.class);
        addPages(TenantCodeActivity.class);
        addPages(OfficialEmailActivity.class);
        addPages(PendingApproveActivity.class);

        // Custom jumps are added last, so a name they share with an activity above replaces that
        // activity's entry.
        addJump(new TenantCodeQrcodeJump());
        addJump(new DynamicPageJump());
    }

    /**
     * The constructor is package-private, so instances are created only inside this package, as
     * Router's action list does.
     */
    PageRouterAction() {
    }

    static boolean addJump(IPageRouterJump jump) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{jump}, null, changeQuickRedirect, true, 38664);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The jump's own class must carry RouterAnno, because its name becomes the key; an
        // unannotated jump is not registered.
        RouterAnno anno = jump.getClass().getAnnotation(RouterAnno.class);
        if (anno != null) {
            JUMPS.put(anno.name(), jump);
            return true;
        } else {
            return false;
        }
    }

    static boolean addPages(Class<? extends Activity> activityClass) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activityClass}, null, changeQuickRedirect, true, 38665);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        RouterAnno anno = activityClass.getAnnotation(RouterAnno.class);
        if (anno != null) {
            // Each activity gets a new PageRouterJump holding its class, and an existing key is
            // overwritten.
            JUMPS.put(anno.name(), new PageRouterJump(activityClass));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canHandle(String name) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 38666);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Accepts only names in JUMPS; for any other name, Router goes on to its next action.
        return JUMPS.containsKey(name);
    }

    @Override
    public void run(Context context, String name, JSONObject jsonObject, boolean isBack, IRouterCallback callback) {
        // isBack is boxed as a Byte, 1 or 0, so it can pass through the proxy's Object array.
        if (PatchProxy.proxy(new Object[]{context, name, jsonObject, new Byte(isBack ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 38667).isSupported) {
            return;
        }

        // -101: 返回到了已打开的页面
        if (isBack && SigninActivityLifeCycle.inst().backTo(name)) {
            // Reached only when isBack is set and backTo found the page, so no new activity is
            // started.
            callback.onRouterResult(-101, name);
            return;
        }

        // -102: 跳转失败
        IPageRouterJump jump = JUMPS.get(name);
        // A name that is not registered is logged and reported as -102.
        if (jump == null) {
            LogUpload.e(TAG, "start " + name + " failed: not found " + name, null);
            callback.onRouterResult(-102, name);
            return;
        }

        // -100: 正常跳转
        if (jump.routerJump(context, jsonObject)) {
            // Through Router, a -100 result also records this name as Router.sLastPage.
            callback.onRouterResult(-100, name);
        } else {
            // A jump that returns false, such as a PageRouterJump with a null class, gets the same
            // -102 as a missing name but a different log message.
            LogUpload.e(TAG, "start " + name + " failed: jump failed " + name, null);
            callback.onRouterResult(-102, name);
        }
    }
}
