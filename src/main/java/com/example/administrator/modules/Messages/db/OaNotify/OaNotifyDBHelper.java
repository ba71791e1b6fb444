/*
 * Opens the same database file and version as DatabaseHelper but creates only the OA notify table;
 * its onCreate runs only if this helper is the first to open a file that does not yet exist.
 */
package com.example.administrator.modules.Messages.db.OaNotify;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.administrator.modules.Messages.db.CommDB;

public class OaNotifyDBHelper extends SQLiteOpenHelper {

    public OaNotifyDBHelper(Context context) {
        super(context, CommDB.DB_NAME, null, CommDB.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CommDB.oaNotitySql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
