/*
 * Keeps one shared list of open meeting dialogs so they can be dismissed together: dialogs join
 * with add, leave with remove, and clear dismisses each one and then empties the list.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用来pop所有dialog的类
 * */
public class MeetingDialogManager {
    private static final String TAG = "MeetingDialogManager";
    /**
     * Copy-on-write, so clear iterates a snapshot and any add or remove made while a dialog is
     * being dismissed cannot break the loop.
     */
    private List<MeetingBaseDialog> dialogs = new CopyOnWriteArrayList<>();

    // 设置构造函数为私有，不允许在类的外部创建新的MeetingDialogManager对象
    private MeetingDialogManager() {

    }

    public static class Holder {
        /**
         * Created when Holder is first initialized, which happens on the first getInstance call.
         */
        private final static MeetingDialogManager INSTANCE = new MeetingDialogManager();

        private Holder() {
        }
    }

    public boolean add(MeetingBaseDialog dialog) {
        boolean result = dialogs.add(dialog);
        Logger.i(TAG, "add: " + dialog + ", result = " + result + ", size = " + dialogs.size());
        return result;
    }

    public boolean remove(MeetingBaseDialog dialog) {
        boolean result = dialogs.remove(dialog);
        Logger.i(TAG, "remove: " + dialog + ", result = " + result + ", size = " + dialogs.size());
        return result;
    }

    public void clear() {
        Logger.i(TAG, "clear: " + dialogs.size());
        for (MeetingBaseDialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
    }

    public static MeetingDialogManager getInstance() {
        return MeetingDialogManager.Holder.INSTANCE;
    }
}
