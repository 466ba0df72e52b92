package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) SceneDetectInfo: the scene the native detector
 * recognised in a frame, and how sure it is.
 */
public class SceneDetectInfo {
    private final int scene;
    private final float probability;

    public SceneDetectInfo(int scene, float probability) {
        this.scene = scene;
        this.probability = probability;
    }

    public int getScene() {
        return scene;
    }

    public float getProbability() {
        return probability;
    }
}
