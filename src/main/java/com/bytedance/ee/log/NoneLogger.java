package com.bytedance.ee.log;

// Logger that does nothing
public class NoneLogger extends BaseLogger {
}
