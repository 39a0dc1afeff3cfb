// Stand-in for the absent com.xiaolu library's date helpers (SimpleDateFormat patterns).
package com.xiaolu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    public static Date parse(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String convertFormat(String fromPattern, String toPattern, String value) {
        return format(parse(fromPattern, value), toPattern);
    }
}
