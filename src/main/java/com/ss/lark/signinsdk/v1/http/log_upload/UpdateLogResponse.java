/*
 * Reply type for a log upload, adding no fields to BaseResponseModel.
 */
package com.ss.lark.signinsdk.v1.http.log_upload;

import com.ss.android.lark.http.model.BaseResponseModel;

public class UpdateLogResponse extends BaseResponseModel {
}
