package com.bytedance.ee.log;

/**
 * 接入方需要实现日志配置接口
 */
public interface LogConfig {
}
