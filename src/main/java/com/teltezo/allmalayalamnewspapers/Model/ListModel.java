/*
 * Plain holder pairing a drawable resource id with a newspaper's name for one list row.
 */
package com.teltezo.allmalayalamnewspapers.Model;

/**
 * One row of the newspaper list: a drawable id and the paper's name.
 */
public class ListModel {
    public Integer icon;
    public String title;

    public ListModel(Integer icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
