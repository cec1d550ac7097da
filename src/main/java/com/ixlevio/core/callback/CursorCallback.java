/*
 * Declares a single-method callback that receives one value of type T.
 */
package com.ixlevio.core.callback;

public interface CursorCallback<T> {
    void onResponse(T t);
}
