// Stand-in for MMKV (com.tencent.mmkv.MMKV), whose native store can't load on this host: the
// default instance keeps each value, Parcelables as their marshalled bytes, in one
// SharedPreferences file.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static SharedPreferences store;

    private MMKV() {
    }

    public static String initialize(Context context) {
        store = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** Null until initialize(). */
    public static MMKV defaultMMKV() {
        // Before initialize() this stub returns null, unlike MMKV, which throws an
        // IllegalStateException.
        return store == null ? null : new MMKV();
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return store.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).commit();
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> type) {
        String value = store.getString(key, null);
        if (value == null) {
            return null;
        }
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return ((Parcelable.Creator<T>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " has no Parcelable.Creator", e);
        } finally {
            parcel.recycle();
        }
    }

    /** Values are written as they are encoded. */
    public boolean commit() {
        return true;
    }

    public void clearAll() {
        store.edit().clear().commit();
    }
}
