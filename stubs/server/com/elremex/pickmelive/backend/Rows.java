/*
 * Backend stand-in: small conversions between JSON values and row values.
 */
package com.elremex.pickmelive.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Rows {
    private Rows() {
    }

    public static long asLong(Object value) {
        if (value == null || "".equals(value)) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return (long) Double.parseDouble(value.toString());
    }

    public static double asDouble(Object value) {
        if (value == null || "".equals(value)) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(value.toString());
    }

    public static String asString(Object value) {
        return value == null ? "" : value instanceof Double && (Double) value == Math.rint((Double) value)
                ? String.valueOf(((Double) value).longValue()) : value.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A row from a JSON object: numbers become Long or Double, arrays lists, objects maps. */
    public static Map<String, Object> fromJson(JsonObject object) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            row.put(entry.getKey(), value(entry.getValue()));
        }
        return row;
    }

    public static Object value(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return fromJson(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(item -> list.add(value(item)));
            return list;
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            double number = element.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 1e15 ? (Object) (long) number : (Object) number;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        return element.getAsString();
    }

    /** A map built from key, value pairs. */
    public static Map<String, Object> of(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** One page (1-based) of a list, pageSize rows each. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }
}
