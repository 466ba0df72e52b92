package com.ss.android.vc.dependency;

/**
 *  vc 配置相关的依赖
 */
public interface IVideoChatConfigDependency {

    /**
     * so 压缩是否开启
     */
    boolean isSoCompressEnable();
}
