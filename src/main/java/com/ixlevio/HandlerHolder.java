/*
 * Holds one Handler in a field that classes of the same package can set and read.
 */
package com.ixlevio;

import android.os.Handler;

public class HandlerHolder {

    Handler handler;
}
