/*
 * Contract for asking whether a user is logged in, and which user.
 */
package com.norriren.meeting.integrator.module.chat;

public interface ILoginDependency {
    /**
     * 是否已登录
     */
    boolean isLoggedIn();

    /**
     * 获取当前用户id
     */
    String getUserId();
}
