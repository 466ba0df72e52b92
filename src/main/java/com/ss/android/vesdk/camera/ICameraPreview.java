/*
 * Minimal preview contract whose single operation attaches a concurrent list of capture pipelines
 * and reports an int result.
 */
package com.ss.android.vesdk.camera;

import com.ss.android.vesdk.ConcurrentList;
import com.ss.android.vesdk.frame.TECapturePipeline;

public interface ICameraPreview {
    /**
     * Attach pipelines.
     */
    int attachPipelines(ConcurrentList<TECapturePipeline> pipelines);
}
