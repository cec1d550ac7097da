package com.ixlevio.user.login;

import androidx.fragment.app.Fragment;

/**
 * The step of signing in that the sign-in screen shows: the number entry until a number has its phone
 * id, then the OTP entry for that number.
 */
public class LoginFlowFactory {

    public static Fragment create(String number, Long phoneId, String source) {
        if (phoneId == 0L) {
            return EnterNumberFragment.newInstance(source);
        }
        return SignInOtpFragment.newInstance(number, phoneId, source);
    }
}
