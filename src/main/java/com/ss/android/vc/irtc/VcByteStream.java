package com.ss.android.vc.irtc;

import java.util.ArrayList;
import java.util.List;

/**
 * A remote stream published in the RTC room: whose it is, what it carries and the resolutions
 * it is offered in.
 */
public class VcByteStream {
    public String streamId;
    public String userId;
    public boolean isScreen;
    public boolean hasAudio;
    public boolean hasVideo;
    public List<StreamDescription> streamDescriptions = new ArrayList<>();

    @Override
    public String toString() {
        return "VcByteStream{streamId=" + streamId + ", userId=" + userId + ", isScreen=" + isScreen
                + ", hasAudio=" + hasAudio + ", hasVideo=" + hasVideo + ", streamDescriptions=" + streamDescriptions + "}";
    }
}
