package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.SmartBeauty;

/**
 * One face's smart-beauty analysis as handed to VERecorder callbacks: the same measures and scores as the
 * SDK's SmartBeauty, which VESmartBeautyInfo copies into it.
 */
public class VESmartBeauty extends SmartBeauty {
}
