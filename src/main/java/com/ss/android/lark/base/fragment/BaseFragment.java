package com.ss.android.lark.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
}
