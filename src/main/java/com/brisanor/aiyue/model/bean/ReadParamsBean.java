/*
 * Serializable Lombok bean of novel, chapter and display fields; the all-args constructor takes
 * them in declaration order.
 */
package com.brisanor.aiyue.model.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ReadParamsBean implements Serializable {
    private int novelId;

    private int chapterId;

    private String name;
    private String cover;
    private String author;
    private int chapterSize;
    /**
     * Lombok generates isInBookRack() and setInBookRack() for this field.
     */
    private boolean inBookRack;
}
