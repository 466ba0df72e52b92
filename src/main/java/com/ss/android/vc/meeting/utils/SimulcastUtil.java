/*
 * Chooses which simulcast stream of a byte stream to use under a resolution cap, measuring each
 * stream by its shorter side.
 */
package com.ss.android.vc.meeting.utils;

import com.ss.android.vc.irtc.StreamDescription;
import com.ss.android.vc.irtc.VcByteStream;

import java.util.List;

public class SimulcastUtil {

    /**
     * Returns the index whose shorter side is the largest not above maxResolution; if none fits,
     * the index with the smallest shorter side. On ties the first index wins. Null input, fewer
     * than two streams or a zero cap return 0. Example: 1280x720, 640x360, 320x180 with cap 480
     * gives 1; cap 100 gives 2.
     */
    public static int getMatchedResolutionIndex(VcByteStream item, int maxResolution) {
        if (item == null || item.streamDescriptions == null || item.streamDescriptions.size() < 2
                || maxResolution == 0) {
            return 0;
        }

        int maxMinSize = -1;
        int minIndex = -1;
        int minVal = Integer.MAX_VALUE;
        int bestIndex = -1;

        List<StreamDescription> streamDescriptions = item.streamDescriptions;
        for (int i = 0; i < streamDescriptions.size(); ++i) {
            StreamDescription streamDesc = item.streamDescriptions.get(i);

            int minSize = Math.min(streamDesc.width, streamDesc.height);
            if (minSize < minVal) {
                minVal = minSize;
                minIndex = i;
            }

            if (minSize > maxResolution) {
                continue;
            }

            if (bestIndex == -1 || minSize > maxMinSize) {
                maxMinSize = minSize;
                bestIndex = i;
            }
        }

        if (bestIndex != -1) {
            return bestIndex;
        }

        return minIndex;
    }

}
