package com.jaltalor.jinantimes.utils;

import com.google.gson.Gson;

public class GsonUtils {
    /**
     * One default Gson is shared, so null fields are left out of the output.
     */
    private static final Gson gson = new Gson();
    
    /**
     * 将对象转换为JSON字符串
     * @param object 要转换的对象
     * @return JSON字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
