/*
 * Reply type for the set call, adding no fields to BaseResponseModel.
 */
package com.ss.lark.signinsdk.v1.http.doublecheck;

import com.ss.android.lark.http.model.BaseResponseModel;

public class SetDoubleCheckResponse extends BaseResponseModel {
}
