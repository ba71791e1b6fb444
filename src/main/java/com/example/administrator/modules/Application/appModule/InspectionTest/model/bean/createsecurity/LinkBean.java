/*
 * A selectable person for the contact picker. Name and id are fixed at construction, checked and
 * show are toggled later, and show starts true. The first letter of the name is computed once and
 * drives sorting.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 选择联系人用的人员：由 Userlist 生成，按姓名首字母排序
 */
public class LinkBean implements Serializable, Comparable<LinkBean> {

    /**
     * GB2312 一级汉字中各拼音首字母的起始区位码
     */
    private static final int[] GB_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String name;
    private String id;
    private boolean checked;
    private boolean show = true;
    private String firstLetter;

    public LinkBean(String name, String id) {
        this.name = name;
        this.id = id;
        this.firstLetter = letterOf(name);
    }

    /**
     * Returns one uppercase letter or "#". ASCII letters map to themselves and other ASCII gives
     * "#", while other characters use their two-byte GB2312 code. For bytes 0xB0 0xA1 the code is
     * (176-160)*100 + (161-160) = 1601, which is in [1601, 1637) and gives "A". Characters GB2312
     * cannot encode come back as one replacement byte, and codes outside 1601 to 5589 match no
     * range; both give "#".
     */
    private static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length == 2) {
            int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(LinkBean o) {
        // "#" 排在字母之后
        if (firstLetter.equals("#") != o.firstLetter.equals("#")) {
            return firstLetter.equals("#") ? 1 : -1;
        }
        // Names with the same first letter compare as equal, so their order is not decided here.
        return firstLetter.compareTo(o.firstLetter);
    }
}
