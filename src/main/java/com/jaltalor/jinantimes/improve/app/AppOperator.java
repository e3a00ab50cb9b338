/*
 * Builds a Gson that reads int, double, float and String fields with the project's own
 * deserializers instead of Gson's built-in ones. A new Gson is created on every call, and nothing
 * is cached.
 */
package com.jaltalor.jinantimes.improve.app;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltalor.jinantimes.improve.app.gson.DoubleJsonDeserializer;
import com.jaltalor.jinantimes.improve.app.gson.FloatJsonDeserializer;
import com.jaltalor.jinantimes.improve.app.gson.IntegerJsonDeserializer;
import com.jaltalor.jinantimes.improve.app.gson.StringJsonDeserializer;

/**
 * 创建解析接口数据用的 Gson：数字、字符串字段遇到不合格式的值时不中断整体解析。
 */
public final class AppOperator {

    public static Gson createGson() {
        IntegerJsonDeserializer integerDeserializer = new IntegerJsonDeserializer();
        DoubleJsonDeserializer doubleDeserializer = new DoubleJsonDeserializer();
        FloatJsonDeserializer floatDeserializer = new FloatJsonDeserializer();
        // Gson looks adapters up by exact type, so each deserializer is registered for both the
        // primitive and its wrapper; registering only Integer.class would leave int fields on
        // Gson's default reading.
        return new GsonBuilder()
                .registerTypeAdapter(int.class, integerDeserializer)
                .registerTypeAdapter(Integer.class, integerDeserializer)
                .registerTypeAdapter(double.class, doubleDeserializer)
                .registerTypeAdapter(Double.class, doubleDeserializer)
                .registerTypeAdapter(float.class, floatDeserializer)
                .registerTypeAdapter(Float.class, floatDeserializer)
                .registerTypeAdapter(String.class, new StringJsonDeserializer())
                .create();
    }
}
