/*
 * Builds an ErrorResult from an error number and tip, passing zero in between.
 */
package com.ss.lark.signinsdk.v1.http;

import com.ss.android.lark.http.model.ErrorResult;

public class FakeErrorResult extends ErrorResult {

    public FakeErrorResult() {

    }

    public FakeErrorResult(int errno, String errTip) {
        super(errno, 0, errTip);
    }

}
