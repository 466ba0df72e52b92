/*
 * Binds the ObjectConverter type to UpdateLogResponse, adding no code of its own.
 */
package com.ss.lark.signinsdk.v1.http.log_upload;

import com.ss.android.lark.http.converter.ObjectConverter;

public class UploadLogConverter extends ObjectConverter<UpdateLogResponse> {

}
