/*
 * Static date helpers on formatted strings. They convert "yyyyMMddHHmmss" to epoch seconds and
 * epoch seconds to "yyyy-MM-dd HH:mm", and build runs of "yyyy-MM-dd" days with Chinese weekday
 * names. getWeekdayNames feeds getDateRange into getWeekday. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between calls. Parse failures are printed and
 * replaced by a fallback value instead of being thrown, but formatTimestamp lets number errors
 * escape.
 */
package com.just.soft.healthsc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Returns epoch seconds as a string: the millisecond value divided by 1000. Returns null if
     * dateStr does not parse.
     */
    public static String toTimestamp(String dateStr){
        // The string is parsed in the device's default time zone; Locale.CHINA sets only the
        // locale, not the zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date;
        String timeStamp = null;
        try {
            date = simpleDateFormat.parse(dateStr);
            long ts = date.getTime();
            timeStamp = String.valueOf(ts / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Returns days + 1 names, one per date from getDateRange, in order starting with today.
     */
    public static List<String> getWeekdayNames(int days) {
        List<String> list=new ArrayList<>();

        List<String> dates = getDateRange(days);

        for (String d:dates){
            list.add(getWeekday(d));
        }
        return list;
    }


    /**
     * timeStamp is in seconds and is multiplied by 1000 for Date. It must fit in an int, or
     * Integer.parseInt throws NumberFormatException. The output uses the default time zone.
     */
    public static String formatTimestamp(String timeStamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Long time = Long.valueOf(timeStamp);
        int i = Integer.parseInt(timeStamp);
        String d = dateFormat.format(new Date(i*1000L));
        return d;
    }


    /*
     * 获取日期
     * */
    public static List<String> getDateRange(int range) {
        // Returns range + 1 strings, starting with today's date in GMT+8. A range of 6 gives today
        // and the next six days; a range of zero or less gives only today.
        List<String> dateLists = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); // 时区
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");		// 首日
        dateFormat.setTimeZone(calendar.getTimeZone());
        dateLists.add(dateFormat.format(calendar.getTime()));
        for (int i = 0; i < range; i++) {
            calendar.add(Calendar.DATE, 1);
            dateLists.add(dateFormat.format(calendar.getTime()));
        }
        return dateLists;
    }

    /*
     * 获取星期
     * */
    public static String getWeekday(String date) {
        // On a parse error the calendar keeps the current time, so today's weekday is returned.
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and exactly one branch matches.
        String weekday = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date strDate=null;
        Calendar calendar = Calendar.getInstance();

        try {
            strDate = sdf.parse(date);
            calendar.setTime(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekday = weekday + "周日";
        }

        if (calendar.get(Calendar.DAY_OF_WEEK)==2){
            weekday=weekday+"周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK)==3){
            weekday=weekday+"周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK)==4){
            weekday=weekday+"周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK)==5){
            weekday=weekday+"周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK)==6){
            weekday=weekday+"周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK)==7){
            weekday=weekday+"周六";
        }

        return  weekday;
    }

    /**
     * Setting DATE to day - 1 lets Calendar roll back across month and year, so the first of a
     * month yields the last day of the month before. Month and day are not zero-padded: month 3,
     * day 9 ends in "-3-9". A parse failure leaves all three values zero and returns "0-0-0".
     */
    public static String getPreviousDate(String selectDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            Date date = sdf.parse(selectDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int day1 = c.get(Calendar.DATE);
            c.set(Calendar.DATE, day1 - 1);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String previousDate = year + "-" + month + "-" + day;
        return previousDate;
    }
}
