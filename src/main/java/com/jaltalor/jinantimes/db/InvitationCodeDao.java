/*
 * Records and checks daily sign-ins per uid in sign_record, keyed by the device's local date as
 * yyyy-MM-dd text.
 */
package com.jaltalor.jinantimes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每日签到记录：按用户 uid 与日期保存。
 */
public class InvitationCodeDao {

    private static InvitationCodeDao instance;
    private final DBHelper helper;

    private InvitationCodeDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public static synchronized InvitationCodeDao getInstance(Context context) {
        if (instance == null) {
            instance = new InvitationCodeDao(context);
        }
        return instance;
    }

    private static String today() {
        // Uses the device's default time zone, so the day changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 该用户今天已有签到记录 */
    public boolean checkTodayById(String uid) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT 1 FROM sign_record WHERE uid = ? AND day = ?", new String[]{uid, today()});
        try {
            // moveToFirst is true when at least one row matches.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void insert(String uid) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("day", today());
        // Nothing here checks for an existing row, so two calls on the same day store two rows.
        helper.getWritableDatabase().insert("sign_record", null, values);
    }
}
