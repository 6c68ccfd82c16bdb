/*
 * Hand-written bean carrying a novel id, chapter id, auth token and API domain through plain
 * getters and setters; it defines no equals, hashCode or toString, so two instances compare by
 * identity.
 */
package com.brisanor.aiyue.model.bean;

public class ReadParams {

    /**
     * Ints default to 0 and strings to null until their setters run.
     */
    private int novelId;
    private int chapter_id;
    private String authtoken;
    private String apiDomain;

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }
}
