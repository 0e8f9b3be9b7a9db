package com.daltaria.absensifie;

/**
 * One day of a member's presence history: the date as "yyyy-MM-dd" and the hex keys of the member
 * and the organization.
 */
public class LvPresenceHistoryModel {

    private String date;
    private String userEmailHex;
    private String organizationEmailHex;

    public LvPresenceHistoryModel(String date, String userEmailHex, String organizationEmailHex) {
        this.date = date;
        this.userEmailHex = userEmailHex;
        this.organizationEmailHex = organizationEmailHex;
    }

    public String getDate() {
        return date;
    }

    public String getUserEmailHex() {
        return userEmailHex;
    }

    public String getOrganizationEmailHex() {
        return organizationEmailHex;
    }
}
