/*
 * Loads the dynamic URL routing JSON and wires it to routing and offline resources. Initializing
 * the class registers UrlMapperHandler with DynamicRouter. loadDynamicUrls then parses the JSON
 * and publishes the result in the static UrlMapperHandler.dynamicUrlList, which the handler
 * searches on every route. It registers and queues each mapped business's offline package, then
 * asks for all queued packages to preload.
 */
package com.norriren.component.dybrid.h5container.core.env;

import com.google.gson.Gson;
import com.norriren.component.dybrid.h5api.mapper.DynamicRouter;
import com.norriren.component.dybrid.h5container.handlers.UrlMapperHandler;
import com.norriren.component.dybrid.h5container.mapper.bean.DynamicUrlListBean;
import com.norriren.component.dybrid.offlineresource.BizConfig;
import com.norriren.component.dybrid.offlineresource.OfflineResourceAPi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class H5Container {
    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        // mapped URLs are routed before the native screens
        DynamicRouter.addInterceptor(new UrlMapperHandler(), 1);
    }

    /**
     * Seeded with one name at class initialization through an anonymous ArrayList subclass's
     * instance initializer.
     */
    private static List<String> whitelist = new ArrayList<String>() {
        {
            add("memberInviter");
        }
    };

    /**
     * 加载dynamicUrls
     *
     * @param jsonString 路由配置json
     */

    public static void loadDynamicUrls(String jsonString) {
        if (PatchProxy.proxy(new Object[]{jsonString}, null,
                changeQuickRedirect, true, 6492).isSupported) {
            return;
        }
        Gson gson = new Gson();
        // Gson returns null for an empty string and throws JsonSyntaxException on malformed JSON.
        // On null, the previous mapping list stays in place.
        DynamicUrlListBean bean = gson.fromJson(jsonString, DynamicUrlListBean.class);
        if (bean != null) {
            // Replaces the whole list rather than merging, so mappings absent from the new JSON
            // stop matching.
            UrlMapperHandler.dynamicUrlList = bean;
            // bean.list is null when the JSON lacks the mapper list key; then no mapper is registered.
            if (bean.list != null) {
                for (DynamicUrlListBean.DynamicMapperBean dynamicMapperBean : bean.list) {
                    DynamicUrlListBean.DynamicUrlBean urlBean = dynamicMapperBean.getUrlBean();
                    if (urlBean != null) {
                        BizConfig bizConfig = new BizConfig(urlBean.accessKey, urlBean.channel);
                        // 调用offline接口
                        OfflineResourceAPi.registerBizConfig(urlBean.bizName, bizConfig);
                        OfflineResourceAPi.addPreloadResource(urlBean.bizName, urlBean.accessKey);

                    }
                }
            }
        }
        // 调用offline接口
        OfflineResourceAPi.preloadAll();
    }

}
