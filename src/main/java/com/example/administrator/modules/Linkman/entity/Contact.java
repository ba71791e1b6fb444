/*
 * A contact with a name, an optional phone, and a first letter computed once in the constructor. A
 * Latin initial is lowercased, a Chinese initial is mapped to its pinyin letter through its GB2312
 * code, and anything else becomes "#". compareTo orders contacts by that letter, with "#" last,
 * and then by name.
 */
package com.example.administrator.modules.Linkman.entity;

import java.io.UnsupportedEncodingException;

/**
 * 联系人：按姓名的首字母（汉字取拼音首字母）排序
 */
public class Contact implements Comparable<Contact> {
    /**
     * GB2312 一级汉字按拼音排列，各字母开始的区位码
     */
    private static final int[] GB_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * There are 23 letters for the 24 boundaries, so entry i covers GB_CODES[i] up to but not
     * including GB_CODES[i+1]. The letters i, u and v have no range and are never returned.
     */
    private static final String GB_LETTERS = "abcdefghjklmnopqrstwxyz";

    private String name;
    private String phone;
    /**
     * Fixed at construction; the name has no setter, so the letter cannot go stale.
     */
    private String firstLetter;

    public Contact(String name) {
        this.name = name;
        this.firstLetter = letterOf(name);
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 首字母，小写；不是字母或汉字时为 "#"
     */
    public String getFirstLetter() {
        return firstLetter;
    }

    private static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toLowerCase();
        }
        try {
            // A character that does not encode to two bytes, such as a digit or a symbol, skips
            // the lookup and gives "#".
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                // Each byte minus 160 gives the zone and the position within it. Bytes 0xB0 0xA1
                // give 16 * 100 + 1 = 1601, the first boundary, so the letter is "a".
                int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    // For example, code 1700 lies in [1637, 1833) at index 1, so the letter is
                    // "b". Codes below 1601 or from 5590 up match no range.
                    if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) {
                        return String.valueOf(GB_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }

    @Override
    public int compareTo(Contact o) {
        // "#" 排在字母之后
        boolean other = "#".equals(firstLetter), otherO = "#".equals(o.firstLetter);
        if (other != otherO) {
            // Exactly one side is "#", and that side sorts after the other.
            return other ? 1 : -1;
        }
        int r = firstLetter.compareTo(o.firstLetter);
        // When the letters are equal, the full names are compared.
        return r != 0 ? r : String.valueOf(name).compareTo(String.valueOf(o.name));
    }
}
