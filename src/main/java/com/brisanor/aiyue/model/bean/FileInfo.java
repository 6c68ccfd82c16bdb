/*
 * Mutable file record; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.brisanor.aiyue.model.bean;

import lombok.Data;

@Data
public class FileInfo {

    private String fileName;
    private String fileUrl;

    private String fileType;

    private long fileSize;

    private long currentSize;


}
