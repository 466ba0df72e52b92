package com.bytedance.ee.log;

/**
 * Log 日志抽象接口，由子类实现
 */
public interface ILogger {
}
