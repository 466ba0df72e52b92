/*
 * Model for the personal-identity screen, relying entirely on BaseModel.
 */
package com.ss.lark.signinsdk.v1.feature.identity;

import com.ss.lark.signinsdk.base.mvp.BaseModel;

public class SetPersonalIdentityModel extends BaseModel implements ISetPersonalIdentityContract.IModel {
}
