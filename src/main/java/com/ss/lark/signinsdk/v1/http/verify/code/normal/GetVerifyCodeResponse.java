/*
 * Empty reply model: the code request declares nothing beyond what BaseResponseModel holds.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import com.ss.android.lark.http.model.BaseResponseModel;

public class GetVerifyCodeResponse extends BaseResponseModel {
}
