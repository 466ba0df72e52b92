package com.ss.android.lark.appstate.dto;

/**
 * <p>Description: 流量数据</p>
 */
public class TrafficData {
}
