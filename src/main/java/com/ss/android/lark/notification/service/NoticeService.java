/*
 * Singleton INoticeService whose fetchPackets builds a GetPacketsBySidsRequest for the given sids
 * with packet handling requested, and sets up a byte-array callback that routes successful results
 * to handleBytes.
 */
package com.ss.android.lark.notification.service;

import com.bytedance.lark.pb.basic.v1.GetPacketsBySidsRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

import java.util.List;

public class NoticeService implements INoticeService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NoticeService() {
    }

    /**
     * The JVM initializes InstanceHolder once, on first access through getInstance, so exactly one
     * instance is created, lazily, even with concurrent callers.
     */
    public static class InstanceHolder {
        static NoticeService instance = new NoticeService();

        private InstanceHolder() {
        }
    }

    public static NoticeService getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void fetchPackets(List<String> sids) {
        // A Robust patch supporting this method replaces the body entirely.
        if (PatchProxy.proxy(new Object[]{sids}, this, changeQuickRedirect, false, 14177).isSupported) {
            return;
        }
        new GetPacketsBySidsRequest.Builder().sids(sids).should_handle_packet(true);

        new IGetDataCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                handleBytes(bytes);
            }

            @Override
            public void onError(ErrorResult errorResult) {
            }

            public void handleBytes(byte[] bytes) {
            }
        };
    }

}
