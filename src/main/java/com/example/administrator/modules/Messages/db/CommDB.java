/*
 * Holds the shared SQLite database name, version and CREATE TABLE statements for the OA notify and
 * security-check tables, and wraps a DatabaseHelper to open and close that database. Callers
 * construct it, call open() before use and close() afterwards. The static SQL strings are also
 * read by DatabaseHelper and OaNotifyDBHelper when they create tables.
 */
package com.example.administrator.modules.Messages.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CommDB {

    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;
    public static final String DB_NAME = "zhgd.db";     // 数据库名称
    /**
     * Raising this number makes a helper's onUpgrade run when it opens an existing database file
     * stored at a lower version.
     */
    public static final int DB_VERSION = 2;             // 数据库版本号
    public static final String ZHGD_OA_NOTIFY = "zhgd_oa_notify";// oa 通知记录表
    public static final String ZHGD_SEC_INFO = "zhgd_sec_info";// 安检隐患信息表
    /**
     * Every column is text and the statement uses if not exists, so running it on a database that
     * already has the table changes nothing.
     */
    public static String oaNotitySql = "CREATE TABLE if not exists " + ZHGD_OA_NOTIFY + " ("
            + "id text primary key,"
            + "user_id text,"
            + "read_flag text,"
            + "read_date text,"
            + "type text,"
            + "title text,"
            + "content text,"
            + "files text,"
            + "status text,"
            + "create_by text,"
            + "create_date text,"
            + "update_by text,"
            + "update_date text,"
            + "remarks text,"
            + "del_flag text,"
            + "asc_office text,"
            + "sender_name text,"
            + "recipient_name text)";
    public static String secInfoSql = "CREATE TABLE if not exists " + ZHGD_SEC_INFO + " (id text primary key,"
            + "name text,"
            + "tree_id text,"
            + "user_id text,"
            + "user_name text,"
            + "office_id text,"
            + "create_by text,"
            + "create_date text,"
            + "update_by text,"
            + "update_date text,"
            + "remarks text,"
            + "del_flag text,"
            + "check_con text,"
            + "check_result text,"
            + "check_file text,"
            + "check_send text,"
            + "result text,"
            + "rectifies_index text,"
            + "check_office text,"
            + "address text,"
            + "location text,"
            + "read_flag text,"
            + "sec_info_id text,"
            + "record_user_id text,"
            + "img_compress text)";
    private Context context;

    public CommDB(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public CommDB open() {

        // Opens or creates the database file, which runs the helper's onCreate on first use or
        // onUpgrade when the stored version is lower; returns this so construction and opening can
        // be chained.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        DBHelper.close();
    }


}
