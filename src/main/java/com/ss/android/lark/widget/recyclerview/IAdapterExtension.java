/*
 * Lets an adapter return the typed item at a position.
 */
package com.ss.android.lark.widget.recyclerview;

public interface IAdapterExtension<Value> {
    Value getItem(int position);
}
