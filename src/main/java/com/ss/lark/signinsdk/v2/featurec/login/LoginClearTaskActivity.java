/*
 * Login screen subclass whose onCreate and onResume only call through to LoginActivity, adding no
 * behaviour of its own.
 */
package com.ss.lark.signinsdk.v2.featurec.login;

import android.os.Bundle;

public class LoginClearTaskActivity extends LoginActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
