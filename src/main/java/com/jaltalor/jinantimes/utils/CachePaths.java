/*
 * Builds the app's cache directory paths under one root and creates them through the static block
 * when the class is first loaded. Each getter recomputes the root from the external storage state
 * at call time, so paths follow a change in mount state. Also reports a combined cache size for
 * display.
 */
package com.jaltalor.jinantimes.utils;

import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class CachePaths {

    static {
        ensureDir(getDataDir());
        ensureDir(getImageCacheDir());
        ensureDir(getImageDownloadDir());
        ensureDir(getImagesDir());
        ensureDir(getCollectCacheDir());
    }

    public static String getDataDir() {
        return getCacheRoot() + "data/";
    }



    //收藏内容缓存
    public static String getCollectCacheDir() {
        // Unlike the other directories, this path has no trailing slash, so a file name needs a
        // separator before it.
        return getCacheRoot()  + "collect_cache";
    }


    //图片缓存
    public static String getImageCacheDir() {
        return getDataDir() + "image_cache/";
    }
    //图片下载
    public static String getImageDownloadDir() {
        return getDataDir() + "image_download/";
    }

    public static String getTotalCacheSize(){
        // Adds the database file's byte length to CacheSizer's figure before HashUtils formats the
        // total.
        double total = getDatabaseSize() + CacheSizer.getInstance().getCacheSize(Utils.getApp());
        return HashUtils.formatSize(total);
    }

    public static double getDatabaseSize(){
        File database =Utils.getApp().getDatabasePath("jinantimes.db");
        if(database!=null){
            // File.length() is 0 when the database file does not exist yet.
            return database.length();
        }else{
            return 0.0;
        }
    }

    public static String getImagesDir() {
        return getCacheRoot() + "images/";
    }

    public static String getCacheRoot() {
        String cacheRoot;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String cacheDir = "/Android/data/" + AppUtils.getAppPackageName() + "/cache/";
            cacheRoot = Environment.getExternalStorageDirectory().getPath() + cacheDir;
        } else {
            cacheRoot = PathUtils.getInternalAppCachePath();
        }
        return cacheRoot;
    }

    public static void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
