package com.ss.lark.signinsdk.v1.web.jsbridge;

import java.io.Serializable;

/**
 * JSBridge : JSON模型父类
 */
public class BaseJSModel implements Serializable
{
}
