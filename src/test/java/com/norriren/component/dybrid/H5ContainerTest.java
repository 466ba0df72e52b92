/*
 * Exercises the hybrid web container under Robolectric: the page-value actions reached through
 * callAction, loading the dynamic URL mapper setting into offline business configs and URL
 * mappings, the router's interceptor chain, and a first app start that downloads an offline page
 * and opens it through a content URI. A class rule serves the offline package from a local
 * recorder, and zip builds that package in memory.
 */
package com.norriren.component.dybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;

import com.norriren.component.dybrid.h5api.mapper.DynamicRouter;
import com.norriren.component.dybrid.h5api.mapper.base.BaseRouterHandler;
import com.norriren.component.dybrid.h5api.mapper.base.BaseRouterInterceptor;
import com.norriren.component.dybrid.h5api.mapper.base.IRouteCallback;
import com.norriren.component.dybrid.h5api.mapper.bean.BundleRouterBean;
import com.norriren.component.dybrid.h5api.mapper.bean.RouterBean;
import com.norriren.component.dybrid.h5container.core.env.H5Container;
import com.norriren.component.dybrid.h5container.handlers.UrlMapperHandler;
import com.norriren.component.dybrid.offlineresource.BizConfig;
import com.norriren.component.dybrid.offlineresource.OfflineResourceAPi;
import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.LocalRecorder;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5ContainerTest {
    /** The offline-package host: it has the invite page's package. */
    @ClassRule
    public static final LocalRecorder GECKO = new LocalRecorder("neo.gecko.url", "")
            .answer("/gecko/neoH5/inviteOffline.zip", zip("invite.html", "<html>invite</html>"));

    /**
     * Runs a container action and returns its first result, or null if the callback was not
     * invoked before callAction returned; the fully qualified name is needed because the imported
     * H5Container is a different class.
     */
    private static JSONObject call(String action, JSONObject param) {
        List<JSONObject> results = new ArrayList<>();
        com.norriren.component.dybrid.h5core.env.H5Container.getService().callAction(action, param, results::add);
        return results.isEmpty() ? null : results.get(0);
    }

    @Test
    public void pageValuesAreStoredReadAndDefaulted() throws Exception {
        assertTrue(call("setValue", new JSONObject().put("key", "k1").put("value", "v1")).getBoolean("success"));
        assertEquals("v1", call("getValue", new JSONObject().put("key", "k1")).getString("value"));
        // A missing key answers with the defaultValue passed in the request.
        assertEquals("dflt", call("getValue", new JSONObject().put("key", "none").put("defaultValue", "dflt")).getString("value"));

        call("setValues", new JSONObject().put("data", new JSONObject().put("a", "1").put("b", "")));
        JSONObject values = call("getValues", new JSONObject().put("keys", new JSONArray().put("a").put("b").put("k1")));
        assertEquals("1", values.getString("a"));
        // An empty string stored through setValues reads back as absent, not as an empty value,
        // while k1 from the earlier setValue is still there.
        assertFalse(values.has("b"));
        assertEquals("v1", values.getString("k1"));
        // The same value is visible through the container's data object, so the actions and
        // getData read one store.
        assertEquals("v1", com.norriren.component.dybrid.h5core.env.H5Container.getInstance().getData().getValue("k1"));
    }

    @Test
    public void pageValuesAreRemoved() throws Exception {
        call("setValues", new JSONObject().put("data", new JSONObject().put("r1", "1").put("r2", "2").put("r3", "3")));
        // removeValue takes one key and removeValues an array of keys; r3 is in neither and must
        // survive.
        assertTrue(call("removeValue", new JSONObject().put("key", "r1")).getBoolean("success"));
        assertTrue(call("removeValues", new JSONObject().put("keys", new JSONArray().put("r2"))).getBoolean("success"));
        JSONObject values = call("getValues", new JSONObject().put("keys", new JSONArray().put("r1").put("r2").put("r3")));
        assertFalse(values.has("r1"));
        assertFalse(values.has("r2"));
        assertEquals("3", values.getString("r3"));
    }

    @Test
    public void dynamicUrlSettingRegistersOfflineBizConfigs() {
        // Two mapper entries, the second with a pattern but no url object.
        H5Container.loadDynamicUrls("{\"dynamic_url_mapper\":[{\"pattern\":\"/invite\",\"url\":{\"bizName\":\"memberInviter\","
                + "\"newUrl\":\"https://localhost/invite\",\"accessKey\":\"key1\",\"channel\":\"ch1\"}},{\"pattern\":\"/none\"}]}");
        BizConfig config = OfflineResourceAPi.getBizConfig("memberInviter");
        // The entry's accessKey ends up in bizName and its channel in bizKey of the config
        // registered under the entry's bizName.
        assertEquals("key1", config.bizName);
        assertEquals("ch1", config.bizKey);
        // The entry without a url is still kept, so the list holds 2; the first entry's https
        // newUrl is not a native path.
        assertEquals(2, UrlMapperHandler.dynamicUrlList.list.size());
        assertFalse(UrlMapperHandler.dynamicUrlList.list.get(0).getUrlBean().isNativePath());
    }

    @Test
    public void dynamicUrlSettingWithoutMappersMapsNothing() {
        H5Container.loadDynamicUrls("{}");
        // With no dynamic_url_mapper array the list stays null rather than empty, so readers of it
        // must handle null.
        assertNull(UrlMapperHandler.dynamicUrlList.list);
    }

    /**
     * Interceptor that rewrites any URL starting with prefix to rewriteTo, keeping the original
     * bundle, and logs each rewrite to the shared list.
     */
    static class Recorder extends BaseRouterInterceptor {
        final String prefix;
        final String rewriteTo;
        final List<String> seen;

        Recorder(String prefix, String rewriteTo, List<String> seen) {
            this.prefix = prefix;
            this.rewriteTo = rewriteTo;
            this.seen = seen;
        }

        @Override
        public boolean isTerminal() {
            // Not terminal, so the router passes the rewritten bean on to later interceptors,
            // which is what lets the handler in the routing test see it.
            return false;
        }

        @Override
        public boolean matches(String uri) {
            return uri.startsWith(prefix);
        }

        @Override
        public RouterBean intercept(Context context, RouterBean routeBean, IRouteCallback callback) {
            seen.add("rewrite " + routeBean.getUrl());
            return new RouterBean(rewriteTo, routeBean.getBundle());
        }
    }

    @Test
    public void routerRunsInterceptorsByPriorityAndStopsAtTheFirstHandler() {
        List<String> seen = new ArrayList<>();
        // The handler is registered first with priority 5 and the recorder second with priority 1,
        // yet the rewrite is logged first, so the lower number runs first whatever the
        // registration order. The handler matches only the rewritten URL, so it runs only because
        // the recorder ran before it.
        DynamicRouter.addInterceptor(new BaseRouterHandler() {
            @Override
            public String getTag() {
                return "late";
            }

            @Override
            public boolean matches(String uri) {
                return uri.startsWith("https://localhost/routed");
            }

            @Override
            public RouterBean intercept(Context context, RouterBean routeBean, IRouteCallback callback) {
                seen.add("handle " + routeBean.getUrl() + " k=" + routeBean.getBundle().getString("k"));
                return routeBean;
            }
        }, 5);
        DynamicRouter.addInterceptor(new Recorder("https://localhost/old", "https://localhost/routed", seen), 1);

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        assertTrue(DynamicRouter.route(RuntimeEnvironment.getApplication(), "https://localhost/old", bundle));
        assertEquals("[rewrite https://localhost/old, handle https://localhost/routed k=v]", seen.toString());
        // No interceptor matches this URL, so route reports false; a null bundle is accepted.
        assertFalse(DynamicRouter.route(RuntimeEnvironment.getApplication(), "https://localhost/unknown", null));
    }

    /** A first start whose server settings already map the invite page to its offline package. */
    public static class MappedStartApplication extends AppStartTest.ConsentGivenApplication {
        @Override
        public void attachBaseContext(Context base) {
            // The setting is stored before super.attachBaseContext so that it is in place when the
            // app starts up; the package path the GECKO rule answers is made of this entry's
            // accessKey and bizName.
            Sdk.getServer().setSetting("dynamic_url_mapper", "{\"dynamic_url_mapper\":[{\"pattern\":\"/h5/invite\",\"url\":"
                    + "{\"bizName\":\"inviteOffline\",\"newUrl\":\"https://localhost/h5/invite.html\",\"accessKey\":\"neoH5\",\"channel\":\"invite\"}}]}");
            super.attachBaseContext(base);
        }
    }

    @Test
    @Config(application = MappedStartApplication.class)
    public void theFirstStartFetchesTheMappedOfflinePage() throws Exception {
        Activity main = Screens.open(MainActivity.class).get();
        // The page is ready once the offline API reports a non-empty resource path for the
        // bizName, which needs the package to have been fetched.
        Screens.waitFor(() -> !TextUtils.isEmpty(OfflineResourceAPi.getResourcePath("inviteOffline")));
        assertTrue(GECKO.received("/gecko/neoH5/inviteOffline.zip"));

        // As on a device for an app that targets Android 7 or later: a file:// URI may not leave the app.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            assertTrue(DynamicRouter.route(main, "https://localhost/h5/invite?meeting=42", null));
        } finally {
            // Turned off again even when the routing fails, since the StrictMode setting is
            // process-wide and would reach later tests.
            StrictMode.disableDeathOnFileUriExposure();
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The page reaches the started activity as a content URI with read permission granted, not
        // as a file path.
        assertEquals("content", opened.getData().getScheme());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Scanner page = new Scanner(main.getContentResolver().openInputStream(opened.getData()), "UTF-8")) {
            // The \A delimiter makes the whole stream one token, so this compares the full page
            // text with the zipped content.
            assertEquals("<html>invite</html>", page.useDelimiter("\\A").next());
        }
        Screens.closeAll();
    }

    /**
     * Builds an in-memory zip with one UTF-8 text entry. The stream is closed before toByteArray
     * so the archive is complete, and the IOException is rethrown unchecked so the helper can run
     * in the static GECKO initializer.
     */
    private static byte[] zip(String name, String content) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bundleBeanMovesQueryIntoBundle() {
        // The query is split off the URL into the bundle with percent-decoding, so b=x%20y becomes
        // "x y".
        BundleRouterBean bean = new RouterBean("https://localhost/p?a=1&b=x%20y", null).toBundleRouterBean();
        assertEquals("https://localhost/p", bean.getUrl());
        assertEquals("1", bean.getBundle().getString("a"));
        assertEquals("x y", bean.getBundle().getString("b"));
        // Even with an empty URL and a null bundle, getBundle returns a bundle, just one without
        // a.
        assertNull(new RouterBean("", null).getBundle().getString("a"));
    }
}
