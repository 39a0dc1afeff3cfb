// Stand-in for the absent com.xiaolu library's string helper: the form a hospital name is
// matched in when the user types a search (trimmed, lower case, no spaces).
package com.xiaolu.utils;

public class StringUtils {

    public static String toSearchText(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "").toLowerCase();
    }
}
