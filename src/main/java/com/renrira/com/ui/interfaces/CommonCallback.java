package com.renrira.com.ui.interfaces;

/** A single result handed back to the caller. */
public interface CommonCallback<T> {
    void callback(T bean);
}
