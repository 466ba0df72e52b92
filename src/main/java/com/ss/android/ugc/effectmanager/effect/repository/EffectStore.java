/*
 * Keeps the latest channel response and a list of effects whose downloads are in progress. Both
 * are updated from the codes the repositories emit, and outcomes are forwarded to per-task
 * listeners from the configuration's listener manager. Inside these methods the effects list is
 * only touched while synchronized on the list itself, but getEffects returns the live list, not a
 * copy.
 */
package com.ss.android.ugc.effectmanager.effect.repository;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.ArrayList;
import java.util.List;

public class EffectStore {
    private EffectChannelResponse channelResponse;
    private List<Effect> effects;
    private EffectConfiguration configuration;

    public EffectStore(EffectConfiguration configuration) {
        this.configuration = configuration;
        this.effects = new ArrayList<>();
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public void dispatchChannelResult(String taskFlag, EffectChannelResponse effectChannelResponse, int msgType, ExceptionResult exceptionResult) {
        switch (msgType) {
            case 23:
                // Only a success replaces the cached response; a failure leaves the previous one
                // in place.
                channelResponse = effectChannelResponse;

                IFetchEffectChannelListener listener = configuration.getListenerManager().getChannelListener(taskFlag);
                if (listener != null) {
                    listener.onSuccess(effectChannelResponse);
                }

                break;
            case 27:
                listener = configuration.getListenerManager().getChannelListener(taskFlag);
                if (listener != null) {
                    listener.onFailure(exceptionResult);
                }

                break;
        }
    }

    public void dispatchEffectResult(String taskFlag, Effect effect, int msgType, ExceptionResult exceptionResult) {
        switch (msgType) {
            // 21 marks an effect as downloading; add doesn't check for duplicates, and each later
            // remove takes out just one occurrence.
            case 21:
                synchronized (effects) {
                    effects.add(effect);
                }
                break;
            // 20 is success: the effect leaves the list before its listener is called.
            case 20:
                synchronized (effects) {
                    effects.remove(effect);
                }
                IFetchEffectListener iFetchEffectListener = configuration.getListenerManager().getEffectListener(taskFlag);

                if (iFetchEffectListener != null) iFetchEffectListener.onSuccess(effect);

                break;
            // 26 is failure: the listener is notified first, then the effect is removed.
            case 26:
                iFetchEffectListener = configuration.getListenerManager().getEffectListener(taskFlag);
                if (iFetchEffectListener != null) iFetchEffectListener.onFailure(effect, exceptionResult);
                synchronized (effects) {
                    effects.remove(effect);
                }
                break;
            // 22 only removes the effect without notifying anyone; other codes do nothing.
            case 22:
                synchronized (effects) {
                    effects.remove(effect);
                }
                break;
        }
    }

    /**
     * Every listed effect leaves the in-progress list whether the batch succeeded or failed, then
     * the per-task list listener is told the outcome; effectList must not be null, since
     * ArrayList.removeAll throws on null.
     */
    public void dispatchEffectListResult(String taskFlag, List<Effect> effectList, ExceptionResult exceptionResult) {
        synchronized (effects) {
            effects.removeAll(effectList);
        }
        IFetchEffectListListener iFetchEffectListListener = configuration.getListenerManager().getEffectListListener(taskFlag);

        if (iFetchEffectListListener != null) {
            if (exceptionResult == null) {
                iFetchEffectListListener.onSuccess(effectList);
            } else {
                iFetchEffectListListener.onFailure(exceptionResult);
            }
        }
    }
}
