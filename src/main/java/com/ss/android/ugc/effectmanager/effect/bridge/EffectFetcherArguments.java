/*
 * Carries the inputs for EffectFetcher.fetch: one effect, a list of effect ids and a channel name,
 * set once in the constructor and then only read.
 */
package com.ss.android.ugc.effectmanager.effect.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public class EffectFetcherArguments {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Effect effect;
    private List<String> effectIds;
    private String channel;

    public EffectFetcherArguments(Effect effect, List<String> effectIds, String channel) {
        this.effect = effect;
        // The list reference is stored as passed in, so later changes the caller makes to that
        // list show through getEffectIds.
        this.effectIds = effectIds;
        this.channel = channel;
    }

    public Effect getEffect() {
        return effect;
    }

    public List<String> getEffectIds() {
        return effectIds;
    }

    public String getChannel() {
        return channel;
    }
}
