/*
 * Text helpers for the reader: trimming a wider set of space characters, half-width to full-width
 * punctuation, first-letter capitalisation, punctuation detection, resource string lookup, and
 * turning timestamps into relative Chinese labels such as minutes ago, today or yesterday. The two
 * time describers differ. getTimeDescription takes epoch seconds and uses calendar-day checks
 * through isToday and isYesterday. dateConvert(String, String) parses a string and counts elapsed
 * 24-hour periods.
 */
package com.renrira.com.ui.read.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.renrira.com.base.BWNApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {
    private static final int TIME_UNIT = 60;
    private static final int HOUR_OF_DAY = 24;
    private static final int DAY_OF_YESTERDAY = 2;

    private static final int SPACE_160 = 160;
    private static final int SPACE_32 = 32;
    private static final int SPACE_8194 = 8194;
    private static final int SPACE_8195 = 8195;
    private static final int SPACE_8197 = 8197;
    private static final int SPACE_8201 = 8201;
    private static final int SPACE_12288 = 12288;

    /**
     * 毫秒数转日期格式
     */
    public static String dateConvert(long time, String format) {
        // time is epoch milliseconds; formatting uses the default time zone and locale.
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }


    /**
     * 去除各种情况的空格，空格可在字符串开头，也可在结尾
     */
    public static String getNonBlankChar(final String str) {
        // Null and empty input come back as they are.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] chars = str.toCharArray();
        int leftIndex;
        final int length = chars.length;
        for (leftIndex = 0; leftIndex < length; leftIndex++) {
            if (!isSpace(chars[leftIndex])) {
                break;
            }
        }
        int rightIndex;
        for (rightIndex = length; rightIndex > leftIndex; rightIndex--) {
            if (!isSpace(chars[rightIndex - 1])) {
                break;
            }
        }
        // Example: "  ab " stops leftIndex at 2 and rightIndex at 4, giving "ab". An all-space
        // string drives rightIndex down to leftIndex and yields an empty string. With nothing to
        // trim, the same instance is returned.
        return leftIndex > 0 || rightIndex < length ?
                str.substring(leftIndex, rightIndex) : str;
    }

    /**
     * 判断某个字符是否为空格
     */
    public static boolean isSpace(char c) {
        // Tab and newline are not in this set, so getNonBlankChar keeps them.
        return c == ' '
                || c == '　'
                || c == SPACE_160
                || c == SPACE_8195
                || c == SPACE_8194
                || c == SPACE_8201
                || c == SPACE_8197;
    }

    private static boolean isToday(Date date) {
        final Date now = new Date();
        // Compares calendar dates as yyyy-MM-dd strings in the default time zone, so the time of
        // day is ignored.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(now).equals(format.format(date));
    }

    private static boolean isYesterday(Date date) {
        // Yesterday is taken as the date exactly 24 hours before now.
        final Date now = new Date(System.currentTimeMillis() - 60 * 60 * 24 * 1000);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(now).equals(format.format(date));
    }

    /**
     * 时间描述
     *
     * @param time 秒数
     */
    public static String getTimeDescription(final long time) {
        long now = System.currentTimeMillis();

        // time is in seconds, hence the * 1000; a time in the future gives a negative difference
        // and also returns 刚刚.
        long differenceInMinute = (now - time * 1000) / (60 * 1000);
        if (differenceInMinute < 1) {
            return "刚刚";
        }

        // Example: 5 minutes ago gives differenceInMinute 5 and "5分钟前"; past an hour, the
        // calendar-day checks below take over.
        if (differenceInMinute < TIME_UNIT) {
            return differenceInMinute + "分钟前";
        }

        Date date = new Date(time * 1000);
        if (isToday(date)) {
            return "今天" + new SimpleDateFormat("HH:mm").format(date);
        }
        if (isYesterday(date)) {
            return "昨天" + new SimpleDateFormat("HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * string首字母大写
     *
     * @param str dasdasda
     * @return Dasdasda
     */
    public static String toFirstCapital(String str) {
        // str must be non-null and at least one character long, or substring throws.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }


    /**
     * 半角字符转全角（数字、英文字母、空格、英文句号和斜杠除外）
     */
    public static String halfToFull(String QJstr) {
        if (TextUtils.isEmpty(QJstr))
            return QJstr;
        char[] c = QJstr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Only printable ASCII 33..126 outside the excluded sets is shifted; e.g. ',' (44)
            // becomes 44 + 65248 = 65292.
            if (c[i] != 46 && c[i] != 47 &&//英文句号和斜杠
                    c[i] != SPACE_32 &&//空格
                    !(c[i] >= 48 && c[i] <= 57) &&//英文数字
                    !(c[i] >= 65 && c[i] <= 90) &&//英文大写
                    !(c[i] >= 97 && c[i] <= 122) &&//英文小写
                    c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public static String getString(@StringRes int resId) {
        return BWNApplication.applicationContext.getResources().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return BWNApplication.applicationContext.getResources().getString(resId, formatArgs);
    }

    /**
     * 判断string是否以标点符号开头
     */

    public static boolean isPunctuationStart(String str) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(str)) {
            // Only the first char is checked against the list; null or empty returns false.
            String startStr = str.substring(0, 1);
            if (startStr.equals(",") || startStr.equals(".") ||
                    startStr.equals("、") || startStr.equals("。") ||
                    startStr.equals("，") || startStr.equals("！") ||
                    startStr.equals("-") || startStr.equals("；") ||
                    startStr.equals(";") || startStr.equals("?") ||
                    startStr.equals("？") || startStr.equals("！")) {
                isValid = true;
            }
        }
        return isValid;
    }


    /**
     * @param str                 需要转换的字符串
     * @param simpleDateFormatStr 时间输入格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String dateConvert(String str, String simpleDateFormatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateFormatStr);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(str);
            long now = calendar.getTimeInMillis();
            calendar.setTime(date);
            // diff is an absolute number of seconds, so a date in the future is described by its
            // distance as if it were past.
            long diff = Math.abs((now - date.getTime()) / 1000);
            long minute = diff / 60;
            long hour = minute / 60;
            long day = hour / HOUR_OF_DAY;
            // 输入不含小时信息时只按天描述
            boolean noHour = calendar.get(Calendar.HOUR_OF_DAY) == 0;
            if (noHour) {
                if (day == 0) {
                    return "今天";
                } else {
                    // Days count whole 24-hour periods: 30 hours back gives day 1 and 昨天, and 50
                    // hours gives day 2 and a plain date.
                    if (day < DAY_OF_YESTERDAY)
                        return "昨天";
                    else
                        return new SimpleDateFormat("yyyy-MM-dd").format(date);
                }
            } else {
                // Example: 5400 seconds back gives minute 90, hour 1 and "1小时前".
                if (diff < TIME_UNIT)
                    return diff + "秒前";
                else if (minute < TIME_UNIT)
                    return minute + "分钟前";
                else if (hour < HOUR_OF_DAY)
                    return hour + "小时前";
                else if (day < DAY_OF_YESTERDAY)
                    return "昨天";
                else
                    return new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails.
        return "";
    }

    /**
     * 繁简体转换，目前原样返回
     */
    public static String convertCC(String str, Context context) {
        // context is not read.
        return str;
    }
}
