/*
 * Single callback that hands back a result of any type.
 */
package com.example.administrator.system.base;

public interface OnResultDataListener {
    void OnResultData(Object o);
}
