/*
 * One shared SQLite helper for the app's database file. It creates a request log table and a
 * sign-in table the first time the file is opened.
 */
package com.jaltalor.jinantimes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：请求日志表 http_log，签到记录表 sign_record。
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "jinantimes.db";
    private static final int VERSION = 1;
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the single instance from holding on to an
            // activity for the life of the process.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE http_log (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, type TEXT, url TEXT, head TEXT, body TEXT, result TEXT)");
        // There is no key or unique constraint, so the same uid and day can be stored more than
        // once.
        db.execSQL("CREATE TABLE sign_record (uid TEXT, day TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
