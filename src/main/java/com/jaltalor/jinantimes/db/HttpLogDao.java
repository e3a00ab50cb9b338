/*
 * Stores request logs in the http_log table through the shared DBHelper and reads them back newest
 * first. Each insert also trims the table to the newest MAX_COUNT rows. Both methods lock the
 * single instance, so an insert and its trim never interleave with a read.
 */
package com.jaltalor.jinantimes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltalor.jinantimes.bean.HttpLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 请求日志的读写，只保留最近 MAX_COUNT 条。
 */
public class HttpLogDao {

    private static final int MAX_COUNT = 500;
    private static HttpLogDao instance;
    private final DBHelper helper;

    private HttpLogDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public static synchronized HttpLogDao getInstance(Context context) {
        if (instance == null) {
            instance = new HttpLogDao(context);
        }
        return instance;
    }

    public synchronized void insert(HttpLog log) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The row's time is the moment of insertion, stored as text, not any time carried by the
        // log object.
        values.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        values.put("type", log.getType());
        values.put("url", log.getUrl());
        values.put("head", log.getHead());
        values.put("body", log.getBody());
        values.put("result", log.getResult());
        db.insert("http_log", null, values);
        // AUTOINCREMENT ids only grow, so the highest ids are the newest rows. With 500 rows
        // stored, the 501st insert gets the top id, and the row with the lowest id is deleted,
        // which leaves 500.
        db.execSQL("DELETE FROM http_log WHERE id NOT IN (SELECT id FROM http_log ORDER BY id DESC LIMIT ?)",
                new Object[]{MAX_COUNT});
    }

    /** 最新的在前 */
    public synchronized List<HttpLog> queryAll() {
        List<HttpLog> logs = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query("http_log", null, null, null, null, null, "id DESC");
        try {
            // An empty table gives an empty list. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing.
            while (cursor.moveToNext()) {
                HttpLog log = new HttpLog();
                log.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                log.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                log.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                log.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                log.setHead(cursor.getString(cursor.getColumnIndexOrThrow("head")));
                log.setBody(cursor.getString(cursor.getColumnIndexOrThrow("body")));
                log.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                logs.add(log);
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            cursor.close();
        }
        return logs;
    }
}
