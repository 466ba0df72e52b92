package com.ss.lark.signinsdk;

import android.content.Context;

import com.ss.android.lark.metriclog.IMLogBuilder;
import com.ss.lark.passportserver.PassportStandInServer;
import com.ss.lark.signinsdk.base.log.ILog;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.entity.CommonEnv;
import com.ss.lark.signinsdk.util.rxjava.IThreadPoolProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test fixture: a passport stand-in on localhost and the SDK set up against it the way the host app
 * does (SigninManager.init + SigninDependency.init), with the host's answers given by proxies.
 */
public final class SigninTestEnv {
    /**
     * Started in the constructor and stopped by stop. Tests read its recorded paths, sessions and
     * codes.
     */
    public final PassportStandInServer server;
    public final Context context;

    public SigninTestEnv() throws Exception {
        server = new PassportStandInServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        // the host's logger: metric builders that only collect, as the host's metric log would send them
        final IMLogBuilder metricBuilder = (IMLogBuilder) Proxy.newProxyInstance(
                IMLogBuilder.class.getClassLoader(), new Class[]{IMLogBuilder.class},
                (proxy, method, args) -> method.getReturnType() == IMLogBuilder.class ? proxy : null);
        // A call to metric returns the collecting builder, whose methods that return IMLogBuilder
        // hand back the same proxy so chained calls keep working. Every other logger method
        // answers null.
        final ILog logger = (ILog) Proxy.newProxyInstance(ILog.class.getClassLoader(), new Class[]{ILog.class},
                (proxy, method, args) -> "metric".equals(method.getName()) ? metricBuilder : null);
        final CommonEnv commonEnv = new CommonEnv(new CommonEnv.LanguageEnv(Locale.US, null));
        // Every method of the pool provider returns a new single-thread executor, so each request
        // for a pool gets its own thread.
        final IThreadPoolProvider pools = (IThreadPoolProvider) Proxy.newProxyInstance(
                IThreadPoolProvider.class.getClassLoader(), new Class[]{IThreadPoolProvider.class},
                (proxy, method, args) -> Executors.newSingleThreadExecutor());
        ISigninConfig config = (ISigninConfig) Proxy.newProxyInstance(
                ISigninConfig.class.getClassLoader(), new Class[]{ISigninConfig.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getHost":
                            return server.getBaseUrl();
                        case "getThreadPoolProvider":
                            return pools;
                        case "getCommonEnv":
                            return commonEnv;
                        case "getLogger":
                            return logger;
                        case "getCaptchaToken":
                            // no captcha service here: the request goes without a captcha token
                            ((IGetDataCallback<String>) args[args.length - 1]).onSuccess(null);
                            return null;
                        // The device id is given two ways. With no arguments it is returned
                        // directly; otherwise each IGetDeviceIdCallback argument receives it and
                        // the call returns null.
                        case "getDeviceId":
                            if (args == null) {
                                return "device-1";
                            }
                            for (Object arg : args) {
                                if (arg instanceof IGetDeviceIdCallback) {
                                    ((IGetDeviceIdCallback) arg).onSuccess("device-1");
                                }
                            }
                            return null;
                        // Any other method gets a zero-like default, so calls with primitive
                        // returns still get a value.
                        default:
                            return defaultOf(method.getReturnType());
                    }
                });
        ISigninDependency dependency = (ISigninDependency) Proxy.newProxyInstance(
                ISigninDependency.class.getClassLoader(), new Class[]{ISigninDependency.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPassportNewHost":
                            return server.getBaseUrl();
                        case "getContext":
                            return context;
                        default:
                            return defaultOf(method.getReturnType());
                    }
                });
        SigninManager.getInstance().init(context, config);
        SigninDependency.init(dependency);
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the latch opens (answers come from pool threads), 10 s at most. */
    public static boolean await(CountDownLatch latch) throws InterruptedException {
        // Each round idles the looper and then waits up to 50 ms. The loop ends as soon as the
        // count reaches zero, or after 200 rounds.
        for (int i = 0; i < 200 && latch.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        // One more idle runs main-looper work that was posted as the latch opened but has not yet
        // run.
        ShadowLooper.idleMainLooper();
        return latch.getCount() == 0;
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is re-evaluated every round, up to 201 times, so it may carry side
        // effects. SigninConfigManagerTest relies on this by calling changeEnv inside it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Zero-like answers for proxy methods: false for boolean, 0 for int and 0L for long. Every
     * other type gets null.
     */
    private static Object defaultOf(Class<?> t) {
        if (t == boolean.class) {
            return Boolean.FALSE;
        }
        if (t == int.class) {
            return 0;
        }
        if (t == long.class) {
            return 0L;
        }
        return null;
    }
}
