package com.telvirex.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text for the lists that screens cache in preferences. Field names are the JSON keys.
 */
public class JsonTools {

    private static final Gson gson = new Gson();

    public static String bean2Json(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * The list held in a JSON array. Empty or unparsable text gives null, never an exception.
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonArray()) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
