/*
 * Delivers a stored Intent to a bound service through a Messenger once the connection is up, then
 * unbinds, either right away when asked to or when the service disconnects.
 */
package com.ss.android.message.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushServiceConnection implements ServiceConnection {

	private Intent intent;

	public static ChangeQuickRedirect changeQuickRedirect;

	private boolean shouldUnbind;

	private Context context;
	
	/**
	 * Package-private constructor; shouldUnbind decides whether the connection releases itself
	 * right after sending its single message.
	 */
	PushServiceConnection(Intent intent, boolean shouldUnbind, Context context) {
		this.intent = intent;
		this.shouldUnbind = shouldUnbind;
		this.context = context;
		
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 21604).isSupported) {
			return;
		}
		// Sends one Message with what set to 1011 and the Intent stored as a Parcelable under the
		// key "intent"; a failed send is printed and otherwise ignored.
		Messenger messenger = new Messenger(service);
        Message msg = new Message();
		try {
    		msg.what = 1011;
    		msg.getData().putParcelable("intent", intent);
    		messenger.send(msg);
		} catch (Exception e) {
		    e.printStackTrace();
        } finally {
            try {
                // Runs even when sending failed, so the binding is released in either case when
                // shouldUnbind is set.
                if (shouldUnbind) {
                    context.unbindService(this);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            
        }
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 21605).isSupported) {
			return;
		}
		try {
            // Unbinds whenever the service disconnects, whatever shouldUnbind says; the Throwable
            // catch absorbs errors such as the connection having already been unbound.
            context.unbindService(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}

}
