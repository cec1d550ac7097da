/*
 * Declares a single-method function that turns a T into an R.
 */
package com.ixlevio.core.callback;

public interface CursorMapper<R, T> {
    R onResponse(T t);
}
