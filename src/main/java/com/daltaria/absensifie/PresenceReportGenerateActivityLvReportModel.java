/*
 * Holds one report row as seven already formatted strings that the report adapter copies straight
 * into its labels; nothing here parses or checks them.
 */
package com.daltaria.absensifie;

public class PresenceReportGenerateActivityLvReportModel {

    private String txt_email,txt_date,txt_time_in,txt_time_out,txt_duration,txt_distance_in,txt_distance_out;

    /**
     * Arguments go email, date, duration, time in, time out, distance in, distance out, which is
     * not the field order above, so passing values in field order would store time in as duration,
     * time out as time in and duration as time out.
     */
    public PresenceReportGenerateActivityLvReportModel(String txt_email,String txt_date,String txt_duration,
                                                       String txt_time_in,String txt_time_out,String txt_distance_in,String txt_distance_out){
        this.txt_email=txt_email;
        this.txt_date=txt_date;
        this.txt_duration=txt_duration;
        this.txt_time_in=txt_time_in;
        this.txt_time_out=txt_time_out;
        this.txt_distance_in=txt_distance_in;
        this.txt_distance_out=txt_distance_out;
    }


    /**
     * The setters only replace the stored string; a row already on screen keeps its old text until
     * the adapter binds this model again.
     */
    public String getTxt_email() {
        return txt_email;
    }

    public void setTxt_email(String txt_email) {
        this.txt_email = txt_email;
    }

    public String getTxt_date() {
        return txt_date;
    }

    public void setTxt_date(String txt_date) {
        this.txt_date = txt_date;
    }

    public String getTxt_duration() {
        return txt_duration;
    }

    public void setTxt_duration(String txt_duration) {
        this.txt_duration = txt_duration;
    }

    public String getTxt_time_in() {
        return txt_time_in;
    }

    public void setTxt_time_in(String txt_time_in) {
        this.txt_time_in = txt_time_in;
    }

    public String getTxt_time_out() {
        return txt_time_out;
    }

    public void setTxt_time_out(String txt_time_out) {
        this.txt_time_out = txt_time_out;
    }

    public String getTxt_distance_in() {
        return txt_distance_in;
    }

    public void setTxt_distance_in(String txt_distance_in) {
        this.txt_distance_in = txt_distance_in;
    }

    public String getTxt_distance_out() {
        return txt_distance_out;
    }

    public void setTxt_distance_out(String txt_distance_out) {
        this.txt_distance_out = txt_distance_out;
    }
}
