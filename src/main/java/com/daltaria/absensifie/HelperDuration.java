package com.daltaria.absensifie;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HelperDuration {

    /**
     * Time from dateTimeIn to dateTimeOut, both "yyyy-MM-dd HH:mm:ss Z", as "HH:mm:ss"; "-" when
     * either can't be read.
     */
    public static String duration(String dateTimeIn, String dateTimeOut) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        try {
            long seconds = (format.parse(dateTimeOut).getTime() - format.parse(dateTimeIn).getTime()) / 1000;
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }
    }
}
