package com.ss.android.lark.desktopmode.frame.fragment;

import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;

/**
 * Keeps the pages open in desktop-mode floating windows: untagged floats are closed by their
 * fragment info id, tagged ones by the fragment.
 */
public interface IFragmentManager {
    void openFloat(DesktopCompatFragment fragment);

    void openTaggedFloat(DesktopCompatFragment fragment);

    void closeFloat(String fragmentInfoId);

    void closeTaggedFloat(DesktopCompatFragment fragment);
}
