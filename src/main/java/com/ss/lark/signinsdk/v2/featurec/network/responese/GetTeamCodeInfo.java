/*
 * A title and content pair, bound by field name without annotations.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

import java.io.Serializable;

public class GetTeamCodeInfo implements Serializable {
    public String content;
    public String title;
}
