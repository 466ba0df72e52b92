/*
 * Parses the top-level JSON of a sign-in response with fastjson into a V2ResponseModel. It always
 * reads code and message, then parses data into the class the map gives for that code. Empty or
 * unparseable JSON returns null. An unmapped code returns the model with data unset, and the
 * NullObject marker yields an empty instance without reading data.
 */
package com.ss.lark.signinsdk.v2.http.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.lark.signinsdk.util.JsonUtils;

/**
 *   最外层 response 处理
 */

public class BaseLoginResponseConverter<T> extends ObjectConverter<V2ResponseModel<T>> {


    public BaseLoginResponseConverter(SparseArray<Class> classSparseArray) {
        // A null map becomes an empty one, so every code is treated as unmapped and only code and
        // message are filled.
        mDataClasses = classSparseArray != null ? classSparseArray : new SparseArray<>();
    }

    @Override
    public V2ResponseModel<T> convertResponse(String json){
        JSONObject jsonObject = null;

        try {
            if (!TextUtils.isEmpty(json)) {
                jsonObject = JSON.parseObject(json);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if(jsonObject == null){
            return null;
        }
        V2ResponseModel<T> response = new V2ResponseModel<>();
        // getIntValue returns 0 when "code" is absent, so such a response is parsed with the class
        // registered for success.
        response.code = jsonObject.getIntValue("code");
        response.message = jsonObject.getString("message");
        Class  dataClass =  mDataClasses.get(response.code);
        if(dataClass == null){
            return response;
        }
        // NullObject marks a code whose data is ignored, so the model gets a placeholder instance
        // even when the JSON has no data field.
        if(dataClass == NullObject.class) {
            response.data = (T) new NullObject();
        }else {
            T data = (T) JsonUtils.parseObject(jsonObject.getJSONObject("data"), dataClass);
            response.data = data;
        }

        return response;
    }

    private SparseArray<Class> mDataClasses;
}
