/*
 * Parses a JSON array into an ArrayList of tClass by reading it first as a list of JsonObjects and
 * then converting each element on its own with Gson. Element order is kept.
 */
package com.jaltalor.jinantimes.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonListUtils {
    public static <T> ArrayList<T> fromJsonList(String results, Class<T> tClass) {
        Type listType = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> news = new Gson().fromJson(results, listType);
        ArrayList<T> nb_news = new ArrayList<>();
        for (JsonObject jsonElements : news) {
            nb_news.add(new Gson().fromJson(jsonElements, tClass));
        }
        return nb_news;
    }
}
