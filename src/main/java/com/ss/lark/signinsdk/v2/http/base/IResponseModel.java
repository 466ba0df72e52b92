package com.ss.lark.signinsdk.v2.http.base;

import java.io.Serializable;

/**
 * 用于声明 Response 返回实体，一定要实现 <b>Serializable</b>
 */
public interface IResponseModel extends Serializable {

    /**
     * 判断请求是否成功
     *
     * @return true or false
     */
    boolean isSuccess();

    /**
     * 获取服务器返回码
     *
     * @return Status Code
     */
    int getCode();

    /**
     * 获取服务器返回信息
     *
     * @return Affix message
     */
    String getMessage();
}
