/*
 * Callback for a channel fetch that receives either the built EffectChannelResponse or an
 * ExceptionResult describing why it failed.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public interface IFetchEffectChannelListener {

    void onSuccess(EffectChannelResponse effectChannelResponse);

    void onFailure(ExceptionResult e);
}
