/*
 * Gson deserializer for Integer that returns json.getAsInt() and catches any Exception from it.
 * For example, a non-numeric string such as "abc" causes an exception, so the raw element is
 * logged and 0 is returned instead of failing the whole parse.
 */
package com.jaltalor.jinantimes.improve.app.gson;

import com.jaltalor.jinantimes.utils.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * IntegerJson
 */
public class IntegerJsonDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Integer number = 0;
        try {
            number = json.getAsInt();
        } catch (Exception e) {
            Log.log("IntegerJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        return number;
    }
}
