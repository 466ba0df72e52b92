package com.norriren.component.ui.dialog;

/**
 * 标记接口
 */
public interface ISelectable {
}
