/*
 * Pairs an effect configuration with a LinkSelector built from that same configuration in the
 * constructor; neither can be replaced afterwards, because the class has getters but no setters.
 */
package com.ss.android.ugc.effectmanager.context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.link.LinkSelector;

public class EffectContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EffectConfiguration configuration;
    private LinkSelector linkSelector;

    public EffectContext(EffectConfiguration configuration) {
        this.configuration = configuration;
        this.linkSelector = new LinkSelector(configuration);
    }

    public EffectConfiguration getConfiguration() {
        return configuration;
    }

    public LinkSelector getLinkSelector() {
        return linkSelector;
    }
}
