package com.brisanor.aiyue.widget.animation;

/**
 * One chapter as the page loader holds it: the text of a chapter response and whether the server
 * served it as paid (code -1).
 */
public class TxtChapter {
    /** The novel id as a string; the unlock store is keyed by it (BookUtils). */
    public String bookId;
    public String title;
    public String content;
    public boolean isPay;

    public TxtChapter() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
