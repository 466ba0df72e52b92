/*
 * Holds the listener list for notice pushes in a single instance kept by Holder;
 * NoticePushDispatcher reads that list.
 */
package com.ss.android.lark.notification.service;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NoticePush {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final NoticePush instance = new NoticePush();

        private Holder() {
        }
    }

    /**
     * Copy-on-write, so dispatch can iterate while listeners change without a
     * ConcurrentModificationException.
     */
    List<IPushNoticeListener> listeners = new CopyOnWriteArrayList<>();

    private NoticePush() {
    }
}
