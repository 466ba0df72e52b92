package com.ss.android.vc.entity;

import java.util.List;

/**
 * A pushed batch of cells for one channel.
 */
public class PushGrootCells {
    public ChannelMeta channel_meta;
    public List<GrootCell> cells;
}
