/*
 * Item-click callback taking a position and data, returning the same type.
 */
package com.talmetec.bronxtech.helper.listener;

public interface ClickListener<T> {
    T onClickedListener(int position, T data);
}
