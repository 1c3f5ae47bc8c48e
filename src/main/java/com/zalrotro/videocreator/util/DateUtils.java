/*
 * Converts between epoch milliseconds and text in fixed patterns, always with Locale.CHINA and the
 * default time zone. The string-to-millisecond parsers fall back to the current time when parsing
 * fails, while getdata and getdata1 return null instead. isTimeRange1 and isTimeMatch build on
 * these parsers to compare times, and getWeek maps a timestamp to a weekday label.
 * formatLongToTimeStr turns a count of seconds into a display string. Most methods store a freshly
 * built formatter in one shared static field.
 */
package com.zalrotro.videocreator.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    private static final long ONE_MINUTE = 60000L; //60秒表示的毫秒数
    private static final long ONE_HOUR = 3600000L; //3600秒表示的毫秒数
    private static final long ONE_DAY = 86400000L; //One Day
    private static final long ONE_WEEK = 604800000L; //One Week
    /**
     * Overwritten by each method that uses it, so it only ever holds the pattern of the latest
     * call; getdata and getdata1 keep their own local formatter instead.
     */
    private static SimpleDateFormat simpleDateFormat;


    /**
     * 获取系统当前时间(格式：yyyy-MM-dd HH:mm:ss)
     */
    public static String getCurrentDate() {
        Date d = new Date();
        // A new formatter is built on each call because the shared field may hold a different
        // pattern from the previous method.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return simpleDateFormat.format(d);
    }

    /**
     * 获取系统当前时间(格式：yyyy-MM-dd HH:mm)
     */
    public static String getCurrentDate1() {
        Date d = new Date();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        return simpleDateFormat.format(d);
    }

    /**
     * 获取系统当前时间(时:分)
     */
    public static String getCurrentDate2() {
        Date d = new Date();
        simpleDateFormat = new SimpleDateFormat("HH:mm",
                Locale.CHINA);
        return simpleDateFormat.format(d);
    }


    /**
     * 时间转换成字符串(格式:yyyy-MM-dd HH:mm)
     */
    public static String getDateToString(long time1) {
        Date d = new Date(time1);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        return simpleDateFormat.format(d);
    }

    /**
     * 时间转换成字符串(格式:yyyy-MM-dd HH:mm:ss)
     */
    public static String getDateToString2(long time1) {
        Date d = new Date(time1);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return simpleDateFormat.format(d);
    }

    /**
     * 字符串转换成时间(格式:yyyy-MM-dd HH:mm)
     */
    public static long getStringToDate(String time1) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        // Starts as now so that unparseable text yields the current time instead of an exception;
        // the ParseException is only printed.
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 字符串转换成时间(格式:yyyy-MM-dd HH:mm:ss)
     */
    public static long getStringToDate1(String time1) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 字符串转换成时间(格式:yyyy.MM)
     */
    public static long getStringToDateYearMonth(String time1) {
        // Unspecified fields take defaults, so "yyyy.MM" text resolves to midnight on the first
        // day of that month.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM",
                Locale.CHINA);
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 字符串转换成时间(格式:时:分)
     */
    public static long getStringToDate2(String time1) {
        // Only hours and minutes are read, so the result is an instant on the epoch day; in a UTC
        // zone "01:30" gives 5400000 ms.
        simpleDateFormat = new SimpleDateFormat("HH:mm",
                Locale.CHINA);
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 把字符串转成能判断的时间戳--精确到秒
     *
     * @param time1 传入2020.01.01 00:00:00格式时间
     * @return 时间戳--精确到秒，例如：1550566380，解析失败返回null
     */

    public static String getdata1(String time1) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        String timestamp = null;
        try {
            // Whole seconds of the millisecond value, e.g. 1550566380123 gives "1550566380".
            // Returns null when parsing fails.
            timestamp = String.valueOf(simpleDateFormat.parse(time1).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 把字符串转成能判断的时间戳--精确到秒
     *
     * @param time1 传入2020-01-01 00:00:00格式时间
     * @return 时间戳--精确到秒，例如：1550566380，解析失败返回null
     */

    public static String getdata(String time1) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String timestamp = null;
        try {
            // Same whole seconds as getdata1, but expects dashes in the date.
            timestamp = String.valueOf(simpleDateFormat.parse(time1).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 判断是时间是否在数据段范围内
     */

    public static boolean isTimeRange1(String startTime, String endTime) {
        // Formatting then parsing the current time drops the date, seconds and milliseconds, so
        // all three values fall on the same epoch day, e.g. a current 12:30 lies inside "09:00" to
        // "18:00". Both ends count as inside. A start later than the end, such as "22:00" to
        // "06:00", can never be satisfied and gives false.
        long now = getStringToDate2(getCurrentDate2());
        long start = getStringToDate2(startTime);
        long end = getStringToDate2(endTime);
        if (now >= start && now <= end) {
            return true;
        }
        return false;
    }

    /**
     * 判断是时间是否超过等于多少时间
     */

    public static boolean isTimeMatch(String time) {
        long now = getStringToDate1(getCurrentDate2());
        // time must be in "yyyy-MM-dd HH:mm:ss" form, because unparseable text is taken as the
        // current moment.
        long limit = getStringToDate1(time);
        if (now >= limit) {
            return true;
        }
        return false;
    }


    public static String friendly_times(long time) {
        Calendar.getInstance();
        return null;
    }

    /**
     * 根据时间戳，获取星期
     */
    public static String getWeek(long date) {
        // Uses the default time zone, so the weekday is that of local time.
        Calendar calendar = Calendar.getInstance();
        Date d = new Date(date);
        calendar.setTime(d);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String week = null;
        // Each of the seven DAY_OF_WEEK values maps to a short Chinese label, Sunday through
        // Saturday.
        if (dayOfWeek == Calendar.SUNDAY) {
            week = "周日";
        } else if (dayOfWeek == Calendar.MONDAY) {
            week = "周一";
        } else if (dayOfWeek == Calendar.TUESDAY) {
            week = "周二";
        } else if (dayOfWeek == Calendar.WEDNESDAY) {
            week = "周三";
        } else if (dayOfWeek == Calendar.THURSDAY) {
            week = "周四";
        } else if (dayOfWeek == Calendar.FRIDAY) {
            week = "周五";
        } else if (dayOfWeek == Calendar.SATURDAY) {
            week = "周六";
        }
        return week;
    }


    /**
     * 传入一个Integer类型的value值，取到的是秒数,返回格式化过后的字符串
     *
     * @param value 传递过来的时间
     * @return
     */
    public static String formatLongToTimeStr(Integer value) {
        //秒
        int second = 0;
        //分钟
        int minute = 0;
        //小时
        int hour = 0;
        String strTime = "";
        //秒(因为是整型，略去余数为秒)
        if (value != null) {
            second = value;
        }
        // Splits seconds into minutes, then minutes into hours, e.g. 59 stays as 0 minutes 59
        // seconds and prints "00'59''".
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String forHour;
        // Values under 10 get a leading zero; larger hour counts print all their digits, e.g.
        // 360000 seconds gives "100:00:00".
        if (hour > 9) {
            forHour = hour + "";
        } else {
            forHour = "0" + hour;
        }
        String forMinute;
        if (minute > 9) {
            forMinute = minute + "";
        } else {
            forMinute = "0" + minute;
        }
        String forSecond;
        if (second > 9) {
            forSecond = second + "";
        } else {
            forSecond = "0" + second;
        }
        // From 3600 seconds the output is hours:minutes:seconds, e.g. 3725 gives "01:02:05".
        // Otherwise it is minutes and seconds, e.g. 125 gives "02'05''".
        if (value != null && value >= 3600) {
            strTime = forHour + ":" + forMinute + ":" + forSecond;
        } else {
            strTime = forMinute + "'" + forSecond + "''";
        }

        return strTime;
    }


    /**
     * 传入一个long类型的value值，取到的是秒数,返回格式化过后的字符串
     *
     * @param value
     * @return
     */
    public static String formatLongToTimeStr(long value) {
        //秒
        int second = 0;
        //分钟
        int minute = 0;
        //小时
        int hour = 0;
        String strTime = "";
        //秒(因为是整型，略去余数为秒)
        if (value > 0) {
            second = (int) value;
        }
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String forHour;
        if (hour > 9) {
            forHour = hour + "";
        } else {
            forHour = "0" + hour;
        }
        String forMinute;
        if (minute > 9) {
            forMinute = minute + "";
        } else {
            forMinute = "0" + minute;
        }
        String forSecond;
        if (second > 9) {
            forSecond = second + "";
        } else {
            forSecond = "0" + second;
        }
        // The branch tests the original value, so non-negative inputs give the same text as the
        // Integer overload.
        if (value >= 3600) {
            strTime = forHour + ":" + forMinute + ":" + forSecond;
        } else {
            strTime = forMinute + "'" + forSecond + "''";
        }
        return strTime;
    }
}
