/*
 * Holds the values for one menu row: a title, a description and an int icon, all set once in the
 * constructor and exposed only through getters.
 */
package com.daltaria.absensifie;

public class UserActivityLvMenuModel {

    private String title;
    private String description;
    private int icon;

    public UserActivityLvMenuModel(String title, String description, int icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }
}
