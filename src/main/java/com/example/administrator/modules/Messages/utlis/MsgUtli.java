/*
 * Maps a notice type code from "1" to "7" to its Chinese label by position; for example, "4"
 * matches pos[3] and returns types[3], 安全通告.
 */
package com.example.administrator.modules.Messages.utlis;

public class MsgUtli {
    private static String[] types={"会议通告","奖惩通告","活动通告","安全通告","质量通告","工作汇报","公告通知"};
    private static String[] pos={"1","2","3","4","5","6","7"};

    public static String getOaType(String type) {
        String result="";
        for(int i=0;i<pos.length;i++){
            // type must be non-null; an unmatched code leaves result as the empty string.
            if(type.equals(pos[i])){
                result=types[i];
                break;
            }
        }
        return result;
    }
}
