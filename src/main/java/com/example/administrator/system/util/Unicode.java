/*
 * Keeps ASCII code points as they are and replaces each other code point with its percent-encoded
 * UTF-8 bytes, for example é becomes %C3%A9.
 */
package com.example.administrator.system.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 把字符串中的非 ASCII 字符（如中文文件名）转成 UTF-8 编码，以便放进 URL
 */
public class Unicode {

    public static String string2Unicode(String string) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < string.length(); ) {
            int c = string.codePointAt(i);
            // Steps by code point, so a character outside the BMP becomes one four-byte sequence,
            // not two surrogates; ASCII such as a space or & is not escaped.
            i += Character.charCount(c);
            if (c < 128) {
                out.appendCodePoint(c);
            } else {
                try {
                    out.append(URLEncoder.encode(new String(Character.toChars(c)), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    out.appendCodePoint(c);
                }
            }
        }
        return out.toString();
    }
}
