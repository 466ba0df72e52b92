/*
 * Per-key guide hooks: ask whether to show a guide, then record its completion.
 */
package com.ss.android.vc.dependency;

public interface IGuideDependency {

    boolean checkToShow(String key);

    void completeGuide(String key, boolean show);
}
