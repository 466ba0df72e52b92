package com.ss.android.lark.wschannel;

import com.ss.android.lark.wschannel.service.IWschannelService;
import com.ss.android.lark.wschannel.service.WschannelService;

/**
 * Entry of the long-connection (push channel) module. Every module hands out the one service, so
 * listeners and state are shared however many modules callers create.
 */
public class WschannelModule {
    public IWschannelService getWschannelService() {
        return WschannelService.getInstance();
    }
}
