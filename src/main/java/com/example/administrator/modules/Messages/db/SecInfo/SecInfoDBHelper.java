/*
 * Opens a SQLite database file at schema version 2 and, when that file is first created, runs the
 * table SQL held in CommDB.secInfoSql.
 */
package com.example.administrator.modules.Messages.db.SecInfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.administrator.modules.Messages.db.CommDB;

public class SecInfoDBHelper extends SQLiteOpenHelper {
    /**
     * 安全信息的数据库创建
     */
    public SecInfoDBHelper(Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the file; a lower stored
        // version leads to onUpgrade instead of onCreate.
        super(context, "zhgd.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CommDB.secInfoSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
