package com.norriren.component.dybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5ContainerTest {

    private static JSONObject call(String action, JSONObject param) {
        List<JSONObject> results = new ArrayList<>();
        com.norriren.component.dybrid.h5core.env.H5Container.getService().callAction(action, param, results::add);
        return results.isEmpty() ? null : results.get(0);
    }

    @Test
    public void pageValuesAreStoredReadAndDefaulted() throws Exception {
        assertTrue(call("setValue", new JSONObject().put("key", "k1").put("value", "v1")).getBoolean("success"));
        assertEquals("v1", call("getValue", new JSONObject().put("key", "k1")).getString("value"));
        assertEquals("dflt", call("getValue", new JSONObject().put("key", "none").put("defaultValue", "dflt")).getString("value"));

        call("setValues", new JSONObject().put("data", new JSONObject().put("a", "1").put("b", "")));
        JSONObject values = call("getValues", new JSONObject().put("keys", new JSONArray().put("a").put("b").put("k1")));
        assertEquals("1", values.getString("a"));
        assertFalse(values.has("b"));
        assertEquals("v1", values.getString("k1"));
        assertEquals("v1", com.norriren.component.dybrid.h5core.env.H5Container.getInstance().getData().getValue("k1"));
    }

    @Test
    public void dynamicUrlSettingRegistersOfflineBizConfigs() {
        H5Container.loadDynamicUrls("{\"dynamic_url_mapper\":[{\"pattern\":\"/invite\",\"url\":{\"bizName\":\"memberInviter\","
                + "\"newUrl\":\"https://localhost/invite\",\"accessKey\":\"key1\",\"channel\":\"ch1\"}},{\"pattern\":\"/none\"}]}");
        BizConfig config = OfflineResourceAPi.getBizConfig("memberInviter");
        assertEquals("key1", config.bizName);
        assertEquals("ch1", config.bizKey);
        assertEquals(2, UrlMapperHandler.dynamicUrlList.list.size());
        assertFalse(UrlMapperHandler.dynamicUrlList.list.get(0).getUrlBean().isNativePath());
    }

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
        assertFalse(DynamicRouter.route(RuntimeEnvironment.getApplication(), "https://localhost/unknown", null));
    }

    @Test
    public void bundleBeanMovesQueryIntoBundle() {
        BundleRouterBean bean = new RouterBean("https://localhost/p?a=1&b=x%20y", null).toBundleRouterBean();
        assertEquals("https://localhost/p", bean.getUrl());
        assertEquals("1", bean.getBundle().getString("a"));
        assertEquals("x y", bean.getBundle().getString("b"));
        assertNull(new RouterBean("", null).getBundle().getString("a"));
    }
}
