package com.ss.android.newmedia.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that push messages are delivered to: each start intent carries one message (its
 * code, JSON payload, type and label), handed to parseAndShow.
 */
public abstract class MessageReceiverService extends Service {
    public static final String EXTRA_CODE = "message_code";
    public static final String EXTRA_PAYLOAD = "message_payload";
    public static final String EXTRA_TYPE = "message_type";
    public static final String EXTRA_LABEL = "message_label";

    public abstract void parseAndShow(android.content.Context context, int code, String payload, int type, String label);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD)) {
            parseAndShow(this, intent.getIntExtra(EXTRA_CODE, 0), intent.getStringExtra(EXTRA_PAYLOAD),
                    intent.getIntExtra(EXTRA_TYPE, 0), intent.getStringExtra(EXTRA_LABEL));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
