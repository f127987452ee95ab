/*
 * Immutable value for one pushed message: an int type, an id, a title and a content, all fixed by
 * the constructor and read back through getters, with null strings kept as given.
 */
package com.synedex.epark.epushlib.model;

/**
 * One message sent by the push server.
 */
public class PushMessage {

    private final int type;
    private final String id;
    private final String title;
    private final String content;

    public PushMessage(int type, String id, String title, String content) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
