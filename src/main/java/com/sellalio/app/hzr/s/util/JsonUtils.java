package com.sellalio.app.hzr.s.util;

import com.google.gson.Gson;
import com.sellalio.app.hzr.PlaceStructure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Gson helpers shared by both halves, plus the place-tree reader for R.raw.citys.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Each node is {"name":..., "childList":[...]}; a leaf has no childList.
     */
    public static ArrayList<PlaceStructure> readPlaceTree(JSONArray array) throws JSONException {
        ArrayList<PlaceStructure> list = new ArrayList<PlaceStructure>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            PlaceStructure ps = new PlaceStructure(obj.getString("name"));
            JSONArray children = obj.optJSONArray("childList");
            if (children != null) {
                ps.childList = readPlaceTree(children);
            }
            list.add(ps);
        }
        return list;
    }
}
