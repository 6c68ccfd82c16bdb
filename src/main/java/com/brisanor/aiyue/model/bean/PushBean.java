/*
 * Lombok @Data bean of twelve push fields with generated accessors and equality.
 */
package com.brisanor.aiyue.model.bean;

import lombok.Data;

@Data
public class PushBean {

    private int type;
    private int chapterId;
    private int novelId;
    private int chapterSize;
    private String name;
    private String cover;
    private String author;
    private String style;
    private String tag;
    private String title;
    private String url;
    /**
     * Lombok names this boolean's accessors isInBookRack() and setInBookRack().
     */
    private boolean isInBookRack;
}
