package com.ss.android.ttve.model;

/**
 * An effect (sticker) asked of the recorder: its id and resource.
 */
public class EffectRequestBean {
    int stickerId;
    String resPath;

    public int getStickerId() {
        return stickerId;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }
}
