/*
 * Connects a BridgeWebView to JS API handlers: registerJSApi installs a permission-checking bridge
 * handler per API name, and dispatch passes each allowed call's data to the handler as a String, a
 * FastJson-parsed object or null, chosen by the handler's generic type argument.
 */
package com.ss.android.lark.openapi.jsapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.jsbridge.BridgeWebView;
import com.ss.android.lark.jsbridge.CallBackFunction;
import com.ss.android.lark.openapi.util.FastJsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class OpenApiManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final String TAG = "OpenApiManager";

    /**
     * Read by every bridge handler registered here for its context, current URL and posting
     * replies.
     */
    BridgeWebView webView;
    IOpenApiConfig config;

    public OpenApiManager(BridgeWebView webView, IOpenApiConfig config) {
        this.webView = webView;
        this.config = config;
    }

    /**
     * Serves apiName on the web view: each call from the page is checked with the config's
     * permission checker, then dispatched to handler.
     */
    public void registerJSApi(String apiName, IJSApiHandler handler) {
        // Each registration creates its own bridge handler bound to this manager, handler and
        // name.
        OpenApiManagerBridgeHandler bridgeHandler = new OpenApiManagerBridgeHandler();
        bridgeHandler.manager = this;
        bridgeHandler.handler = handler;
        bridgeHandler.apiName = apiName;
        webView.registerHandler(apiName, bridgeHandler);
    }

    /**
     * get the generic type of the super class in the form : SuperClassName<GenericType>
     * @param object object
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> resolveSuperclassArgument(Object object){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 14185);
        if (result.isSupported) {
            return (Class<T>) result.result;
        }
        if(object == null){
            return null;
        }
        // Example: for class H extends AbstractJSApiHandler<Foo>, the generic superclass is
        // AbstractJSApiHandler<Foo> and Foo is returned.
        Type type = object.getClass().getGenericSuperclass();
        // A superclass without type arguments (Object, or a plain class) gives no type here.
        Type[] classList = !(type instanceof ParameterizedType) ? null : ((ParameterizedType) type).getActualTypeArguments();
        return classList != null && classList.length > 0 ? (Class<T>) classList[0] : null;
    }

    /**
     * get the generic type of the first interface in the form : InterfaceName<GenericType>
     * @param object object
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> resolveInterfaceArgument(Object object){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 14186);
        if (result.isSupported) {
            return (Class<T>) result.result;
        }
        if(object == null){
            return null;
        }
        Type[] typeList = object.getClass().getGenericInterfaces();
        // Only the first declared interface counts: a class declared with implements Other,
        // IJSApiHandler<Foo> is judged by Other alone.
        Type[] classList = typeList == null || typeList.length <= 0 || !(typeList[0] instanceof ParameterizedType) ? null : ((ParameterizedType) typeList[0]).getActualTypeArguments();
        return classList != null && classList.length > 0 ? (Class<T>) classList[0] : null;
    }

    @SuppressWarnings("unchecked")
    final <T> void dispatch(IJSApiHandler<T> handler, String param, CallBackFunction callBackFunction){
        if (PatchProxy.proxy(new Object[]{handler, param, callBackFunction}, this, changeQuickRedirect, false, 14189).isSupported) {
            return;
        }
        // Handlers extending AbstractJSApiHandler<Foo> declare no interface of their own, so the
        // superclass is tried first; classes implementing IJSApiHandler<Foo> directly fall through
        // to the interface lookup.
        Class<T> paramType = resolveSuperclassArgument(handler);
        if (paramType == null) {
            //IJSApiHandler<T>
            paramType = resolveInterfaceArgument(handler);
        }
        // With no resolvable type, such as a raw IJSApiHandler implementation, the handler gets
        // null and the page's data is dropped.
        if(paramType == null){
            handler.handle(null, callBackFunction);
        } else if (paramType == String.class) {
            handler.handle((T)param, callBackFunction);
        } else {
            // Any other type is built from the data's JSON text by FastJsonUtil.
            handler.handle(FastJsonUtil.parseJson(param, paramType), callBackFunction);
        }
    }
}
