/*
 * Turns system phone call states into four VC call codes and passes them, with the number, to an
 * optional listener. It tells incoming calls from outgoing ones by remembering the previous system
 * state. start and stop register and unregister with TelephonyManager. The isListening flag makes
 * repeated start or stop calls do nothing. onCallStateChanged notifies first and then stores the
 * new raw state, so the next off-hook transition can be classified.
 */
package com.ss.android.vc.meeting.module.telephone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;

public class VCCallingStateListener extends PhoneStateListener {
    private final static String TAG = "VCCallingStateListener";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained once in the constructor; start and stop both register this object through it.
     */
    private TelephonyManager telephonyManager;

    /**
     * Prevents registering twice or unregistering when not registered.
     */
    private boolean isListening = false;

    private OnCallStateChangedListener onCallStateChangedListener;

    /**
     * 电话回调状态
     */
    public interface OnCallStateChangedListener {
        /**
         * Codes passed as type: TATE_IN for off-hook after ringing, STATE_OUT for off-hook reached
         * any other way.
         */
        int VC_TELE_STATE_IDLE = 0;
        int VC_TELE_TATE_IN = 1;
        int VC_TELE_STATE_OUT = 2;
        int VC_TELE_STATE_RINGING = 3;

        void onCallStateChanged(int type, String incomingNumber);
    }


    /**
     * Previous system call state; it starts idle, so an off-hook right after start is reported as
     * outgoing.
     */
    private int CALL_STATE = TelephonyManager.CALL_STATE_IDLE;
    public VCCallingStateListener(Context context) {
        super();

        Logger.i(TAG, "init manager");
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 开启来电状态监听
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32052).isSupported) {
            return;
        }
        if (isListening()) return;

        Logger.i(TAG, "start");

        isListening = true;
        // After this, state changes arrive through onCallStateChanged below.
        telephonyManager.listen(this, LISTEN_CALL_STATE);
    }

    /**
     * 停止来电状态监听
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32053).isSupported) {
            return;
        }
        if (!isListening()) return;

        Logger.i(TAG, "stop");

        isListening = false;
        // LISTEN_NONE removes all registrations for this listener.
        telephonyManager.listen(this, LISTEN_NONE);
    }

    public boolean isListening() {
        return isListening;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), incomingNumber}, this, changeQuickRedirect, false, 32054).isSupported) {
            return;
        }
        Logger.i(TAG, "onCallStateChanged: " + state);
        switch (state) {
            // Every branch notifies before writing CALL_STATE, because the off-hook case must read
            // the previous state.
            case TelephonyManager.CALL_STATE_IDLE :
                if (onCallStateChangedListener != null) {
                    onCallStateChangedListener.onCallStateChanged(
                            OnCallStateChangedListener.VC_TELE_STATE_IDLE, incomingNumber);
                }
                CALL_STATE = TelephonyManager.CALL_STATE_IDLE;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK :
                if (onCallStateChangedListener != null) {
                    // Example: RINGING then OFFHOOK gives VC_TELE_TATE_IN; IDLE then OFFHOOK gives
                    // VC_TELE_STATE_OUT.
                    onCallStateChangedListener.onCallStateChanged(
                            CALL_STATE == TelephonyManager.CALL_STATE_RINGING ?
                                    OnCallStateChangedListener.VC_TELE_TATE_IN :
                                    OnCallStateChangedListener.VC_TELE_STATE_OUT, incomingNumber);
                }
                CALL_STATE = TelephonyManager.CALL_STATE_OFFHOOK;
                break;
            case TelephonyManager.CALL_STATE_RINGING :
                if (onCallStateChangedListener != null) {
                    onCallStateChangedListener.onCallStateChanged(
                            OnCallStateChangedListener.VC_TELE_STATE_RINGING, incomingNumber);
                }
                CALL_STATE = TelephonyManager.CALL_STATE_RINGING;
                break;
            default:
                // Other states are stored without notifying, and a later OFFHOOK following one of
                // them is reported as outgoing.
                CALL_STATE = state;
                break;
        }
    }

    /**
     * May be null or replaced at any time; while it is null, state changes are still tracked but
     * no one is told.
     */
    public void setOnCallStateChangedListener(OnCallStateChangedListener onCallStateChangedListener) {
        this.onCallStateChangedListener = onCallStateChangedListener;
    }
}
