/*
 * Holds one notification's title and message. toString joins them with a newline, giving the text
 * ArrayAdapter shows for each row.
 */
package com.ixronix.photographyportfolio.model;

public class NotificationModel {

    private String title;
    private String message;

    public NotificationModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public String toString() {
        return title + "\n" + message;
    }
}
