/*
 * Gson deserializer for Float that returns json.getAsFloat() and catches any Exception from it.
 * For example, a non-numeric string such as "abc" causes an exception, so the raw element is
 * logged and 0.0f is returned instead of failing the whole parse.
 */
package com.jaltalor.jinantimes.improve.app.gson;

import com.jaltalor.jinantimes.utils.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * FloatJson
 */
public class FloatJsonDeserializer implements JsonDeserializer<Float> {
    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Float number = 0f;
        try {
            number = json.getAsFloat();
        } catch (Exception e) {
            Log.log("FloatJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        return number;
    }
}
