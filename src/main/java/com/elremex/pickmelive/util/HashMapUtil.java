package com.elremex.pickmelive.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Cleans a request map before it is sent.
 */
public class HashMapUtil {

    /**
     * Removes the entries whose value is null or an empty string, so the server only gets the
     * fields that were filled in.
     */
    public static void checkMapEmpty(HashMap<String, Object> map) {
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next().getValue();
            if (value == null || "".equals(value.toString())) {
                iterator.remove();
            }
        }
    }
}
