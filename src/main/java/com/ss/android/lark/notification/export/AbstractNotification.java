package com.ss.android.lark.notification.export;

import com.ss.android.lark.notification.export.entity.BaseNotificationData;
import com.ss.android.lark.notification.export.entity.Notice;

/**
 * One kind of notification (chosen by the notice type that getType returns): how its data is
 * prepared, shown and cancelled.
 *
 * @param <DATA> the data that arrives (a Notice for pushed notices)
 * @param <VO>   the notification data that is shown
 */
public abstract class AbstractNotification<DATA, VO extends BaseNotificationData> {
    /** getActionType: show the notification. */
    public static final int ACTION_SHOW = 0;
    /** getActionType: cancel the notification. */
    public static final int ACTION_CANCEL = 1;

    public abstract INotificationDataProcessor<DATA> getDataProcessor();

    public abstract AbstractNotificationDisplayer<VO> getNotificationPresenter();

    public abstract INotificationCanceler getNotificationCanceler();

    public abstract int getType();

    public interface INotificationDataProcessor<DATA> {
        /** The data to act on, or null to drop it. */
        DATA prepareData(DATA data);

        /** ACTION_SHOW or ACTION_CANCEL. */
        int getActionType(DATA data);
    }

    /**
     * Records that a notification of this kind was shown (statistics).
     */
    public interface INotificationHitPoint<DATA> {
        void recordHit(DATA data);
    }

    public interface INotificationCanceler {
        void cancel(Notice notice);
    }

    /**
     * Turns prepared data into the notification data that is shown.
     */
    public abstract static class AbstractNotificationDisplayer<VO extends BaseNotificationData> {
        /** The notification data for the prepared data, or null to show nothing. */
        public abstract VO buildNotificationData(Object data);
    }
}
