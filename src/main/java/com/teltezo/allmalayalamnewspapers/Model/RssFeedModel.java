/*
 * Plain holder for one parsed feed item; parseFeed fills description with text already stripped of
 * its HTML markup.
 */
package com.teltezo.allmalayalamnewspapers.Model;

/**
 * One item of an RSS feed, its description as plain text.
 */
public class RssFeedModel {
    public String title;
    public String link;
    public String description;
    public String date;

    public RssFeedModel(String title, String link, String description, String date) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.date = date;
    }
}
