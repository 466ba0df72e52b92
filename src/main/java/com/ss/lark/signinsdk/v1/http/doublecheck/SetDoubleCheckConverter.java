/*
 * Binds the ObjectConverter type to SetDoubleCheckResponse, adding no code of its own.
 */
package com.ss.lark.signinsdk.v1.http.doublecheck;

import com.ss.android.lark.http.converter.ObjectConverter;

public class SetDoubleCheckConverter extends ObjectConverter<SetDoubleCheckResponse> {

}
