package com.norriren.component.dybrid.h5container.handlers;

import com.norriren.component.dybrid.h5container.mapper.base.BaseRouterInterceptor;
import com.norriren.component.dybrid.h5container.mapper.bean.DynamicUrlListBean;
import com.meituan.robust.ChangeQuickRedirect;

public class UrlMapperHandler extends BaseRouterInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by H5Container.loadDynamicUrls and stays null until a config parses to a non-null bean.
     */
    public static DynamicUrlListBean dynamicUrlList;

    public UrlMapperHandler() {
        name = "";
    }
}
