package com.example.administrator.system.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 把字符串中的非 ASCII 字符（如中文文件名）转成 UTF-8 编码，以便放进 URL
 */
public class Unicode {

    public static String string2Unicode(String string) {
        StringBuilder out = new StringBuilder();
        for (char c : string.toCharArray()) {
            if (c < 128) {
                out.append(c);
            } else {
                try {
                    out.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    out.append(c);
                }
            }
        }
        return out.toString();
    }
}
