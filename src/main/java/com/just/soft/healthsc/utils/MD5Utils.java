/*
 * Hashes text's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package com.just.soft.healthsc.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String md5Code(String plainText) {
        String reStr = "";
        try {
            byte[] bytes = plainText.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] digestBytes = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking turns the signed byte into a value from 0 to 255.
                int bt = digestBytes[i] & 0xff;
                // Padding keeps two characters per byte, giving 32 characters for the 16-byte
                // digest.
                if (bt < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(bt));
            }
            reStr = sb.toString();
            reStr = reStr.toLowerCase();
        } catch (Exception e) {}
        // Empty when hashing throws.
        return reStr;
    }

}
