/*
 * Lets a caller supply extra bridge handlers as a list.
 */
package com.ss.lark.signinsdk.v1.web.jsbridge;

import java.util.List;

public interface IAdditionalJsHandlers {
    List<BaseBridgeHandler> getJsApiHandles();
}
