/*
 * Creates both message tables when the database file is first made. On a version upgrade it reruns
 * only the OA notify statement, which keeps an existing table and its rows because of if not
 * exists.
 */
package com.example.administrator.modules.Messages.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, CommDB.DB_NAME, null, CommDB.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CommDB.oaNotitySql);
        db.execSQL(CommDB.secInfoSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CommDB.oaNotitySql);
    }
}
