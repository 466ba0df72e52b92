package com.ss.android.lark.featuregating.interfaces;

import com.ss.android.callback.IGetDataCallback;

import java.util.Map;

/**
 * 开关 服务
 */
public interface IFeatureGatingService {
    /**
     * 初始化，拉取开关配置
     */
    void init();

    /**
     * 刷新配置文件，先刷新缓存，再刷新配置持久化
     *
     * @param listener 刷新结果监听
     */
    void refresh(IGetDataCallback<Void> listener);

    /**
     * 将主动获取配置
     */
    void syncFullConfig();

    /**
     * 判断每个key是否打开，由以下几个因素决定按顺序走下去，直到返回结果 1、当前key是否配置 2、持久化缓存是否有 3、若无效则用默认值
     *
     * @param key 配置的key
     * @return 配置的enable状态
     */
    boolean isEnabled(String key);

    /**
     * 会返回所有已缓存下来的开关,若无缓存则返回默认开关
     */
    Map<String, Boolean> getAllFeatures();
}
