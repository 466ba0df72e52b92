/*
 * Serializable button description with label text, an enabled flag, and a visible flag that
 * defaults to true.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.io.Serializable;

public class ButtonInfo implements Serializable{
    public String text;
    public boolean enable;
    public boolean visible = true;
}
