/*
 * Converts between text, files and Base64 using Android's DEFAULT flags, which wrap encoded output
 * into lines and end it with a newline.
 */
package com.just.soft.healthsc.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description: Base64编码工具类
 */
public class Base64Util {

    /**
     * @Description 字符串编码
     */
    public static String convert(String str){
        String utf8 = "";
        try {
            // UTF-8 bytes are encoded, so "a" becomes "YQ==" plus a trailing newline.
            utf8 = new String(Base64.encodeToString(str.getBytes("utf-8"),Base64.DEFAULT));
        } catch (Exception e) {}
        // Stays empty when encoding throws.
        return utf8;
    }

    /**
     * @Description Base64解码存文件，文件已存在时返回null
     *
     * @param base64
     *            base64字符串 不带前缀：如：/9j/4AAQ...
     */
    public static String decoderBase64File(String base64, String path) {
        String filePath = path;
        File dir = new File(filePath);
        try {
            // Only a path that does not exist yet is written; an existing file is left untouched.
            if (!dir.exists()) {
                if (!dir.createNewFile()) {}
                // Decoding uses the platform default charset to turn the input string into bytes.
                byte[] bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
                FileOutputStream os = new FileOutputStream(filePath);
                os.write(bytes);
                os.close();
            } else {
                filePath = null;
            }
            // Callers must tell three outcomes apart: the path on success, null when the file
            // already existed, and an empty string on any exception.
            return filePath;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @Description 将图片文件流装换为 Base64 字节字符串（不含前缀：data:image/jpeg;base64,）
     */
    public static String getFileByteString(File file) throws IOException {
        String fileByte = "";
        if (file == null) {
            return fileByte;
        }
        FileInputStream files = new FileInputStream(file);
        // The buffer is sized from the file length cast to int, and filled by one read call.
        byte[] bytes = new byte[(int) file.length()];
        files.read(bytes);
        files.close();
        fileByte = Base64.encodeToString(bytes, Base64.DEFAULT);
        return fileByte;
    }

}
