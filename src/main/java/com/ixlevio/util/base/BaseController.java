package com.ixlevio.util.base;

/**
 * A controller of part of a screen, told when that screen goes away.
 */
public abstract class BaseController {

    public void onDestroy() {
    }
}
