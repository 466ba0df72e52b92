/*
 * Single-method contract that every IComponent inherits, supplying its page key.
 */
package com.ss.lark.signinsdk.base.component;

public interface ITeaPage {

    /**
     * 获得控制埋点用的key,这个是单独给tea提供的
     */
    String getTeaPageKey();

}
