/*
 * Single-method contract for an object that can switch to another page.
 */
package com.ss.lark.signinsdk.v2.featurec;

/**
 * @Description: 修改页面接口
 */
public interface IChangePage {
    void changePage();
}
