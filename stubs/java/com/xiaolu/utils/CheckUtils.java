// Stand-in for the absent com.xiaolu library's input checks: a mainland mobile number.
package com.xiaolu.utils;

public class CheckUtils {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
