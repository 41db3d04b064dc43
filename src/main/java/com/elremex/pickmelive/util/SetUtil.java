/*
 * Copies a string list, in order, into a new array of exactly its size.
 */
package com.elremex.pickmelive.util;

import java.util.List;

public class SetUtil {
    public static String[] strList2strArr(List<String> list){
        String[] res = new String[list.size()];
        list.toArray(res);
        return res;
    }
}
