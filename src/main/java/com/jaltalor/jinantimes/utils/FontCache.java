/*
 * Keeps one Typeface per asset path in a static map. Each Typeface is created from the app's
 * assets on first request and reused after that. The two static fields hold asset paths for use as
 * keys.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * 字体缓存管理类
 * 用于缓存已加载的字体，避免重复创建Typeface对象
 */
public class FontCache {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * 加载字体
     * @param context 上下文
     * @param fontPath 字体文件路径
     * @return 字体对象，加载失败返回null
     */
    public static Typeface loadTypeface(Context context, String fontPath) {
        Typeface typeface = typefaceCache.get(fontPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaceCache.put(fontPath, typeface);
            } catch (Exception e) {
                // A failed load is not stored, so the next call with the same path tries the asset
                // again.
                return null;
            }
        }
        return typeface;
    }
    
    /**
     * 字体文件路径
     */
    public static String titleFontPath = "html/font/fzbiaoysk.ttf";
    
    /**
     * 字体文件路径
     */
    public static String bodyFontPath = "html/font/fzcysk.ttf";
}
