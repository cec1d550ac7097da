/*
 * Validates non-empty ASCII alphanumeric text, and phone numbers that, once every "+91" is
 * removed, match the platform phone pattern in exactly ten characters.
 */
package com.ixlevio.util;

import android.util.Patterns;

public class Validator {

    public static boolean isAlphanumeric(String str) {
        String pattern= "[a-zA-Z0-9]+";
        return str.matches(pattern);
    }

    public static boolean isPhoneNumber(String mobileNumber){
        mobileNumber = mobileNumber.replace("+91","");
        return Patterns.PHONE.matcher(mobileNumber).matches() && mobileNumber.length() == 10;
    }
}
