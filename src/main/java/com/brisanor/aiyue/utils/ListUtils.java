/*
 * List helpers that accept null. Null counts as empty, and get returns null for a null list but
 * still throws for an out-of-range position.
 */
package com.brisanor.aiyue.utils;

import java.util.List;

public abstract class ListUtils {

    public static boolean isEmpty(List list){
        return list == null || list.isEmpty();
    }

    public static Object get(List list,int position){
        if (list == null) return null;
        return list.get(position);
    }

}
