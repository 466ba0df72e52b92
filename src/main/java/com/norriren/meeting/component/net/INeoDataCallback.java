package com.norriren.meeting.component.net;

/**
 * 数据获取回调
 */
public interface INeoDataCallback<Data> {

    /**
     * 数据获取成功回调
     */
    void onSuccess(Data data);

    /**
     * 数据获取错误
     */
    void onError(NeoErrorResult errorResult);

}
