package com.ixlevio.common.utils;

import com.ixlevio.prefs.AppPrefs;

/**
 * The signed-in state, as the launch screen reads it: any "login" value but "false" is a signed-in user.
 */
public class UserUtil {

    public boolean isLoggedIn() {
        return !AppPrefs.getDefault().getString("login", "false").equals("false");
    }
}
