package com.ss.android.vc.common.base;

/**
 * Base of the module's in-meeting pages that float over the call (busy ring, follow).
 */
public class VcBaseActivity extends BaseActivity {
}
