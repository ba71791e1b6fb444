/*
 * Creates and opens the local SQLite database zhgd.db, which holds one table of OA notification
 * rows keyed by a text id. The create statement runs on first open and again from onUpgrade.
 * OaNotifyDao builds its own instance of this helper and uses it for every read and write.
 */
package com.example.administrator.modules.Messages.OaNotify;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <b>功能描述：</b>OA通知消息的数据库帮助类 <br>
 * <b>使用说明：</b>无 <br>
 */

public class OaNotifyDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "zhgd.db";
    private static final int DB_VERSION = 1;
    /**
     * Public so OaNotifyDao can name the table in each query, insert, update and delete.
     */
    public static final String TABLE_NAME = "zhgd_oa_notify";

    // 创建数据库语句
    private String sql = "CREATE TABLE if not exists " + TABLE_NAME +
            " (id text primary key,"+
            "user_id text," +
            "read_flag text," +
            "read_date text," +
            "type text,"+
            "title text," +
            "content text," +
            "files text," +
            "status text,"+
            "create_by text," +
            "create_date text," +
            "update_by text," +
            "update_date text,"+
            "remarks text," +
            "del_flag text," +
            "asc_office text," +
            "sender_name text," +
            "recipient_name text)";


    /**
     * No cursor factory is passed, so queries return the default cursor type, and the database
     * file is not created until the first getReadableDatabase or getWritableDatabase call.
     */
    public OaNotifyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when zhgd.db is first created on the device;
        // onUpgrade below calls it too.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when DB_VERSION is higher than the version stored in zhgd.db.
        // The create statement uses "if not exists", so stored notifications are kept.
        onCreate(db);
    }
}
