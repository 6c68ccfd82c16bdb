/*
 * Records chapter unlocks as boolean preferences keyed "book:<name>:<chapterId>", for example
 * "book:X:12"; keys never set read as locked.
 */
package com.brisanor.aiyue.utils;

public abstract class BookUtils {

    /**
     * 判断是否解锁
     */
    public static boolean isUnlock(String bookName, int chapterId){
        return SharedPreUtils.getInstance().getBoolean("book:"+bookName+":"+chapterId,false);
    }

    /**
     * 保存已解锁的章节
     */
    public static void saveUnlock(String bookName, int chapterId){
        SharedPreUtils.getInstance().putBoolean("book:"+bookName+":"+chapterId,true);
    }


}
