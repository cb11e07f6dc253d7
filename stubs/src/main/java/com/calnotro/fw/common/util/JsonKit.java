// Stand-in for the vendor framework's JsonKit (not served by any registry): only the members this project calls.
package com.calnotro.fw.common.util;

import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

public class JsonKit {

    /** Map, collection, array or bean to JSON text. */
    public static String toJson(Object obj) {
        return JSONSerializer.toJSON(obj).toString();
    }

    /**
     * JSON text to an object of the given class. Map and collection targets get Jayway json-path's
     * HashMap / ArrayList trees (string values stay strings even when they look like JSON, unlike
     * json-lib); other classes are filled as beans.
     */
    public static Object toBean(String json, Class<?> clazz) {
        if (Map.class.isAssignableFrom(clazz) || Collection.class.isAssignableFrom(clazz)) {
            return JsonPath.parse(json).json();
        }
        return JSONObject.toBean(JSONObject.fromObject(json), clazz);
    }

    /** JSON array text to a list of beans of the given class. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(String json, Class<T> clazz) {
        return new ArrayList<T>(JSONArray.toCollection(JSONArray.fromObject(json), clazz));
    }
}
