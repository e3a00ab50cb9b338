/*
 * Gson deserializer for String that returns json.getAsString() and catches any Exception from it.
 * For example, a JSON object element causes an exception, so the raw element is logged and null is
 * returned, unlike the numeric deserializers, which return zero.
 */
package com.jaltalor.jinantimes.improve.app.gson;

import com.jaltalor.jinantimes.utils.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * StringJson
 */
public class StringJsonDeserializer implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String text = null;
        try {
            text = json.getAsString();
        } catch (Exception e) {
            Log.log("StringJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
        }
        return text;
    }
}
