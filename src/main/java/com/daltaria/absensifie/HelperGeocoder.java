/*
 * Turns a coordinate into display text. decodeCoordinat asks Geocoder for at most one address and
 * uses its first line, or falls back to "latitude, longitude". decodeCoordinatWithDateTime adds
 * the fix time on a second line, which CameraActivity shows for each fix.
 */
package com.daltaria.absensifie;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HelperGeocoder {

    /**
     * The address of a coordinate from the android Geocoder, or the coordinate itself when it finds
     * none.
     */
    public static String decodeCoordinat(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Uses Double's default text, for example "-6.2, 106.8".
        return latitude + ", " + longitude;
    }

    public static String decodeCoordinatWithDateTime(Context context, Location location) {
        // Formats the time of the fix, not the current time, with the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return decodeCoordinat(context, location.getLatitude(), location.getLongitude())
                + "\n" + format.format(decodeCoordinatDate(location));
    }

    /**
     * When the location was fixed.
     */
    public static Date decodeCoordinatDate(Location location) {
        return new Date(location.getTime());
    }
}
