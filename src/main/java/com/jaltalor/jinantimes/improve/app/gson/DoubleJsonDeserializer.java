/*
 * Gson deserializer for Double that returns json.getAsDouble() and catches any Exception from it.
 * For example, a non-numeric string such as "abc" causes an exception, so the raw element is
 * logged and 0.0 is returned instead of failing the whole parse.
 */
package com.jaltalor.jinantimes.improve.app.gson;

import com.jaltalor.jinantimes.utils.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * DoubleJson
 */
public class DoubleJsonDeserializer implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Double number = 0d;
        try {
            number = json.getAsDouble();
        } catch (Exception e) {
            Log.log("DoubleJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        return number;
    }
}
