package com.talmetec.bronxtech.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

/**
 * Shared helpers for reading bundled files, resolving drawables by name, toasts and dates.
 */
public class Global {

    /**
     * Returns the whole raw resource as one string.
     */
    public static String getJSONFromSource(Resources resources, int rawId) {
        return readText(resources.openRawResource(rawId));
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readText(InputStream stream) {
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }

    /**
     * Returns the resource id of the named drawable, or 0 when there is none.
     */
    public static int getImageFromDrawableByImageName(Context context, String imageName, String defType, String packageName) {
        return context.getResources().getIdentifier(imageName, defType, packageName);
    }

    /**
     * Returns the asset's text, or null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try {
            return readText(context.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats a date read with inputFormat: "Yesterday", "Today" or "Tomorrow" for those days,
     * otherwise outputFormat. A date that does not parse is returned as it came.
     */
    public static String convertDateYesterdayTodayAndTomorrow(String date, String inputFormat, String outputFormat) {
        Date value = convertStringToDate(date, inputFormat);
        if (value == null) {
            return date;
        }
        if (DateUtils.isToday(value.getTime())) {
            return "Today";
        }
        if (DateUtils.isToday(value.getTime() + DateUtils.DAY_IN_MILLIS)) {
            return "Yesterday";
        }
        if (DateUtils.isToday(value.getTime() - DateUtils.DAY_IN_MILLIS)) {
            return "Tomorrow";
        }
        return new SimpleDateFormat(outputFormat, Locale.ENGLISH).format(value);
    }

    /**
     * Returns null when the text does not match the format.
     */
    public static Date convertStringToDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time from start to end in hours and minutes, e.g. "1h 30m".
     */
    public static String getDifferenceDate(Date start, Date end) {
        long minutes = (end.getTime() - start.getTime()) / DateUtils.MINUTE_IN_MILLIS;
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }
}
