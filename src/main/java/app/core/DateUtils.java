/*
 * Formats and parses dates for display and as compact strings, mostly with Joda-Time formatters
 * held in static fields. The static block picks a Thai or English locale for four of the
 * formatters once, from the language stored in AppPreferences, so a language saved later does not
 * change them. Several helpers build the first or last day of a month. They print it either as
 * ddMMyyyy or as a slash date in which the Gregorian year is replaced by the Buddhist year (year +
 * 543).
 */
package app.core;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
    public static DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    public static DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("dd/MM/yyyy - HH.mm");
    /**
     * Digits and colons are literal text in Joda patterns, so this formatter and
     * slashDayStartFormat always print 00:00:00, whatever the time.
     */
    public static DateTimeFormatter dayStartFormat = DateTimeFormat.forPattern("yyyy-MM-dd 00:00:00");
    public static DateTimeFormatter compactDateFormat = DateTimeFormat.forPattern("ddMMyyyy");
    public static DateTimeFormatter slashDayStartFormat = DateTimeFormat.forPattern("dd/MM/yyyy 00:00:00");
    public static DateTimeFormatter longDateFormat;
    public static DateTimeFormatter shortDateTimeFormat;
    public static DateTimeFormatter longDateTimeFormat;
    public static DateTimeFormatter isoDateTimeFormat;
    public static DateFormat shortMonthDateFormat = new SimpleDateFormat("dd MMM yyyy");

    static {
        String locale = "TH";
        // With no language saved, getLanguage returns "TH" and the Thai locale is chosen; loading
        // this class also creates the AppPreferences instance.
        if (SessionManager.getPreferences().getLanguage().equalsIgnoreCase(locale)) {
            longDateFormat = DateTimeFormat.forPattern("dd MMMM yyyy").withLocale(new Locale("th", locale));
        } else {
            longDateFormat = DateTimeFormat.forPattern("dd MMMM yyyy").withLocale(new Locale("en", "EN"));
        }

        locale = "TH";
        if (SessionManager.getPreferences().getLanguage().equalsIgnoreCase(locale)) {
            longDateTimeFormat = DateTimeFormat.forPattern("dd MMMM yyyy - HH.mm").withLocale(new Locale("th", locale));
        } else {
            longDateTimeFormat = DateTimeFormat.forPattern("dd MMMM yyyy - HH.mm").withLocale(new Locale("en", "EN"));
        }

        locale = "TH";
        if (SessionManager.getPreferences().getLanguage().equalsIgnoreCase(locale)) {
            isoDateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(new Locale("th", locale));
        } else {
            isoDateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(new Locale("en", "EN"));
        }

        locale = "TH";
        if (SessionManager.getPreferences().getLanguage().equalsIgnoreCase(locale)) {
            shortDateTimeFormat = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").withLocale(new Locale("th", locale));
        } else {
            shortDateTimeFormat = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").withLocale(new Locale("en", "EN"));
        }
    }

    public static DateTime parseDateTime(String value) {
        // Expects text like "05/03/2024 - 14.30"; Joda throws IllegalArgumentException for text
        // that does not match.
        return dateTimeFormat.parseDateTime(value);
    }

    /**
     * Turns "2024-03-05T14:30:00+0700" into "05 Mar 2024" under an English default locale; month
     * names follow the default locale.
     */
    public static String formatIsoDate(String value) {
        Date date = null;

        try {
            date = isoDateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return shortMonthDateFormat.format(date);
    }

    public static String getFirstDayOfCurrentMonth() {
        DateTime dateTime = new DateTime();
        // Midnight on day 1 of the current month; in March 2024 this prints "01032024".
        DateTime firstDay = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0, 0, 0);
        return compactDateFormat.print(firstDay);
    }

    public static String formatFirstDayOfMonth(int year, int month) {
        return compactDateFormat.print(new DateTime(year, month, 1, 0, 0, 0, 0));
    }

    public static String formatFirstDayOfMonthBuddhist(int year, int month) {
        DateTime day = new DateTime(year, month, 1, 0, 0, 0, 0);
        // For 2024, 2 this prints "01/02/2024 00:00:00", then "2024" is replaced by "2567", giving
        // "01/02/2567 00:00:00".
        return slashDayStartFormat.print(day).replace(String.valueOf(day.getYear()), String.valueOf(day.getYear() + 543));
    }

    public static int getDaysInMonth(int year, int month) {
        // Day 14 at noon exists in every month, so the maximum day can be read for any month; for
        // 2024, 2 it is 29.
        DateTime dateTime = new DateTime(year, month, 14, 12, 0, 0, 0);
        return dateTime.dayOfMonth().getMaximumValue();
    }

    public static String formatLastDayOfMonthBuddhist(int year, int month) {
        DateTime dateTime = new DateTime(year, month, 14, 12, 0, 0, 0);
        int lastDay = dateTime.dayOfMonth().getMaximumValue();
        DateTime day = new DateTime(year, month, lastDay, 0, 0, 0, 0);
        // For 2023, 2 the last day is 28, so "28/02/2023 00:00:00" becomes "28/02/2566 00:00:00".
        return slashDayStartFormat.print(day).replace(String.valueOf(dateTime.getYear()), String.valueOf(dateTime.getYear() + 543));
    }

    public static long currentTimeMillis() {
        DateTime dateTime = new DateTime();
        return dateTime.getMillis();
    }

    public static String formatLastDayOfMonth(int year, int month) {
        DateTime dateTime = new DateTime(year, month, 14, 12, 0, 0, 0);
        int lastDay = dateTime.dayOfMonth().getMaximumValue();
        DateTime lastDateTime = new DateTime(year, month, lastDay, 0, 0, 0, 0);
        // For 2024, 4 this prints "30042024".
        return compactDateFormat.print(lastDateTime);
    }

    public static String formatDateLabel(DateTime dateTime, String appLanguage) {
        String label = longDateFormat.print(dateTime);
        if (appLanguage.equalsIgnoreCase("TH")) {
            // For Thai the year in the label is replaced by the Buddhist year, so 2024 becomes
            // 2567; the fixed prefix is added in either language.
            int year = dateTime.getYear() + 543;
            label = label.replace(String.valueOf(dateTime.getYear()), String.valueOf(year));
        }

        return "วันที่ : " + label;
    }

    public static String formatToday() {
        return compactDateFormat.print(new DateTime());
    }

    public static String formatLongDateTime(DateTime dateTime, String appLanguage) {
        String label = longDateTimeFormat.print(dateTime);
        if (appLanguage.equalsIgnoreCase("TH")) {
            int year = dateTime.getYear();
            label = label.replace(String.valueOf(dateTime.getYear()), String.valueOf(year));
        }

        return label;
    }

    public static String formatLongDate(DateTime dateTime, String appLanguage) {
        String label = longDateFormat.print(dateTime);
        if (appLanguage.equalsIgnoreCase("TH")) {
            int year = dateTime.getYear();
            label = label.replace(String.valueOf(dateTime.getYear()), String.valueOf(year));
        }

        return label;
    }

    public static String formatRange(DateTime fromDateTime, DateTime toDateTime) {
        // Both ends use shortDateTimeFormat, for example "05/03/2024 14:30", wrapped in fixed Thai
        // labels.
        return "เริ่ม : " + shortDateTimeFormat.print(fromDateTime) + " น. - เสร็จ : " + shortDateTimeFormat.print(toDateTime) + " น.";
    }

    public static String formatRange(String fromDateTime, String toDateTime) {
        try {
            // Takes characters 0 to 9 as the date and 11 to 18 as the time, so
            // "2024-03-05T14:30:00" becomes "2024-03-05 14:30:00". A null or shorter string
            // throws, and the catch returns an empty string.
            return "เริ่ม : " + fromDateTime.substring(0, 10) + " " + fromDateTime.substring(11, 19) + " น. - เสร็จ : " + toDateTime.substring(0, 10) + " " + toDateTime.substring(11, 19) + " น.";
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatShortDateTime(DateTime dateTime) {
        return shortDateTimeFormat.print(dateTime);
    }
}
