/*
 * Saves any object as UTF-8 JSON in the app's private files folder and reads it back with one
 * shared Gson instance, naming each file cache_<name>.json. readFromJson and readListJson both go
 * through read, which turns a null context, a missing file or a parse failure into null.
 * saveToJson reports failure as false instead of throwing.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * 列表数据的本地缓存：以json保存在应用私有目录下
 */
public class CacheManager {

    private static final Gson GSON = new Gson();

    private static File getFile(Context context, String fileName) {
        // The same name always maps to the same file, so a new save replaces the earlier content.
        // For example, "news" is stored as cache_news.json.
        return new File(context.getFilesDir(), "cache_" + fileName + ".json");
    }

    public static boolean saveToJson(Context context, String fileName, Object object) {
        if (context == null) return false;
        Writer writer = null;
        try {
            // The file is opened for overwriting before any writing starts, so if toJson fails
            // part way, the file keeps only what was written so far.
            writer = new OutputStreamWriter(new FileOutputStream(getFile(context, fileName)), "UTF-8");
            GSON.toJson(object, writer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike, so the file handle is released even when writing
            // throws.
            StreamUtil.close(writer);
        }
    }

    /**
     * clazz should match the class that was saved, because Gson fills only the fields whose names
     * match the stored JSON.
     */
    public static <T> T readFromJson(Context context, String fileName, Class<T> clazz) {
        return read(context, fileName, clazz);
    }

    public static <T> List<T> readListJson(Context context, String fileName, Class<T> clazz) {
        // Without an item class the items come back as Gson's own maps.
        return read(context, fileName, clazz == null ? List.class : TypeToken.getParameterized(List.class, clazz).getType());
    }

    private static <T> T read(Context context, String fileName, java.lang.reflect.Type type) {
        if (context == null) return null;
        File file = getFile(context, fileName);
        // A missing file means nothing has been cached yet, and it is returned as null rather than
        // as an error.
        if (!file.exists()) return null;
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtil.close(reader);
        }
    }

    public static boolean deleteObject(Context context, String fileName) {
        // Returns false for a null context, a missing file or a delete that fails.
        return context != null && getFile(context, fileName).delete();
    }
}
