/*
 * A step reply with only the fields inherited from BaseStepData.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

public class CreateAccountData extends BaseStepData {

}
