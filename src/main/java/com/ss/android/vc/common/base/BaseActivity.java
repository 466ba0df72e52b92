package com.ss.android.vc.common.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the module's full pages (the preview pages).
 */
public class BaseActivity extends AppCompatActivity {
}
