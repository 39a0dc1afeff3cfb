/*
 * Stateless checks and masking for phone numbers; validation depends on the country code, and null
 * is never valid.
 */
package com.just.soft.healthsc.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern MAINLAND_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Whether the number is a mobile number of the given country code ("86": 11 digits from 13x to 19x). */
    public static boolean isValidPhone(String phone, String areaCode) {
        if (phone == null) {
            return false;
        }
        if ("86".equals(areaCode)) {
            return MAINLAND_MOBILE.matcher(phone).matches();
        }
        // Any other code, null included, accepts 5 to 15 digits only, so spaces, plus signs or
        // dashes fail.
        return phone.matches("^\\d{5,15}$");
    }

    /** Hides the middle of the number: 13812345678 shows as 138****5678. */
    public static String maskPhone(String phone) {
        // A number shorter than 7 characters comes back unmasked, and null comes back as null.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
