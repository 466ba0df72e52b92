/*
 * Response model whose cps field holds the returned contact points, on top of the fields of
 * BaseResponseModel.
 */
package com.norriren.meeting.mine.contactpoint;

import com.ss.android.lark.http.model.BaseResponseModel;

import java.util.List;

public class QueryContactPointsResponse extends BaseResponseModel {

    public List<ContactPointBean> cps;
}
